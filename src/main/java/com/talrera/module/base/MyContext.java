/*
 * Process-wide static state shared across screens: kefu info, announcements, configuration
 * objects, game state, hit records and the names of the resumed and paused activities. Activities
 * report onResume and onPause so that isAppShown and isCurrentAct can compare class names. init
 * fills in an empty account before screens read App.myAccount.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.content.Context;

import com.talrera.bean.Announcement;
import com.talrera.bean.Data;
import com.talrera.bean.HomeAnimation;
import com.talrera.bean.KefuInfo;
import com.talrera.bean.NotRechargeDataEntity;
import com.talrera.bean.account.Account;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.wwjlive.RedPacketConfig;
import com.talrera.module.app.App;
import com.talrera.module.wawajiLive.GameState;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyContext {
    private static KefuInfo kefuInfo;
    public static List<Announcement.Bean> announcement; //公告信息
    public static HomeAnimation mHomeAnimation;

    public static RedPacketConfig redpackConfig = new RedPacketConfig();//红包配置
    public static NotRechargeDataEntity notData = null; //充值弹窗


    /**
     * Only the hit list is cleared; every other static field keeps its value.
     */
    public static void clear() {
        hitList.clear();
    }

    public static boolean isAppShown() {
        // Both names start empty, so this is false at first. Example: after onResume of A (resumed
        // "A", paused "") it is true; after onPause of A both names match and it is false again.
        return !resumedActivityName.equals(pausedActivityName);
    }

    public static boolean inKefuConversation;

    static String resumedActivityName = "";
    static String pausedActivityName = "";

    public static boolean maintain = false;

    public static void setKefuInfo(KefuInfo info) {
        kefuInfo = info;
    }

    public static void finishRoomActivity() {
        // Finishes each WaWaLiveRoomActivity in App.myActivities and removes it from the list;
        // Iterator.remove keeps the loop valid while removing. Entries already finishing or
        // destroyed are removed without calling finish.
        Iterator<Activity> it = App.myActivities.iterator();
        List<Class> needFinishedActivity = new ArrayList<>();
        needFinishedActivity.add(WaWaLiveRoomActivity.class);
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!needFinishedActivity.contains(activity.getClass())) continue;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
            it.remove();
        }
    }

    public static KefuInfo getKefuInfo() {
        return kefuInfo;
    }

    public static void onResume(Activity activity) {
        resumedActivityName = activity.getClass().getName();
        // Clearing the paused name makes isAppShown true for the screen that has just resumed.
        pausedActivityName = "";
    }

    public static void onPause(Activity activity) {
        pausedActivityName = activity.getClass().getName();
    }

    public static GameState gameState = new GameState();
    public static List<Integer> bajiRecord = new ArrayList<>();

    private static LinkedList<GameResultIq.Hit> hitList = new LinkedList<>();

    public static LinkedList<GameResultIq.Hit> getHitInfo() {
        return hitList;
    }

    public static boolean isCurrentAct(Activity act) {
        // Matches by class name, so any instance of the same class counts as current.
        return resumedActivityName.equals(act.getClass().getName());
    }


    public static boolean isBjRestoreTimeOut = false;

    public static void init(Context context) {
        // Double-checked creation: the outer check skips the lock once an account exists, and the
        // inner check stops two threads from both replacing it.
        if (App.myAccount == null || App.myAccount.data == null) {
            synchronized (MyContext.class) {
                if (App.myAccount == null || App.myAccount.data == null) {
                    App.myAccount = new Account();
                    App.myAccount.data = new Data();

                }
            }

        }
    }
}
