package com.obdato.freeguji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obdato.freeguji.utils.help.Constant;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Runs each test against a fresh backend stand-in on a free port, with the WeChat stand-in as it
 * comes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0);
        Constant.BASE_URL = "http://127.0.0.1:" + backend.port() + "/";
        Constant.needRefresh = false;
        WXSignClient.getInstance().setCancelLogin(false);
        WXSignClient.getInstance().setPaid(false);
        // The click debounce keeps the last click's time across tests: start past it.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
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
}
