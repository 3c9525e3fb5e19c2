package com.obdato.freeguji.view.dialog;

import com.kongzue.dialogx.dialogs.MessageDialog;

public class DialogXUtils {

    public interface OnDialogListener {
        void onClick(int which);
    }

    /**
     * A message with a cancel and an OK button: the listener, when there is one, hears 1 for OK
     * and 0 for cancel. Either button closes the dialog.
     */
    public static MessageDialog createTipDialog(String msg, String cancel, String ok, OnDialogListener listener) {
        return new MessageDialog("提示", msg, ok, cancel)
                .setOkButtonClickListener((dialog, v) -> notify(listener, 1))
                .setCancelButtonClickListener((dialog, v) -> notify(listener, 0));
    }

    /**
     * Offers WeChat sign-in; choosing it gives the listener 1. Tapping outside closes the dialog
     * without a call.
     */
    public static MessageDialog createLoginDialog(OnDialogListener listener) {
        return new MessageDialog("登录", "使用微信账号登录", "微信登录")
                .setOkButtonClickListener((dialog, v) -> notify(listener, 1));
    }

    private static boolean notify(OnDialogListener listener, int which) {
        if (listener != null) {
            listener.onClick(which);
        }
        // false lets the dialog close.
        return false;
    }
}
