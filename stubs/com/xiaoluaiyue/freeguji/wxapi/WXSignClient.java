package com.xiaoluaiyue.freeguji.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.obdato.freeguji.utils.help.Constant;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for WeChat sign-in and WeChat Pay, which need the WeChat app and its servers. Answers
 * come on the main thread, code 0 meaning success. Sign-in gives the code of one stand-in account,
 * or is cancelled when a test asks for that. Pay answers unpaid, unless a test's own call to
 * setPaid(true) says otherwise: then, as the pay server does, it first reports the order paid to
 * the backend.
 */
public class WXSignClient {

    public interface Callback {
        void onResult(int code, String msg);
    }

    private static final WXSignClient INSTANCE = new WXSignClient();
    private static final int CANCELLED = -2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean cancelLogin;
    private boolean paid;

    public static WXSignClient getInstance() {
        return INSTANCE;
    }

    public void setCancelLogin(boolean cancelLogin) {
        this.cancelLogin = cancelLogin;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void doLogin(Callback callback) {
        boolean cancelled = cancelLogin;
        mainHandler.post(() -> callback.onResult(cancelled ? CANCELLED : 0, cancelled ? null : "stand-in-account"));
    }

    public void doPay(String order, Callback callback) {
        if (!paid) {
            mainHandler.post(() -> callback.onResult(CANCELLED, "支付未完成"));
            return;
        }
        new Thread(() -> {
            boolean reported = reportPaid(order);
            mainHandler.post(() -> callback.onResult(reported ? 0 : -1, reported ? "" : "支付失败"));
        }).start();
    }

    private static boolean reportPaid(String order) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + "order/paid?order="
                    + URLEncoder.encode(order, "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }
}
