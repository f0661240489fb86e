/*
 * Relays two appeal requests from the model to the view: fetching the user's existing appeal and
 * submitting a new one. Each call is enqueued asynchronously and its result reaches the view from
 * the Tcallback, so setMV must have supplied the model and the view first.
 */
package com.talrera.module.appeal;

import com.talrera.bean.AppealEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;

public class AppealPresenter extends IAppealMVP.Presenter {

    void requestMyAppeal(String userId, String gameRecordId, String ccId) {
        model.getMyAppeal(userId, gameRecordId, ccId).enqueue(new Tcallback<BaseEntity<AppealEntity>>() {
            @Override
            public void onCallback(BaseEntity<AppealEntity> entity, int number) {
                // Entity and number from Tcallback are passed through unchanged; the view
                // interprets them.
                view.showMyAppeal(entity, number);
            }
        });
    }

    /**
     * Sends an appeal; only the server's msg reaches the view.
     */
    void sendAppeal(String sessionId, String gameRecordId, String problemName, String reasonId, String caption) {
        model.sendAppeal(sessionId, gameRecordId, problemName, reasonId, caption).enqueue(new Tcallback<BaseEntity>() {
            @Override
            public void onCallback(BaseEntity entity, int number) {
                view.showSendAppealResult(entity.msg);
            }
        });
    }
}
