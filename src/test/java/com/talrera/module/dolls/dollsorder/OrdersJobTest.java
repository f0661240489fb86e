/*
 * Drives the doll-shipping order page and the address book through Robolectric against the
 * server's world data, then checks the world's orders, pay orders, coupons, addresses and coin
 * balances. Each shipping test enters the order page the way a user does. shipIntent builds the
 * prize centre, finds the deposited-doll fragment with source 1 through nested fragment managers,
 * waits for its list to fill and taps its apply button. openOrderPage then starts the captured
 * Intent and waits until a postage figure shows. Robolectric only records started Intents, so each
 * test builds the next activity from that Intent and hands its result back with receiveResult.
 * World data changed before a page opens is what that page loads.
 */
package com.talrera.module.dolls.dollsorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.lljjcoder.bean.City;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.talrera.JobTest;
import com.talrera.compose.R$string;
import com.talrera.module.app.App;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.module.dolls.DepositedDollFragment;
import com.talrera.module.common.ExpressDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.MessageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import retrofit2.http.GET;

import static standin.server.World.m;

/** Jobs D4 (ship dolls, pay postage) and D5 (address book), with the postage, express and coupon rules. */
public class OrdersJobTest extends JobTest {

    /** The region data HomeActivity caches for the city picker. */
    interface Region {
        /**
         * Retrofit builds the request from this GET path. d5 calls it synchronously and stores the
         * body in CityPicker.citys, so the picker has region data before the edit page opens.
         */
        @GET("user/address/api/region")
        retrofit2.Call<City> region();
    }

    /**
     * Returns the world's own map for user 10001, the user whose orders, coupons and addresses
     * these tests check. Putting values into it (phone, coin) changes the data the pages load
     * afterwards.
     */
    private Map<String, Object> user() {
        return server.world.users.get("10001");
    }

    /** The real start: the prize centre's deposited list, its dolls preselected, and its apply button. */
    private Intent shipIntent() {
        // The prize centre is fully set up so its fragments attach. The one-element array lets the
        // lambda below store the fragment it finds, since a lambda can only capture effectively
        // final locals.
        AwardActivity centre = Robolectric.buildActivity(AwardActivity.class, new Intent(App.mContext, AwardActivity.class)).setup().get();
        DepositedDollFragment[] list = {null};
        // Waits until the source-1 fragment exists, has a view, and its list adapter holds at
        // least one doll, so the tap below never acts on an empty list.
        waitFor("deposited dolls", () -> (list[0] = deposited(centre.getSupportFragmentManager())) != null && list[0].getView() != null
                && ((RecyclerAdapter<?>) ((RecyclerView) list[0].getView().findViewById(R.id.a03)).getAdapter()).getDataSize() > 0);
        // A further 300 ms of idle time before the tap; the wait above only guarantees the adapter
        // has data, not that later posted work has run.
        idle(300);
        tap(list[0].getView().findViewById(R.id.d6));
        // The apply tap must start DollsOrderActivity. The captured Intent, with whatever extras
        // the centre put on it, becomes the order page's start Intent.
        Intent ship = nextStarted();
        assertEquals(DollsOrderActivity.class.getName(), ship.getComponent().getClassName());
        return ship;
    }

    /**
     * Depth-first search through each fragment and then its child fragments for a
     * DepositedDollFragment whose arguments hold source 1. A match on the class with another
     * source is passed over, but its children are still searched. Returns null while none is
     * attached, which keeps waitFor polling.
     */
    private static DepositedDollFragment deposited(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DepositedDollFragment && f.getArguments().getInt("source") == 1) return (DepositedDollFragment) f;
            DepositedDollFragment inner = deposited(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private DollsOrderActivity openOrderPage() {
        DollsOrderActivity page = Robolectric.buildActivity(DollsOrderActivity.class, shipIntent()).setup().get();
        // The wait accepts either the free-postage text, or a visible postage view together with a
        // coin or yuan amount; && binds tighter than ||, so the second branch needs both parts.
        waitFor("postage", () -> texts(page).contains("免运费") || page.findViewById(R.id.abo).getVisibility() == View.VISIBLE
                && texts(page).stream().anyMatch(t -> t.contains("乐币") || t.contains("￥")));
        return page;
    }

    /**
     * Idles 100 ms so a just-committed dialog fragment is attached, then returns the first
     * fragment of the type in the activity's top-level manager. It does not check whether the
     * fragment is hidden, and it fails the test instead of returning null.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        idle(100);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out, so the list is forced
     * into a 480x2000 px box first. A row lying past that height has no view holder, and
     * findViewHolderForAdapterPosition returns null for it.
     */
    private static void clickInRow(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    /**
     * The most recent pay order by list position; an empty list throws an index error.
     */
    private Map<String, Object> lastPayOrder() {
        return server.world.payOrders.get(server.world.payOrders.size() - 1);
    }

    @Test
    public void d4_shipTwoDollsToNewAddressInCoinsThenMoneyStaysUnpaid() throws Exception {
        // A phone is set before logIn so that submitting gets past the phone check, which
        // otherwise asks to bind a phone, as the address-without-town test shows.
        user().put("phone", "13800000000");
        logIn();
        // A second caught doll, so the order page opens with two dolls.
        server.world.addCaught("10001", "202", "302", "402");
        // A second, non-default address for the same user. It is expected as row 1 in the book,
        // the row the pick below taps.
        server.world.addresses.add(m("addressId", 702, "toName", "Han Meimei", "phone", "13900000000", "addr", "No. 9 Road",
                "province", "广东省", "city", "深圳市", "area", "福田区", "areaId", "440304", "town", "福田街道",
                "defaultSelection", false, "userId", "10001"));
        DollsOrderActivity page = openOrderPage();
        assertTrue("two dolls ship free by standard express", texts(page).contains("免运费"));

        // the address row opens the address book to pick one; the new address comes back
        tap(page.findViewById(R.id.a1l));
        Intent pick = nextStarted();
        // The order page opens the book with enter 3001 to pick an address; d5 opens it with 3002.
        assertEquals(3001, pick.getIntExtra("enter", 0));
        OrderAddrManagementActivity book = Robolectric.buildActivity(OrderAddrManagementActivity.class, pick).setup().get();
        waitFor("addresses", () -> texts(book).contains("Han Meimei"));
        clickInRow(book.findViewById(R.id.a27), 1, R.id.a1k);
        // Picking a row finishes the book with a result. The test passes that result Intent to the
        // order page by hand.
        assertTrue(book.isFinishing());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertTrue(texts(page).contains("Han Meimei"));

        // SF express is never free: 20 coins
        tap(page.findViewById(R.id.db));
        ExpressDialog express = shown(page, ExpressDialog.class);
        tap(express.getView().findViewById(R.id.dl));
        tap(express.getView().findViewById(R.id.dc));
        // The postage is recomputed after the express switch, so the test waits for the 20-coin
        // figure rather than reading it at once. The free-postage coupon then shows as unusable.
        waitFor("coin postage", () -> texts(page).contains("20乐币"));
        assertTrue(texts(page).contains("包邮券不可用"));

        // Submitting asks for confirmation first. Confirming places the order, finishes the page
        // and starts the order detail.
        tap(page.findViewById(R.id.adw));
        MessageDialog confirm = shown(page, MessageDialog.class);
        tap(confirm.getView().findViewById(R.id.yo));
        waitFor("order detail", () -> page.isFinishing());
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // orders.get(0) is the only order placed so far; its submitId must match the extra handed
        // to the detail page.
        Map<String, Object> order = server.world.orders.get(0);
        assertEquals(order.get("submitId"), detail.getStringExtra("submitId"));
        assertEquals(702, order.get("addrId"));
        assertEquals(2, order.get("count"));
        // The 20-coin postage was paid in coins. Both App.myAccount's cached amount (a string) and
        // the world balance read 480.
        assertEquals("480", App.myAccount.data.amount);
        assertEquals(480, ((Number) user().get("coin")).intValue());

        // with money: one doll, 5 coins left; billing answers unpaid and the page stays
        server.world.addCaught("10001", "201", "301", "401");
        // Coins are set to 5 both in the world and in the cached account. That is below the 10
        // coins one doll's postage costs in the coupon test, so this order must be paid with
        // money.
        user().put("coin", 5);
        App.myAccount.data.amount = "5";
        DollsOrderActivity moneyPage = openOrderPage();
        assertEquals(View.VISIBLE, moneyPage.findViewById(R.id.ui).getVisibility());
        tap(moneyPage.findViewById(R.id.adw));
        // The billing answer leaves the pay order unpaid. The page shows the payment_exception
        // toast and stays open instead of finishing.
        waitFor("unpaid", () -> App.mContext.getString(R$string.payment_exception).equals(toast()));
        assertEquals(0, lastPayOrder().get("status"));
        // No empty entry may sit between two commas of the joined orderIdList, so every order id
        // in it is non-empty.
        assertFalse(String.valueOf(lastPayOrder().get("orderIdList")).contains(",,"));
        assertFalse(moneyPage.isFinishing());
        // Exactly one order of user 10001 is in status 0 after both shipments.
        assertEquals(1, server.world.orders.stream().filter(o -> "10001".equals(o.get("userId")) && (Integer) o.get("status") == 0).count());
    }

    @Test
    public void d4_rules_couponPreselectedForOneDollAndCancelledPickKeepsAddress() throws Exception {
        user().put("phone", "13800000000");
        // A type 2 coupon with no condition, unused (status 0). Its end, Long.MAX_VALUE / 2000,
        // lies far in the future whether read as seconds or milliseconds, and still fits a long if
        // multiplied by 1000.
        server.world.coupons.add(m("id", 603, "couponId", 603, "name", "Free postage", "type", "2", "condition", 0, "award", 0,
                "start", 0L, "end", Long.MAX_VALUE / 2000, "status", 0, "userId", "10001"));
        logIn();
        DollsOrderActivity page = openOrderPage();
        // one doll, standard express, a postage coupon: it is preselected and covers the postage
        assertTrue(page.findViewById(R.id.f4).isActivated());
        assertTrue(texts(page).contains("免运费"));
        // back from the address book without a pick keeps the chosen address
        tap(page.findViewById(R.id.a1l));
        Intent pick = nextStarted();
        // An Intent with no extras models coming back from the book without a pick. The page must
        // keep showing Li Lei, the address it had before.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertTrue(texts(page).contains("Li Lei"));
        // the coupon toggled off: one doll pays 10 coins
        tap(page.findViewById(R.id.di));
        waitFor("coins", () -> texts(page).contains("10乐币"));
        tap(page.findViewById(R.id.di));
        waitFor("coupon", () -> texts(page).contains("免运费"));
        tap(page.findViewById(R.id.adw));
        tap(shown(page, MessageDialog.class).getView().findViewById(R.id.yo));
        waitFor("shipped", page::isFinishing);
        // Shipping with the coupon marks it used (status 0 becomes 1), and the coin balance stays
        // at 500.
        assertEquals(1, server.world.coupons.stream().filter(c -> Integer.valueOf(603).equals(c.get("id"))).findFirst().get().get("status"));
        assertEquals(500, ((Number) user().get("coin")).intValue());
    }

    @Test
    public void d4_rules_addressWithoutTownNeedsPhoneBinding() throws Exception {
        logIn();   // the seeded player has no phone
        // Clearing town on the seeded first address makes submission check whether the address's
        // area has towns.
        server.world.addresses.get(0).put("town", "");
        server.world.addCaught("10001", "202", "302", "402");
        // the area of an address without town must have no towns: this one has, so it is refused
        DollsOrderActivity page = openOrderPage();
        tap(page.findViewById(R.id.adw));
        waitFor("town refused", () -> "地址错误，请选择正确的省市区镇四级地址".equals(toast()));
        // an area without towns goes on to the phone check, which asks to bind a phone first
        server.world.addresses.get(0).put("areaId", "110101");
        server.world.addresses.get(0).put("town", "");
        DollsOrderActivity page2 = openOrderPage();
        tap(page2.findViewById(R.id.adw));
        // The prompt is polled by scanning for any MessageDialog that has a view. shown() would
        // fail the test instead of returning false.
        waitFor("bind prompt", () -> {
            for (Fragment f : page2.getSupportFragmentManager().getFragments())
                if (f instanceof MessageDialog && f.getView() != null) return true;
            return false;
        });
        tap(shown(page2, MessageDialog.class).getView().findViewById(R.id.yo));
        Intent bind = nextStarted();
        // The bind screen is started with type 1 and orderBind true. No order is left in status 0,
        // so neither refused submission placed one.
        assertEquals(1, bind.getIntExtra("type", 0));
        assertTrue(bind.getBooleanExtra("orderBind", false));
        assertTrue(server.world.orders.stream().noneMatch(o -> (Integer) o.get("status") == 0));
    }

    @Test
    public void d5_addEditDefaultDeleteAddress() throws Exception {
        logIn();
        // The region list is fetched synchronously and assigned to the static CityPicker.citys
        // before the edit page is built.
        CityPicker.citys = App.retrofit.create(Region.class).region().execute().body();
        // the "my" tab opens the address book with enter 3002
        OrderAddrManagementActivity book = Robolectric.buildActivity(OrderAddrManagementActivity.class,
                new Intent(App.mContext, OrderAddrManagementActivity.class).putExtra("enter", 3002)).setup().get();
        waitFor("addresses", () -> texts(book).contains("Li Lei"));

        tap(book.findViewById(R.id.a9d));
        Intent add = nextStarted();
        EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.k9)).setText("13700000000");
        ((EditText) edit.findViewById(R.id.jz)).setText("Room 8 园区 Road");
        tap(edit.findViewById(R.id.a_t));
        // The first save has a phone and a street but no name, so it is refused with a toast for
        // the name. After the name is filled in, the next refusal is for the missing region.
        assertEquals("请输入收件人姓名", toast());
        ((EditText) edit.findViewById(R.id.k2)).setText("Wang Wu");
        assertEquals("请选择所在地区", textAfter(edit, R.id.a_t));
        // the city picker: 广东省 / 深圳市 / 南山区, then the street of that area
        Dialog none = ShadowDialog.getLatestDialog();
        tap(edit.findViewById(R.id.a1p));
        // The city picker shows in a PopupWindow, not a dialog, so its confirm button is found by
        // exact text in the latest popup's content view.
        View confirm = findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        tap(confirm);
        waitFor("street picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != none
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog street = ShadowDialog.getLatestDialog();
        // Robolectric draws no frames, so this view of the street dialog is drawn by hand onto a
        // 200x200 off-screen bitmap before the next tap.
        street.findViewById(R.id.yi).draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        tap(street.findViewById(R.id.yj));
        tap(edit.findViewById(R.id.a_t));
        waitFor("saved", edit::isFinishing);
        shadowOf(book).receiveResult(add, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor("new address listed", () -> texts(book).contains("Wang Wu"));
        // The new address is the last entry of the world list. saved is the world's own map, so
        // later edits can be read straight from it.
        Map<String, Object> saved = server.world.addresses.get(server.world.addresses.size() - 1);
        assertEquals("南山区", saved.get("area"));
        assertEquals("粤海街道", saved.get("town"));

        // edit it: the street shows whole; new name
        clickInRow(book.findViewById(R.id.a27), 1, R.id.ab8);
        Intent change = nextStarted();
        EditAddrActivity edit2 = Robolectric.buildActivity(EditAddrActivity.class, change).setup().get();
        // The street typed earlier, mixing Latin and Chinese words, must come back unchanged in
        // the edit form.
        assertEquals("Room 8 园区 Road", ((EditText) edit2.findViewById(R.id.jz)).getText().toString());
        ((EditText) edit2.findViewById(R.id.k2)).setText("Wang Liu");
        tap(edit2.findViewById(R.id.a_t));
        waitFor("updated", edit2::isFinishing);
        // The update writes into the same world map, so saved shows the new name without a reload.
        assertEquals("Wang Liu", saved.get("toName"));
        shadowOf(book).receiveResult(change, Activity.RESULT_OK, shadowOf(edit2).getResultIntent());
        waitFor("edited address listed", () -> texts(book).contains("Wang Liu"));

        // make it the default
        clickInRow(book.findViewById(R.id.a27), 1, R.id.f5);
        // Making row 1 the default sets the flag on the saved map and clears it on the first
        // address.
        waitFor("default", () -> Boolean.TRUE.equals(saved.get("defaultSelection")));
        assertEquals(false, server.world.addresses.get(0).get("defaultSelection"));

        // delete the first one
        clickInRow(book.findViewById(R.id.a27), 0, R.id.aaq);
        tap(shown(book, MessageDialog.class).getView().findViewById(R.id.yo));
        waitFor("deleted", () -> !texts(book).contains("Li Lei"));
        assertEquals(1, server.world.addresses.stream().filter(a -> "10001".equals(a.get("userId"))).count());
    }

    /**
     * Taps the view and returns the toast read right after the tap.
     */
    private static String textAfter(Activity a, int id) {
        tap(a.findViewById(id));
        return toast();
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. contentEquals
     * compares any CharSequence, so a Spanned text also matches. Returns null when nothing in the
     * subtree matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }


}
