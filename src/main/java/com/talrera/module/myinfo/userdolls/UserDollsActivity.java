/*
 * Opens a screen for one user, carrying the id, avatar and nick as intent extras. initData reads
 * them back and adds a UserDollsFragment holding the same three values into container u0 under the
 * tag "dolls".
 */
package com.talrera.module.myinfo.userdolls;

import android.content.Context;
import android.content.Intent;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;

public class UserDollsActivity extends BaseActivity {

    public static final String USER_ID = "userid";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK = "user_nick";

    private String userId;
    private String userAvatar;
    private String userNick;

    /**
     * Any of the values may be null; the fragment then falls back to the signed-in account's
     * values.
     */
    public static void startUserDollsActivity(Context context, String userId, String userAvatar, String userNick) {
        Intent intent = new Intent(context, UserDollsActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_AVATAR, userAvatar);
        intent.putExtra(USER_NICK, userNick);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.ba;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra(USER_ID);
        userAvatar = intent.getStringExtra(USER_AVATAR);
        userNick = intent.getStringExtra(USER_NICK);
        UserDollsFragment fragment = UserDollsFragment.newInstance(userId, userAvatar, userNick);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of that change not being kept in the saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.u0, fragment, "dolls").commitAllowingStateLoss();

    }
}
