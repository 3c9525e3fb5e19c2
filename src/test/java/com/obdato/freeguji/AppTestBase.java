package com.obdato.freeguji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obdato.freeguji.ui.activity.info.BuyVipActivity;
import com.obdato.freeguji.ui.activity.info.InfoActivity;
import com.obdato.freeguji.utils.help.Constant;
import com.obdato.freeguji.utils.user.UserUtils;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Runs each test against a fresh backend stand-in on a free port, with the WeChat stand-in as it
 * comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTestBase {

    private static int testNumber;

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0);
        Constant.BASE_URL = "http://127.0.0.1:" + backend.port() + "/";
        Constant.needRefresh = false;
        WXSignClient.getInstance().setCancelLogin(false);
        WXSignClient.getInstance().setPaid(false);
        // The clock starts anew in each test, but the click debounce keeps the last click's time:
        // each test starts an hour after the one before.
        ShadowSystemClock.advanceBy(Duration.ofHours(++testNumber));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper, moving the clock on by 20 ms a step, until the condition holds; for at
     * most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the debounce interval pass, then clicks. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the dialog button with the given DialogX id, shown over the activity. */
    protected static void clickDialog(Activity activity, int id) throws InterruptedException {
        waitFor(() -> activity.getWindow().getDecorView().findViewById(id) != null);
        click(activity.getWindow().getDecorView().findViewById(id));
    }

    /** Signs in as a user does, on the profile screen. */
    protected static void signIn() throws InterruptedException {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        click(info.findViewById(R.id.ll_me_info));
        clickDialog(info, com.kongzue.dialogx.R.id.btn_selectPositive);
        waitFor(UserUtils::loginNoNot);
    }

    /** Signs in and pays for VIP on the purchase screen, with the pay stand-in set to paid. */
    protected static void becomeVip() throws InterruptedException {
        signIn();
        WXSignClient.getInstance().setPaid(true);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        click(buy.findViewById(R.id.btn_buy_vip));
        waitFor(() -> UserUtils.getUser().getLevel() == 2);
    }
}
