package com.obdato.freeguji.utils.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The signed-in user, kept as JSON in SharedPreferences.
 */
public class UserUtils {

    private static final String KEY_USER = "user";

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences(KEY_USER, Context.MODE_PRIVATE);
    }

    /**
     * True when a user is signed in.
     */
    public static boolean loginNoNot() {
        return preferences().contains(KEY_USER);
    }

    /**
     * The stored user, or null when signed out.
     */
    public static User getUser() {
        return GsonUtils.fromJson(preferences().getString(KEY_USER, "null"), User.class);
    }

    public static void saveUser(User user) {
        preferences().edit().putString(KEY_USER, GsonUtils.toJson(user)).apply();
    }

    public static void deleteUser() {
        preferences().edit().remove(KEY_USER).apply();
    }
}
