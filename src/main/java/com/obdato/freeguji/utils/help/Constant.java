package com.obdato.freeguji.utils.help;

public class Constant {

    /**
     * The backend's base URL: a setting, this machine's by default.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Set after a payment so that InfoActivity redraws on its next onResume.
     */
    public static boolean needRefresh = false;
}
