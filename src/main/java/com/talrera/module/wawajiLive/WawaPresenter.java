/*
 * Presenter that turns give-up actions into requests on the inherited model and sends each reply
 * back to the inherited view. giveUpKeep and giveUpGame each enqueue a model call, wrap a
 * BaseCallBack in NetCallback, and pass the response and status code to view.handleComeAgain, so
 * both actions share one view handler.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

public class WawaPresenter extends IWawaMVP.Presenter {
    @Override
    public void getReserveData(String serial, String type, String status) {
    }

    @Override
    public void getAudienceList(String serial) {
    }

    @Override
    public void enterRoom(String roomId, final String isPinball, String serial) {
    }

    @Override
    public void outRoom(String roomId, String status) {

    }

    @Override
    public void jumpNextRoom(final String roomId, String isPinball, final String isNext) {

    }

    @Override
    public void giveUpKeep(String roomId, String isGiveUp, String neverShowOut) {
        // The call is only enqueued here; the view changes later, when onResult runs with the
        // response and status code.
        model.giveUpKeep(roomId, isGiveUp, neverShowOut).enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onResult(final BaseEntity<GiveUpKeepEntity> response, int code) {
                view.handleComeAgain(response, code);
            }
        }));
    }


    @Override
    public void giveUpGame(String roomId, String gameId) {
        // Giving up a game reuses the GiveUpKeepEntity type and the same handler as giveUpKeep, so
        // handleComeAgain must handle replies from both requests.
        model.giveUpGame(roomId, gameId).enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onResult(final BaseEntity<GiveUpKeepEntity> response, int code) {
                view.handleComeAgain(response, code);
            }
        }));
    }

    @Override
    public void getRankPeople(String roomId, String isRenew) {

    }
}
