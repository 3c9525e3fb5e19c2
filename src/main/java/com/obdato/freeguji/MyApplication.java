/*
 * Keeps the running Application in a static field and initialises the utility and dialog libraries
 * that other code uses through them.
 */
package com.obdato.freeguji;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        DialogX.init(this);
    }
}
