package com.obdato.freeguji.utils.help;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Centred toasts, shown on the main thread from any thread.
 */
public class Toasty {

    public static void showCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * type 1 is a success and shows briefly; 0 is a failure and stays longer.
     */
    public static void showTipToast(String msg, int type) {
        show(msg, type == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        ThreadUtils.runOnUiThread(() -> {
            Toast toast = Toast.makeText(Utils.getApp(), msg, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
