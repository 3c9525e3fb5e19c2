package com.obdato.freeguji.ui.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialogx.R.id;
import com.obdato.freeguji.AppTestBase;
import com.obdato.freeguji.R;
import com.obdato.freeguji.ui.activity.web.AboutUsActivity;
import com.obdato.freeguji.ui.activity.web.FeedBackActivity;
import com.obdato.freeguji.ui.activity.web.WebTextActivity;
import com.obdato.freeguji.utils.user.UserUtils;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InfoActivityTest extends AppTestBase {

    /**
     * Set by open(); clickRow and signInOnScreen act on it, so open() must run first in each test
     * that uses them.
     */
    private InfoActivity info;

    private InfoActivity open() {
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        return info;
    }

    private String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when the click started
     * nothing, so a wrong row fails with a NullPointerException at the caller.
     */
    private Intent clickRow(int viewId) {
        click(info.findViewById(viewId));
        return shadowOf(info).getNextStartedActivity();
    }

    /**
     * Builds the target from the clicked intent itself, so any extras it carries, such as which
     * page to show, reach the new screen.
     */
    private static <T extends Activity> T started(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Does not wait for the result; each caller waits for the toast or state it expects.
     */
    private void signInOnScreen() throws InterruptedException {
        click(info.findViewById(R.id.ll_me_info));
        clickDialog(info, id.btn_selectPositive);
    }

    @Test
    public void signedOutShowsTheDefaultHeadAndSignInText() {
        open();
        assertEquals("点击登录", text(info, R.id.tv_me_name));
        assertEquals(View.GONE, info.findViewById(R.id.btnLoginOut).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_buy_vip).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.img_vip).getVisibility());
        // getCreatedFromResId names the resource the drawable was loaded from, proving the default
        // head image is shown.
        assertEquals(R.drawable.defalut_head_img, shadowOf(((android.widget.ImageView) info.findViewById(R.id.img_head)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signInShowsTheUserAndBuyOpensThePurchaseScreen() throws InterruptedException {
        open();
        signInOnScreen();
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信用户1", text(info, R.id.tv_me_name));
        assertEquals("账号等级:普通用户\n账号ID:1", text(info, R.id.tv_me_msg));
        assertEquals("开通会员", text(info, R.id.tv_buy_vip));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btnLoginOut).getVisibility());
        assertEquals(BuyVipActivity.class.getName(), clickRow(R.id.tv_buy_vip).getComponent().getClassName());
    }

    @Test
    public void cancelledOrFailedSignInSaysSo() throws InterruptedException {
        open();
        WXSignClient.getInstance().setCancelLogin(true);
        signInOnScreen();
        waitFor(() -> "登录取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel flag is reset before the second try, so that failure comes only from the
        // stopped backend.
        WXSignClient.getInstance().setCancelLogin(false);
        backend.stop();
        signInOnScreen();
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.loginNoNot());
    }

    @Test
    public void openingTheProfileRefreshesTheUser() throws InterruptedException {
        signIn();
        // The rename happens on the backend after sign-in, so only a fresh fetch on opening can
        // show it.
        backend.users.values().iterator().next().username = "鼓手";
        open();
        waitFor(() -> text(info, R.id.tv_me_name).equals("鼓手"));
    }

    /** Cancel keeps the signed-in user, OK clears it and the profile redraws signed out. */
    private void clearsTheUserOnlyAfterOk(int rowId) throws InterruptedException {
        // Pressing the negative button must keep the user signed in. The positive button must sign
        // out, redraw the name as signed out, and hide the row that was used. Both sign-out and
        // account removal go through this.
        signIn();
        open();
        click(info.findViewById(rowId));
        clickDialog(info, id.btn_selectNegative);
        assertTrue(UserUtils.loginNoNot());
        click(info.findViewById(rowId));
        clickDialog(info, id.btn_selectPositive);
        waitFor(() -> !UserUtils.loginNoNot());
        assertEquals("点击登录", text(info, R.id.tv_me_name));
        assertEquals(View.GONE, info.findViewById(rowId).getVisibility());
    }

    @Test
    public void signOutClearsTheUserOnlyAfterOk() throws InterruptedException {
        clearsTheUserOnlyAfterOk(R.id.btnLoginOut);
    }

    @Test
    public void removeAccountClearsTheUserOnlyAfterOk() throws InterruptedException {
        clearsTheUserOnlyAfterOk(R.id.ll_info_out);
        // Removal also deletes the account on the backend, not just locally.
        assertTrue(backend.users.isEmpty());
    }

    @Test
    public void rowsOpenTheirPagesAndBackCloses() throws InterruptedException {
        open();
        WebTextActivity user = started(WebTextActivity.class, clickRow(R.id.ll_info_user));
        assertEquals("用户协议", text(user, R.id.tv_title));
        assertEquals("file:///android_asset/web/user.html", shadowOf((WebView) user.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(user.findViewById(R.id.img_back));
        assertTrue(user.isFinishing());
        assertEquals("隐私政策", text(started(WebTextActivity.class, clickRow(R.id.ll_info_pri)), R.id.tv_title));
        AboutUsActivity about = started(AboutUsActivity.class, clickRow(R.id.ll_info_about));
        assertEquals("鼓机练习", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        // The feedback page is only checked to open; sending is covered in its own test.
        started(FeedBackActivity.class, clickRow(R.id.ll_info_back));
        click(info.findViewById(R.id.ll_info_phone));
        // The contact row opens a dialog rather than a page, so the test waits for the dialog's
        // tip text.
        waitFor(() -> info.getWindow().getDecorView().findViewById(id.txt_dialog_tip) != null);
        assertTrue(text(info, id.txt_dialog_tip).contains("support@mail.example"));
        click(info.findViewById(R.id.img_back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() throws InterruptedException {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // An empty submit is refused with a toast before anything is sent.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("节拍器声音太小");
        click(feedback.findViewById(R.id.btn_submit));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps each request body as it arrived, so the list's toString shows the one
        // text sent.
        assertEquals("[节拍器声音太小]", backend.feedback.toString());
    }
}
