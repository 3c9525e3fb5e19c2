package com.obdato.freeguji.model;

import android.app.Activity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.model.bean.PriceBean;
import com.obdato.freeguji.utils.help.Constant;
import com.obdato.freeguji.utils.help.ThreadPoolManager;
import com.obdato.freeguji.utils.user.User;
import com.obdato.freeguji.utils.user.UserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the app's backend, made off the main thread. Each callback runs on the main thread
 * and gets null (or false) when the request fails.
 */
public class HttpComWrapper {

    public interface CallBack<T> {
        void onResult(T result);
    }

    private static final HttpComWrapper INSTANCE = new HttpComWrapper();

    public static HttpComWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in with a WeChat code: stores the backend's user and answers "1", or null.
     */
    public void getWXToken(Activity activity, String code, CallBack<String> callBack) {
        request(activity, "user/login?code=" + EncodeUtils.urlEncode(code), null,
                body -> callBack.onResult(saveUser(body) ? "1" : null));
    }

    /**
     * Refreshes the stored user from the backend; true when it was found.
     */
    public void getLoginIndex(Activity activity, String openId, CallBack<Boolean> callBack) {
        request(activity, "user/info?openId=" + EncodeUtils.urlEncode(openId), null,
                body -> callBack.onResult(saveUser(body)));
    }

    /**
     * Refreshes the signed-in user, with the wait dialog while showLoading is true.
     */
    public void getUpdateUserInfo(BaseActivity<?> activity, boolean showLoading) {
        if (!UserUtils.loginNoNot()) return;
        if (showLoading) activity.loading();
        getLoginIndex(activity, UserUtils.getUser().getOpenId(), found -> {
            if (showLoading) activity.hideLoading();
        });
    }

    public void getUserPrice(Activity activity, CallBack<PriceBean> callBack) {
        request(activity, "vip/price", null, body -> callBack.onResult(GsonUtils.fromJson(String.valueOf(body), PriceBean.class)));
    }

    /**
     * Makes an order for the signed-in user and gives the order string that WeChat Pay takes.
     */
    public void getUserPayOrder(Activity activity, CallBack<String> callBack) {
        request(activity, "order/create?openId=" + EncodeUtils.urlEncode(UserUtils.getUser().getOpenId()), "", callBack);
    }

    /**
     * Removes the signed-in user's account; true when the backend removed it.
     */
    public void deleteUser(Activity activity, CallBack<Boolean> callBack) {
        request(activity, "user/delete?openId=" + EncodeUtils.urlEncode(UserUtils.getUser().getOpenId()), "",
                body -> callBack.onResult(body != null));
    }

    /**
     * Sends the text of a feedback; true when the backend took it.
     */
    public void sendFeedBack(Activity activity, String text, CallBack<Boolean> callBack) {
        request(activity, "feedback", text, body -> callBack.onResult(body != null));
    }

    private static boolean saveUser(String body) {
        User user = GsonUtils.fromJson(String.valueOf(body), User.class);
        if (user != null) UserUtils.saveUser(user);
        return user != null;
    }

    /**
     * A GET, or a POST of postBody when it is not null; the answer's body, or null when the
     * request fails, goes to onDone on the main thread.
     */
    private void request(Activity activity, String path, String postBody, CallBack<String> onDone) {
        ThreadPoolManager.getInstance().execute(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + path).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (postBody != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(postBody.getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        body = ConvertUtils.inputStream2String(in, "UTF-8");
                    }
                }
            } catch (IOException e) {
                LogUtils.e("request failed: " + path, e);
            }
            String result = body;
            activity.runOnUiThread(() -> onDone.onResult(result));
        });
    }
}
