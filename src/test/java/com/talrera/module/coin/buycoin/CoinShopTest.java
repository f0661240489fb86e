/*
 * Drives the coin shop activity under Robolectric against the test server's world. Each test logs
 * in and opens the shop, then waits until the package grid holds three entries and the balance
 * reads 500. It then taps packages, cards, a marquee link or the subsidy float to reach the pay
 * sheet tagged "pay", presses pay and checks the order that server.world.payOrders recorded. Taps
 * go through click, which resets the static debounce flag first. row lays a list out at a fixed
 * size so that the holder at a position exists.
 */
package com.talrera.module.coin.buycoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.server.World.m;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.ExitPageAwardDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/** A1: the coin shop (BuyCoinNewActivity), its pay sheet, coupon picker and bills. */
public class CoinShopTest extends JobTest {

    /**
     * Set by openShop, and every test calls openShop before it uses shop or fragment. Both stay
     * null until then.
     */
    private BuyCoinNewActivity shop;
    private BuyCoinFragment fragment;

    private void openShop() throws Exception {
        logIn();
        shop = Robolectric.buildActivity(BuyCoinNewActivity.class).setup().get();
        // The coin fragment is looked up by its container id; the cast fails if a different
        // fragment sits in that container.
        fragment = (BuyCoinFragment) shop.getSupportFragmentManager().findFragmentById(R.id.lc);
        RecyclerView grid = fragment.getView().findViewById(R.id.a28);
        // Both waits poll because the packages and the balance arrive from the server
        // asynchronously. The later tests index packages 0 to 2, which relies on this count of
        // three.
        waitFor("packages", () -> grid.getAdapter().getItemCount() == 3);
        waitFor("balance", () -> text(fragment.getView(), R.id.a9u).equals(shop.getString(R.string.mq, "500")));
    }

    /** Taps the package at pos of the coin grid; returns the pay sheet it opens. */
    private PayCoinDialog tapPackage(int pos) {
        click(row(fragment.getView().findViewById(R.id.a28), pos));
        // The idle lets the posted click handling add the sheet. findFragmentByTag returns null if
        // the sheet was not added within that time, and callers then fail on getView.
        idle(100);
        return (PayCoinDialog) fragment.getChildFragmentManager().findFragmentByTag("pay");
    }

    /**
     * Measures and lays the list out at 1080 by 4000 pixels so that RecyclerView binds view
     * holders. Without a layout, findViewHolderForAdapterPosition returns null and itemView
     * throws. A row that falls below 4000 pixels would also give null.
     */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the id is absent under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The last element of payOrders is the newest order. An empty list throws
     * IndexOutOfBoundsException, so callers first wait for the list to be non-empty.
     */
    private Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.world.payOrders;
        return orders.get(orders.size() - 1);
    }

    @Test
    public void a1_payPackageWithCouponShowsUnpaidThenPaid() throws Exception {
        openShop();
        // 30 rmb package: the 30-rmb coupon applies and is chosen at once
        PayCoinDialog sheet = tapPackage(1);
        // The same coupon line reads 乐币 before the coupon is picked in the list and 金币 after it,
        // which tells the two bindings apart.
        assertEquals("满30.0元加送50乐币", text(sheet.getView(), R.id.abl));
        // the coupon list: the coupon and "no coupon"; pick the coupon
        click(sheet.getView().findViewById(R.id.gr));
        idle(100);
        // Index 0 assumes the picker is the only child fragment the sheet holds at this point.
        CouponDialog picker = (CouponDialog) sheet.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = picker.getView().findViewById(R.id.a2m);
        assertEquals("不使用充值券", text(row(list, 1), R.id.afg));
        click(row(list, 0));
        idle(100);
        assertEquals("满30.0元加送50金币", text(sheet.getView(), R.id.abl));

        click(sheet.getView().findViewById(R.id.ae0));
        // unpaid: the cancel-pay prompt comes (once per user)
        waitFor("unpaid outcome", () -> MMKV.defaultMMKV().decodeBool("10001_payed", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.a_9));
        Map<String, Object> order = lastOrder();
        // The 30 rmb package is product 502 and the picked coupon is record 601. Status 0 marks
        // the order as unpaid.
        assertEquals("502", order.get("productId"));
        assertEquals("601", order.get("couponRecordId"));
        assertEquals(0, order.get("status"));
        idle(100);
        // the sheet stays, the balance stays
        assertTrue(sheet.isAdded());
        // An unpaid attempt must leave the balance at the 500 the shop opened with.
        assertEquals(shop.getString(R.string.mq, "500"), text(fragment.getView(), R.id.a9u));

        // paid (test code only): 300 + 30 coins and the coupon's 50
        PayStandIn.paid = true;
        server.world.paymentsSucceed = true;
        idle(600);
        click(sheet.getView().findViewById(R.id.ae0));
        // The expected balance is traced as 500 at the start, plus 330 coins for the package, plus
        // the coupon's 50, which gives 880.
        waitFor("paid balance", () -> text(fragment.getView(), R.id.a9u).equals(shop.getString(R.string.mq, "880")));
        // A successful payment removes the sheet, unlike the unpaid attempt above.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void a1_billsListTheTopUps() throws Exception {
        // Seeds an unpaid order (status 0) for product 503, with the time in Unix seconds, so the
        // bills list has a row before the shop opens.
        server.world.payOrders.add(m("orderId", "P1", "userId", "10001", "productId", "503", "type", "0",
                "status", 0, "time", System.currentTimeMillis() / 1000));
        openShop();
        click(fragment.getView().findViewById(R.id.o2));
        // Robolectric records the start but does not launch it, so the bills activity is built
        // from the recorded intent.
        Intent started = nextStarted();
        assertEquals(BillsActivity.class.getName(), started.getComponent().getClassName());
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class, started).setup().get();
        RecyclerView list = bills.findViewById(R.id.a2m);
        // Polling stops once a row renders product 503 as "980 coins +120"; the unpaid status of
        // the same order is checked next.
        waitFor("bills", () -> list.getAdapter().getItemCount() > 0 && texts(bills).contains("980 coins +120"));
        assertTrue(texts(bills).contains("¥98 未支付"));
    }

    /** Coupons apply only up to the package price; "no coupon" and a small package send coupon 0;
     *  the default channel of a package (1) is Alipay, WeChat when picked. */
    @Test
    public void couponAndChannelRules() throws Exception {
        openShop();
        PayCoinDialog sheet = tapPackage(0);   // 6 rmb: below the coupon's 30
        assertEquals("无充值加成券", text(sheet.getView(), R.id.abl));
        // The channel icon here is compared by the resource id the drawable was created from, via
        // shadowRes.
        assertEquals(R.drawable.uc, shadowRes(sheet.getView().findViewById(R.id.no)));
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("order", () -> !server.world.payOrders.isEmpty());
        // A package priced below the coupon's threshold sends coupon "0". The default channel
        // sends payType "0".
        assertEquals("0", lastOrder().get("couponRecordId"));
        assertEquals("0", lastOrder().get("payType"));
        // The old sheet is dismissed and work is allowed to settle, so the next tapPackage finds
        // the new sheet under the "pay" tag and not the old one.
        sheet.dismissAllowingStateLoss();
        idle(600);

        sheet = tapPackage(2);   // 98 rmb: coupon chosen, then "no coupon" picked, paid by WeChat
        click(sheet.getView().findViewById(R.id.gr));
        idle(100);
        CouponDialog picker = (CouponDialog) sheet.getChildFragmentManager().getFragments().get(0);
        click(row(picker.getView().findViewById(R.id.a2m), 1));
        idle(100);
        assertEquals("不使用充值券", text(sheet.getView(), R.id.abl));
        // Switching the channel before paying is what makes this order carry payType "1".
        click(sheet.getView().findViewById(R.id.gx));
        idle(100);
        click(sheet.getView().findViewById(R.id.ae0));
        // The count is 2 because the first order of this test stays in the world.
        waitFor("order", () -> server.world.payOrders.size() == 2);
        assertEquals("503", lastOrder().get("productId"));
        assertEquals("0", lastOrder().get("couponRecordId"));
        assertEquals("1", lastOrder().get("payType"));
    }

    /** A marquee entry "app://newPay" orders the product of its link, not the last one shown. */
    @Test
    public void newPayLinkOrdersItsProduct() throws Exception {
        // Seeds one charge task whose link names product 503 at 98 rmb. The marquee view appears
        // only once this task has loaded.
        server.world.chargeTasks.add(m("id", "1", "name", "Top-up gift", "lineOne", "98 gets more",
                "link", "app://newPay?productId=503&rmb=98", "leftTime", 0, "type", 0, "pic", ""));
        openShop();
        waitFor("marquee", () -> fragment.getView().findViewById(R.id.cr) != null);
        click(fragment.getView().findViewById(R.id.cr));
        idle(100);
        PayCoinDialog sheet = (PayCoinDialog) fragment.getChildFragmentManager().findFragmentByTag("pay");
        assertNotNull(sheet);
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("order", () -> !server.world.payOrders.isEmpty());
        // The order must carry 503, the product from the link, whatever package was shown last.
        assertEquals("503", lastOrder().get("productId"));
    }

    /** A week card asks first (its coins now and 7 days of its daily coins), a package with a doll shows its tip;
     *  each goes on to the pay sheet. */
    @Test
    public void cardsAskFirstThenPay() throws Exception {
        openShop();
        RecyclerView cards = fragment.getView().findViewById(R.id.a2c);
        // The second list holds two cards: row 0 asks with a dialog and row 1 shows a doll tip.
        waitFor("cards", () -> cards.getAdapter().getItemCount() == 2);
        click(row(cards, 0));
        idle(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The ask dialog shows "+250" for the week card before it goes on to pay.
        assertEquals("+250", ((TextView) ask.findViewById(R.id.ac_)).getText().toString());
        click(ask.findViewById(R.id.eu));
        idle(100);
        assertFalse(ask.isShowing());
        // Confirming the ask closes it and adds the pay sheet under the fragment's "pay" tag,
        // which is looked up here.
        PayCoinDialog sheet = (PayCoinDialog) fragment.getChildFragmentManager().findFragmentByTag("pay");
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("order", () -> !server.world.payOrders.isEmpty());
        assertEquals("504", lastOrder().get("productId"));
        sheet.dismissAllowingStateLoss();
        idle(600);

        click(row(cards, 1));
        idle(100);
        // The doll tip is added to the activity's fragment manager under "givedoll", not to the
        // shop fragment's child manager.
        GiveDollTipDialog tip = (GiveDollTipDialog) shop.getSupportFragmentManager().findFragmentByTag("givedoll");
        assertEquals("680 coins\nand a doll", text(tip.getView(), R.id.tv_tip));
        click(tip.getView().findViewById(R.id.tv_know));
        idle(100);
        // Dismissing the tip opens the pay sheet under the same "pay" tag, and the order count
        // then reaches 2.
        click(fragment.getChildFragmentManager().findFragmentByTag("pay").getView().findViewById(R.id.ae0));
        waitFor("order", () -> server.world.payOrders.size() == 2);
        assertEquals("505", lastOrder().get("productId"));
    }

    /** The first-recharge subsidy: closing the pay sheet offers it once; its pay sheet orders its product;
     *  the home countdown (MsgEvent 2102) shows on the shop's float. */
    @Test
    public void firstRechargeSubsidyOnTheShop() throws Exception {
        // Seeds an open subsidy (status 0, not recharged) for product 501 at 6 rmb, with amount 60
        // and coin 100. These two add up to the 160 that the offer text shows.
        server.world.payTask = m("status", 0, "isRecharged", false, "buyId", "501", "rmb", 6, "amount", 60,
                "coin", 100, "awardAmount", 0, "leftTime", 600, "icon", "", "pic", "", "coupons", new java.util.ArrayList<>());
        openShop();
        // The subsidy data is loaded asynchronously, and the offer only comes once
        // MyContext.notData is set.
        waitFor("subsidy", () -> MyContext.notData != null);
        click(tapPackage(1).getView().findViewById(R.id.om));
        idle(100);
        // The offer is registered under an empty tag in the shop fragment's child manager.
        ExitPageAwardDialog offer = (ExitPageAwardDialog) fragment.getChildFragmentManager().findFragmentByTag("");
        assertEquals("内完成充值6.0元，共得160币", text(offer.getView(), R.id.tv_recharge_tip));
        click(offer.getView().findViewById(R.id.tv_receive));
        idle(100);
        // The subsidy's own sheet lives in the activity's fragment manager, so it is searched
        // there by type.
        PayCoinDialog sheet = (PayCoinDialog) shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PayCoinDialog).findFirst().get();
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("order", () -> !server.world.payOrders.isEmpty());
        assertEquals("501", lastOrder().get("productId"));
        offer.dismissAllowingStateLoss();
        sheet.dismissAllowingStateLoss();
        idle(600);
        // A second close of a package sheet must not add a new offer, because the offer is made
        // only once.
        click(tapPackage(1).getView().findViewById(R.id.om));   // offered once
        idle(100);
        assertTrue(fragment.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ExitPageAwardDialog));

        // The posted 30 becomes the float's "30s后消失" text, and the float shows the subsidy's coin
        // 100 as "100币".
        EventBus.getDefault().post(MsgEvent.obtain(2102, 30L));
        idle(100);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.h_).getVisibility());
        assertEquals("30s后消失", text(shop.getWindow().getDecorView(), R.id.aga));
        assertEquals("100币", text(shop.getWindow().getDecorView(), R.id.a9z));
        click(shop.findViewById(R.id.h_));
        idle(100);
        // Tapping the float brings the offer back even though closing the sheet no longer does.
        assertTrue(fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExitPageAwardDialog));
    }

    /** A tap as a user makes it: ButterKnife's once-per-frame guard is static and its re-enable is posted
     *  on the tapped view, which never runs it once a tap closed that view's dialog, so it is opened first. */
    public static void click(View v) {
        // The static enabled field is set through reflection on every tap. A missing field
        // surfaces as an AssertionError and not as a skipped tap.
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /**
     * Returns the resource id that the image's current drawable was loaded from, so tests can
     * compare icons without comparing bitmaps.
     */
    static int shadowRes(ImageView iv) {
        return org.robolectric.Shadows.shadowOf(iv.getDrawable()).getCreatedFromResId();
    }
}
