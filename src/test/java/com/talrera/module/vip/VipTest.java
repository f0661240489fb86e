package com.talrera.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import static com.talrera.module.coin.buycoin.CoinShopTest.click;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.module.coin.buycoin.PayEasyDialog;
import com.talrera.util.APPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A2: the VIP page (app://myVipPage) and its pay sheet. */
public class VipTest extends JobTest {

    @Test
    public void a2_vipPageAndPay() throws Exception {
        logIn();
        APPUtils.dealUrl(RuntimeEnvironment.getApplication(), "app://myVipPage");
        Intent started = nextStarted();
        VipNewActivity vip = Robolectric.buildActivity(VipNewActivity.class, started).setup().get();
        waitFor("perks and state", () -> texts(vip).contains("Daily coins") && texts(vip).contains("未开通会员"));

        // the page's buy button (the perk rows hold the same id)
        ViewGroup page = (ViewGroup) vip.findViewById(R.id.a31).getParent();
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i).getId() == R.id.aij) click(page.getChildAt(i));
        idle(100);
        PayEasyDialog sheet = (PayEasyDialog) vip.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PayEasyDialog).findFirst().get();
        // the switch's default type 1 is Alipay, as on the coin pay sheet
        assertTrue(sheet.getView().findViewById(R.id.no).isSelected());
        assertFalse(sheet.getView().findViewById(R.id.sm).isSelected());
        // A2: the sheet is wide enough to show its pay button
        assertTrue(sheet.getView().findViewById(R.id.ae0).getWidth() > 0);

        // The first pay click must create an unpaid order yet leave the sheet added and the page
        // still showing the not-opened state.
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("unpaid order", () -> !server.world.payOrders.isEmpty());
        idle(300);
        assertTrue(sheet.isAdded());
        assertTrue(texts(vip).contains("未开通会员"));

        // Both payment switches are set before the second click; the 600 ms idle lets earlier work
        // settle before it.
        PayStandIn.paid = true;
        server.world.paymentsSucceed = true;
        idle(600);
        click(sheet.getView().findViewById(R.id.ae0));
        waitFor("VIP on", () -> texts(vip).contains("会员已开通"));
        assertFalse(sheet.isAdded());
    }
}
