/*
 * Drives the order centre, the order detail, after-sales, linked-order and expired-order screens
 * under Robolectric against server.world, and checks both what the screens show and what the world
 * maps hold afterwards. Each test first calls orders(), which logs in and prepares a shipped
 * order, a waiting order and a second address. The helpers lay out lists so their rows exist, find
 * a card row by its order number, switch pager tabs, and search nested fragment managers for a
 * shown dialog. The first test's steps share the same world maps, so receipt, address change and
 * cancel must run in the order written.
 */
package com.talrera.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.server.World.m;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.app.App;
import com.talrera.module.common.CancelOrderDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.dolls.dollsorder.ExpiredDollsActivity;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
import com.talrera.module.dolls.dollsorder.ModifyAddressActivity;
import com.talrera.module.dolls.dollsorder.OrderAfterSaleDialog;
import com.talrera.module.dolls.dollsorder.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job D6: the order centre by status, confirm receipt, logistics, change address, cancel; the order detail. */
public class OrderListJobTest extends JobTest {

    /**
     * Maps taken from server.world; later assertions read their "status", "addrId" and "submitId"
     * after UI actions, so the test relies on these being the maps the server updates.
     */
    private Map<String, Object> shipped, waiting;

    /**
     * Must run before any screen is built: it logs in, takes the first seeded order as the shipped
     * one, and puts a newly caught doll into a new order for user 10001 at the first address. It
     * then appends address 702 so the address-change step has a second row to pick.
     */
    private void orders() throws Exception {
        logIn();
        shipped = server.world.orders.get(0);   // seeded: on the way, tracking SF0001
        Map<String, Object> doll = server.world.addCaught("10001", "202", "302", "402");
        waiting = server.world.newOrder("10001", Collections.singletonList(doll), server.world.addresses.get(0), 0);
        // Appended after the seeded address and not marked default, so the change step expects it
        // as child 1 of the address list and then asserts addrId is 702.
        server.world.addresses.add(m("addressId", 702, "toName", "Han Meimei", "phone", "13900000000", "addr", "No. 9 Road",
                "province", "广东省", "city", "深圳市", "area", "福田区", "areaId", "440304", "town", "福田街道",
                "defaultSelection", false, "userId", "10001"));
    }

    /**
     * Measures and lays the list out at 480 by 4000 pixels so the RecyclerView creates and
     * attaches the rows that fit; rows past that height are not attached and so cannot be found by
     * the callers.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row of the order card whose order number reads submitId. */
    private static View row(OrderFragment page, Object submitId) {
        // Lays the list out again on every call, so rows are current after a reload.
        RecyclerView list = laidOut(page.getView(), R.id.a03);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.adx);
            // Uses endsWith so a label placed before the number still matches; a null result is
            // what the waitFor lambdas treat as "not there yet".
            if (no != null && no.getText().toString().endsWith(String.valueOf(submitId))) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Breadth-first search: the list grows while it is scanned, each fragment's children appended
     * behind it, so a dialog shown from a child fragment is found too. The first instance of the
     * type wins; after the 100 ms idle lets pending transactions run, it throws if none is shown.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        idle(100);
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Pager index and fragment "key" argument differ: indexes 0, 1, 2 and 3 map to keys 0, 1, 2
     * and 4, so tab(centre, 3) looks for key 4. It throws when no attached OrderFragment carries
     * that key.
     */
    private static OrderFragment tab(OrderActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.ak3);
        pager.setCurrentItem(index);
        idle(100);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment && f.getArguments().getInt("key") == new int[]{0, 1, 2, 4}[index]) return (OrderFragment) f;
        throw new AssertionError("no tab " + index);
    }

    /**
     * The shipped order must show under all orders and on-the-way but not under to-ship; the
     * waiting order under all orders and to-ship.
     */
    @Test
    public void d6_ordersByStatusConfirmLogisticsChangeAddressCancel() throws Exception {
        orders();
        OrderActivity centre = Robolectric.buildActivity(OrderActivity.class, new Intent(App.mContext, OrderActivity.class)).setup().get();
        OrderFragment all = tab(centre, 0);
        waitFor("all orders", () -> row(all, shipped.get("submitId")) != null && row(all, waiting.get("submitId")) != null);
        OrderFragment toShip = tab(centre, 1);
        waitFor("orders to ship", () -> row(toShip, waiting.get("submitId")) != null);
        assertTrue(row(toShip, shipped.get("submitId")) == null);

        // logistics of the shipped order
        OrderFragment onTheWay = tab(centre, 2);
        waitFor("on the way", () -> row(onTheWay, shipped.get("submitId")) != null);
        View card = row(onTheWay, shipped.get("submitId"));
        assertEquals("查看物流", ((TextView) card.findViewById(R.id.ad7)).getText().toString());
        // The tap only starts an intent; nextStarted takes it and the test builds
        // LogisticsActivity from it, so the tracking screen loads with the extras the card put in.
        tap(card.findViewById(R.id.ad7));
        Intent track = nextStarted();
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, track).setup().get();
        waitFor("tracking", () -> texts(logistics).contains("Shipped by Express"));
        assertTrue(texts(logistics).contains("SF0001"));

        // confirm receipt
        tap(row(onTheWay, shipped.get("submitId")).findViewById(R.id.a_u));
        tap(shown(centre, MessageDialog.class).getView().findViewById(R.id.yo));
        waitFor("received", () -> "确认收货成功".equals(toast()));
        assertEquals(2, shipped.get("status"));

        // change the waiting order's address
        OrderFragment again = tab(centre, 1);
        waitFor("to ship", () -> row(again, waiting.get("submitId")) != null);
        tap(row(again, waiting.get("submitId")).findViewById(R.id.ag3));
        Intent change = nextStarted();
        assertEquals(ModifyAddressActivity.class.getName(), change.getComponent().getClassName());
        ModifyAddressActivity modify = Robolectric.buildActivity(ModifyAddressActivity.class, change).setup().get();
        waitFor("addresses", () -> texts(modify).contains("Han Meimei"));
        // Child 0 is the seeded address and child 1 the one added in orders(); a_t submits the
        // pick, the dialog confirms it, and the activity finishing is the success signal.
        RecyclerView addresses = laidOut(modify.getWindow().getDecorView(), R.id.a06);
        tap(addresses.getChildAt(1));
        tap(modify.findViewById(R.id.a_t));
        tap(shown(modify, MessageDialog.class).getView().findViewById(R.id.yo));
        waitFor("address changed", modify::isFinishing);
        assertEquals(702, waiting.get("addrId"));

        // cancel it: its doll goes back to storage
        waitFor("reloaded", () -> row(again, waiting.get("submitId")) != null);
        tap(row(again, waiting.get("submitId")).findViewById(R.id.ad7));
        tap(shown(centre, CancelOrderDialog.class).getView().findViewById(R.id.yo));
        waitFor("cancelled", () -> "订单已取消".equals(toast()));
        // 6 is the status the world must hold after this cancel, and the row must then leave the
        // to-ship list.
        assertEquals(6, waiting.get("status"));
        waitFor("gone from to-ship", () -> row(again, waiting.get("submitId")) == null);
        // The detail is opened by submitId alone; its a_b text must begin with today's date in
        // yyyy-MM-dd form, taken in the default time zone.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(App.mContext, OrderDetailActivity.class).putExtra("submitId", (String) waiting.get("submitId"))).setup().get();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor("cancel time of today", () -> ((TextView) detail.findViewById(R.id.a_b)).getText().toString().startsWith(today));
    }

    /** D6: a shipped order's detail offers no address change, cancel or address confirmation. */
    @Test
    public void d6_shippedOrderDetailOffersNoAddressChangeOrCancel() throws Exception {
        orders();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(App.mContext, OrderDetailActivity.class).putExtra("submitId", (String) shipped.get("submitId"))).setup().get();
        waitFor("order", () -> texts(detail).contains("Little Penguin"));
        // Passes only if none of the three action labels is among the visible texts; on failure
        // the message lists every visible text.
        assertTrue(texts(detail).toString(), Collections.disjoint(texts(detail), List.of("修改地址", "取消订单", "确认地址")));
    }

    @Test
    public void d6_detailAfterSaleOfEachPrizeLinkedAndExpiredOrders() throws Exception {
        orders();
        // a received order whose row holds two prizes of one doll: after-sales asks which one
        Map<String, Object> first = server.world.addCaught("10001", "201", "301", "401");
        Map<String, Object> second = server.world.addCaught("10001", "201", "301", "401");
        Map<String, Object> pair = server.world.newOrder("10001", List.of(first, second), server.world.addresses.get(0), 0);
        server.world.shipOrder((String) pair.get("submitId"));
        pair.put("status", 2);   // received
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(App.mContext, OrderDetailActivity.class).putExtra("submitId", (String) pair.get("submitId"))).setup().get();
        waitFor("order", () -> texts(detail).contains("Li Lei") && texts(detail).contains("申请售后"));
        tap(laidOut(detail.getWindow().getDecorView(), R.id.a2e).getChildAt(0).findViewById(R.id.a9g));
        OrderAfterSaleDialog sale = shown(detail, OrderAfterSaleDialog.class);
        waitFor("prizes", () -> ((ViewGroup) laidOut(sale.getView(), R.id.after_sale_list)).getChildCount() == 2);
        // Picks the second prize row, so the url must carry the second catch's orderId; this
        // proves each row leads to its own prize.
        tap(laidOut(sale.getView(), R.id.after_sale_list).getChildAt(1));
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("afterSale/apply?orderId=" + second.get("orderId")));

        // the orders linked to one order (host start: its id in "data")
        LinkDollsOrderActivity linked = Robolectric.buildActivity(LinkDollsOrderActivity.class,
                new Intent(App.mContext, LinkDollsOrderActivity.class).putExtra("data", (String) shipped.get("relatedOrderId"))).setup().get();
        waitFor("linked order", () -> texts(linked).contains("订单号  " + shipped.get("submitId")));
        assertFalse(texts(linked).contains("订单号  " + waiting.get("submitId")));

        // an expired order (host start: its dolls in "dolls")
        UserDollsEntity.Dolls doll = new UserDollsEntity.Dolls();
        doll.orderId = "O7001";
        doll.dollName = "Brown Bear";
        UserDollsEntity expired = new UserDollsEntity();
        expired.list = new ArrayList<>(Collections.singletonList(doll));
        ExpiredDollsActivity gone = Robolectric.buildActivity(ExpiredDollsActivity.class,
                new Intent(App.mContext, ExpiredDollsActivity.class).putExtra("dolls", expired)).setup().get();
        idle(100);
        assertTrue(texts(gone).contains("O7001") && texts(gone).contains("Brown Bear"));
    }


}
