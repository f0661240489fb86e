/*
 * Switches bottom tabs by showing and hiding fragments in one container. The constructor wires
 * each tab view to selectTab(index). selectTab hides the previous fragment, then finds or creates
 * the chosen one, shows it and commits, all in one transaction; after that it marks the tabs and
 * calls the clicker. Fragments are cached in an array and also tagged "home_tab_<pos>", so a
 * fragment the manager already holds is reused rather than added again. current starts at -1,
 * which means no tab is selected.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Bottom-tab host: one fragment class per tab view, index-aligned. A fragment is created the first
 * time its tab is selected and kept afterwards (shown and hidden, not replaced).
 */
public class FragmentHost {

    public interface Clicker {
        void onTabClick(int index);
    }

    private final FragmentActivity activity;
    private final int containerId;
    /**
     * classes sizes the fragment cache and tabs decides which clicks are wired, so the two arrays
     * are expected to match index for index; a pos at or past classes.length fails on the array
     * access.
     */
    private final Class<? extends Fragment>[] classes;
    private final View[] tabs;
    private final Fragment[] fragments;
    private Clicker clicker;
    private int current = -1;

    public FragmentHost(FragmentActivity activity, int containerId, Class<? extends Fragment>[] classes, View[] tabs) {
        this.activity = activity;
        this.containerId = containerId;
        this.classes = classes;
        this.tabs = tabs;
        this.fragments = new Fragment[classes.length];
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
    }

    public void setClicker(Clicker clicker) {
        this.clicker = clicker;
    }

    public int getSize() {
        return classes.length;
    }

    public Fragment getCurrentFragment() {
        return current < 0 ? null : fragments[current];
    }

    /** Shows the fragment of tab pos, marks its tab selected and tells the clicker. */
    public void selectTab(int pos) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Nothing is hidden on the first selection or when the current tab is selected again.
        if (current >= 0 && current != pos && fragments[current] != null) {
            ft.hide(fragments[current]);
        }
        Fragment f = fragments[pos];
        if (f == null) {
            // Picks up a fragment the manager already holds under this tab's tag, for example one
            // restored with the activity.
            f = fm.findFragmentByTag(tag(pos));
            if (f == null) {
                try {
                    // Class.newInstance needs a public no-argument constructor; any failure is
                    // rethrown unchecked.
                    f = classes[pos].newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                ft.add(containerId, f, tag(pos));
            }
            fragments[pos] = f;
        }
        ft.show(f);
        // Commits even after state is saved instead of throwing, at the risk of the change being
        // lost.
        ft.commitAllowingStateLoss();
        current = pos;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == pos);
        }
        // Called on every selection, including a repeat of the current tab and calls made from
        // code.
        if (clicker != null) {
            clicker.onTabClick(pos);
        }
    }

    private static String tag(int pos) {
        return "home_tab_" + pos;
    }
}
