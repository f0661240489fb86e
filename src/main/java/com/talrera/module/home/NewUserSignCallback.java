/*
 * Routes the sign query result: time left is stored in the fragment's signLeftTime before asking
 * for the new-user topic, no time left loads the plain topic, and a failed query still asks for
 * the new-user topic while hiding the sign panel.
 */
package com.talrera.module.home;

import com.talrera.bean.NewUserSignBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;

class NewUserSignCallback extends Tcallback<BaseEntity<NewUserSignBean>> {

    HomeNavigationFrag fragment;

    /** Bound to the fragment's lifecycle, as the fragment's other requests are: no callback once it is gone. */
    NewUserSignCallback(HomeNavigationFrag fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onCallback(BaseEntity<NewUserSignBean> data, int code) {
        if (code > 0) {
            if (data.data.leftTime > 0) {
                fragment.signLeftTime = data.data.leftTime;
                fragment.loadNewUserTopic();
            } else {
                fragment.loadTopicData();
            }
        } else {
            fragment.loadNewUserTopic();
            fragment.hide(fragment.clSign);
        }
    }
}
