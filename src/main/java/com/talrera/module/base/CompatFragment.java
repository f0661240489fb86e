/*
 * Base fragment with visibility helpers, a lazily inflated ViewStub and an API service.
 * showStubView inflates the stub with id jx on its first successful call and passes the result to
 * onStubInflated; later calls only make it visible, and hideStubView has no effect until then. The
 * service comes from a BaseActivity host in onCreate, or else is created through App.retrofit on
 * the first getApi call.
 */
package com.talrera.module.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leeyee.cwbl.R;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.app.App;
import com.talrera.net.DollService;

public class CompatFragment extends Fragment {

    private DollService api;

    private View stubView;


    /**
     * 将 ViewStub inflate 进来时调用
     *
     * @param view ViewStub inflate 后的子 View
     */
    protected void onStubInflated(View view) {
        // DO NOTHING
    }


    protected void hideStubView() {
        if (stubView != null) {
            hide(stubView);
        }
    }

    /**
     * 显式或隐藏所给 View
     *
     * @param view 更改可见性的 View
     * @param show 是否显示
     */
    protected void setViewVisible(View view, boolean show) {
        if (show) {
            show(view);
        } else {
            hide(view);
        }
    }

    protected void showStubView() {
        if (stubView != null) {
            show(stubView);
        } else {
            // If there is no view yet or the id is not a ViewStub, nothing happens and stubView
            // stays null, so a later call tries again.
            if (getView() != null) {
                View stub = getView().findViewById(R.id.jx);
                if (stub instanceof ViewStub) {
                    stubView = ((ViewStub) stub).inflate();
                    onStubInflated(stubView);
                }
            }
        }
    }

    protected DollService getApi() {
        if (api == null) {
            api = App.retrofit.create(DollService.class);
        }
        return api;
    }

    public void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike hide, there is no null check, so a null entry throws NullPointerException.
     */
    public void hideView(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            api = ((BaseActivity) getActivity()).getApi();
        }
    }

    /**
     * Empty by default; a subclass may override it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MsgEvent msgEvent) {
        //DO NOTHING HERE

    }

    protected void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as show, but without skipping nulls.
     */
    public void showView(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
