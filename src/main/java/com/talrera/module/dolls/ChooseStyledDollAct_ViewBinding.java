/*
 * Binds the style-choice activity's list and commit button and routes the button's debounced click
 * to onViewClicked; unbind clears both fields and the listener and throws when called a second
 * time.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class ChooseStyledDollAct_ViewBinding implements Unbinder {
  private ChooseStyledDollAct target;

  private View bnCommitView;

  @UiThread
  public ChooseStyledDollAct_ViewBinding(ChooseStyledDollAct target) {
    // For an activity the search root is the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStyledDollAct_ViewBinding(final ChooseStyledDollAct target, View source) {
    this.target = target;

    View view;
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.a2y, "field 'rvStyle'", RecyclerView.class);
    // The commit view is looked up once and used both as the bnCommit field, after the cast to
    // TextView, and as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.dd, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = Utils.castView(view, R.id.dd, "field 'bnCommit'", TextView.class);
    bnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStyledDollAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
    target.bnCommit = null;

    bnCommitView.setOnClickListener(null);
    bnCommitView = null;
  }
}
