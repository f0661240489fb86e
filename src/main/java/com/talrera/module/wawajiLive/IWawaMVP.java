/*
 * Declares the contract between the live room screen and its presenter: a Retrofit interface for
 * the keep, give-up and leave-room requests, the view callback for a come-again answer, and the
 * presenter's abstract room actions. All three Model calls are GET requests that send their
 * arguments as query parameters. Each returns a Call that the caller must enqueue or execute.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Live room contract.
 */
public interface IWawaMVP {

    /**
     * Retrofit builds the implementation. Each method maps one endpoint path, and a null argument
     * leaves its query parameter out of the URL.
     */
    interface Model {

        /** Keeps or gives up the machine held after a round. */
        @GET("game/game/giveUpKeep")
        Call<BaseEntity<GiveUpKeepEntity>> giveUpKeep(@Query("roomId") String roomId,
                                                      @Query("isGiveUp") String isGiveUp,
                                                      @Query("neverShowOut") String neverShowOut);

        /** Gives up the game in progress. */
        @GET("game/game/giveUpGame")
        Call<BaseEntity<GiveUpKeepEntity>> giveUpGame(@Query("roomId") String roomId,
                                                      @Query("gameId") String gameId);

        /** Leaves the room. */
        @GET("show/room/out")
        Call<BaseEntity<String>> outRoom(@Query("roomId") String roomId, @Query("dollId") String dollId);
    }

    interface View extends BaseView {

        void handleComeAgain(BaseEntity<GiveUpKeepEntity> response, int code);
    }

    /**
     * Every action takes its ids and flags as Strings, so callers must convert numbers and
     * booleans before calling.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getReserveData(String serial, String type, String status);

        public abstract void getAudienceList(String serial);

        public abstract void enterRoom(String roomId, String isPinball, String serial);

        public abstract void outRoom(String roomId, String status);

        public abstract void jumpNextRoom(String roomId, String isPinball, String isNext);

        public abstract void giveUpKeep(String roomId, String isGiveUp, String neverShowOut);

        public abstract void giveUpGame(String roomId, String gameId);

        public abstract void getRankPeople(String roomId, String isRenew);
    }
}
