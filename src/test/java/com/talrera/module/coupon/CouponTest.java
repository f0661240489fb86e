package com.talrera.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import static com.talrera.module.coin.buycoin.CoinShopTest.click;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.coupon.fragment.CouponFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A3: my coupons in three tabs with their counts, and using a charge coupon. */
public class CouponTest extends JobTest {

    @Test
    public void a3_couponTabsAndUse() throws Exception {
        logIn();
        server.world.coupons.get(0).put("condition", 2950);   // 29.5 yuan
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get();
        // unused 1, used 0, expired 1 (the tab titles are 文字 in this build's resources)
        waitFor("tab counts", () -> texts(page).contains("文字(0)") && texts(page).stream().filter("文字(1)"::equals).count() == 2);
        CouponFragment unused = (CouponFragment) page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ake + ":0");
        RecyclerView list = unused.getView().findViewById(R.id.a03);
        waitFor("unused coupons", () -> texts(page).contains("Recharge 30 get 50"));
        assertTrue(texts(page).contains("单次充值满29.5元送50乐币"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.eb));
        Intent started = nextStarted();
        assertEquals(BuyCoinNewActivity.class.getName(), started.getComponent().getClassName());
    }

    /** With no ad, the unused tab shows no welfare banner: its image (活动广告) and 去看看 are hidden with it. */
    @Test
    public void noAdShowsNoBanner() throws Exception {
        logIn();
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get();
        waitFor("unused coupons", () -> texts(page).contains("Recharge 30 get 50"));
        View unused = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ake + ":0").getView();
        assertFalse(unused.findViewById(R.id.sn).isShown());
        assertFalse(unused.findViewById(R.id.a61).isShown());
    }

    /** The tabs and their counts come even when the ad request fails. */
    @Test
    public void tabsComeWithoutTheAd() throws Exception {
        server.world.adsFail = true;
        logIn();
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get();
        waitFor("tab counts", () -> texts(page).contains("文字(0)") && texts(page).stream().filter("文字(1)"::equals).count() == 2);
        waitFor("unused coupons", () -> texts(page).contains("Recharge 30 get 50"));
    }
}
