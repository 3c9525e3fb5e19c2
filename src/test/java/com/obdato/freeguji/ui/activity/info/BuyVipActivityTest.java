package com.obdato.freeguji.ui.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obdato.freeguji.AppTestBase;
import com.obdato.freeguji.R;
import com.obdato.freeguji.ui.activity.web.WebTextActivity;
import com.obdato.freeguji.utils.user.UserUtils;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class BuyVipActivityTest extends AppTestBase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheProductAndItsAgreement() throws InterruptedException {
        signIn();
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // The backend's default price "68.80" shows as "68.8", and it arrives asynchronously,
        // hence the wait.
        waitFor(() -> text(buy.findViewById(R.id.tv_vip_price)).equals("68.8"));
        assertEquals("年度会员", text(buy.findViewById(R.id.tv_vip_name)));
        click(buy.findViewById(R.id.tv_hui_yuan));
        assertEquals(WebTextActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        click(buy.findViewById(R.id.img_back));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void unpaidOrderFailsAndLeavesAnOrdinaryUser() throws InterruptedException {
        signIn();
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        click(buy.findViewById(R.id.btn_buy_vip));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, UserUtils.getUser().getLevel());
        // The backend's account is checked too, so a failed payment must not have been reported as
        // paid.
        assertEquals(1, backend.users.values().iterator().next().level);
    }

    @Test
    public void paidOrderMakesAMemberThatTheProfileShowsOnReturn() throws InterruptedException {
        signIn();
        ActivityController<InfoActivity> profile = Robolectric.buildActivity(InfoActivity.class).setup();
        // Pausing the profile first means resume() below runs its refresh after the purchase.
        profile.pause();
        WXSignClient.getInstance().setPaid(true);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        click(buy.findViewById(R.id.btn_buy_vip));
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && UserUtils.getUser().getLevel() == 2);
        InfoActivity info = profile.resume().get();
        String end = LocalDate.now().plusYears(1).toString();
        assertEquals("账号等级:会员用户\n账号ID:1\n到期时间:" + end, text(info.findViewById(R.id.tv_me_msg)));
        assertEquals("续费会员", text(info.findViewById(R.id.tv_buy_vip)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.img_vip).getVisibility());
    }
}
