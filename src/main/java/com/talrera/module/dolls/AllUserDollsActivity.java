/*
 * Screen that hosts AllUserDollsFragment in its frame and opens DollSearchActivity from the search
 * icon. It also shows a summary line that the fragment updates after loading its first page.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.APPUtils;

public class AllUserDollsActivity extends BaseActivity {
    @BindView(R.id.rr)
    ImageView ivSearch;
    @BindView(R.id.aas)
    TextView tvDesc;
    @BindView(R.id.lg)
    FrameLayout frame;

    @Override
    protected int getContentView() {
        return R.layout.a5;
    }

    @Override
    protected void initData() {

        // The fragment is placed into R.id.lg each time initData runs, and replace swaps out any
        // fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.lg, new AllUserDollsFragment()).commit();

        ivSearch.setOnClickListener((v -> {
            openSearch(v);
        }));
    }

    private void openSearch(View v) {

        APPUtils.startActivity(this, DollSearchActivity.class);
    }

    /**
     * Called by AllUserDollsFragment with the totals from a first-page reply. Both counts are
     * turned into strings and passed as the format arguments of R.string.lg.
     */
    public void refreshDesc(int totalCount, int canSubmitCount) {
        tvDesc.setText(getString(R.string.lg, totalCount + "", canSubmitCount + ""));
    }
}
