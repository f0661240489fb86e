/*
 * Drives the app from its launcher activity through a chain of started activities, up to six
 * steps. At each step the current activity is reported. If a dialog fragment is showing, it is
 * reported too and its a9j view clicked if present; otherwise the ss then ad4 views are clicked
 * when both exist. Then the next activity the app started is launched. Reporting prints the
 * visible texts and draws the view tree into a numbered PNG. The output directory and the shot
 * counter are the only state shared across steps.
 */
package com.talrera;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.leeyee.cwbl.R;
import com.talrera.module.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: runs the app from its launcher as a first start does, against the
 * stand-in server, and for each screen it reaches prints the visible texts and writes a PNG to
 * target/screens/. Consent is given, the login goes through WeChat (the sign-in stand-in).
 * Runs only with -Dstart.run=true.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTest {
    /**
     * The relative path resolves against the working directory of the JVM that runs the test.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before each file is written, so file names start at 01 and follow reporting
     * order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // assumeTrue marks the test as skipped, not failed, when the property is absent or
        // anything other than "true".
        assumeTrue(Boolean.getBoolean("start.run"));
        dir.mkdirs();
        System.out.println("[start] stand-in server at " + server.dispatcherUrl());
        Activity screen = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // At most six screens are reported. An activity started after the sixth step is still
        // launched by the last iteration, but the loop ends before reporting it.
        for (int step = 0; step < 6 && screen != null; step++) {
            report(screen);
            // A showing dialog takes precedence: the ss and ad4 clicks happen only on steps where
            // no dialog fragment is showing.
            Dialog dialog = topDialog(screen);
            if (dialog != null) {
                report(screen.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.a9j);
                if (agree != null) agree.performClick();
            } else if (screen.findViewById(R.id.ss) != null && screen.findViewById(R.id.ad4) != null) {
                screen.findViewById(R.id.ss).performClick();   // tick the agreement
                idle(100);
                screen.findViewById(R.id.ad4).performClick();  // WeChat login
            }
            // If the app starts nothing within the wait, the walk ends here, so a screen that
            // never navigates stops the run after its report.
            Intent next = nextIntent();
            if (next == null) break;
            screen = launch(next);
        }
        System.out.println("[start] done; screenshots in " + dir.getAbsolutePath());
    }

    private static Intent nextIntent() {
        // Polls for up to eight seconds of real time, running the main looper between checks so
        // that network answers and posted work can lead to a start.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent i = nextStarted();
            if (i != null) return i;
            idle(50);
        }
        return null;
    }

    private Activity launch(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("[start] -> " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start and resume. The idle that follows gives
        // requests and delayed posts real time to land before the screen is read.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500);
        return a;
    }

    private static Dialog topDialog(Activity a) {
        // Only FragmentActivity exposes the support fragment manager, so plain activities are
        // treated as having no dialog.
        if (!(a instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    private void report(Activity a) throws Exception {
        // A finishing activity is still reported, with its state added to the title so that the
        // printed list and file name show it.
        report(a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : ""), a.getWindow().getDecorView());
    }

    private void report(String title, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen " + title + ": " + texts);
        // A root that was never laid out has width 0. It is measured and laid out at 1080 by 1920
        // so that draw has a size to render into.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // Characters other than letters, digits and '-' are dropped. The third shot titled
        // "WelcomeActivity (finishing)" becomes "03-WelcomeActivityfinishing.png", and a dialog
        // titled "MainActivity-dialog" keeps its hyphen.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, title.replaceAll("[^A-Za-z0-9-]", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] wrote " + file.getPath());
    }

    private static void collectTexts(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden containers are never listed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
