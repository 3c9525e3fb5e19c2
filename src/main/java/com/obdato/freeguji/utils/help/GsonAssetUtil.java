package com.obdato.freeguji.utils.help;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;

public class GsonAssetUtil {

    /**
     * The first day of the free week, when every signed-in user may play.
     */
    private static final String FREE_WEEK_START = "2024-01-01";

    /**
     * The text of the asset at path; the pieces ship as plain JSON.
     */
    public static String getAesToStr(String path) {
        return ResourceUtils.readAssets2String(path);
    }

    /**
     * True only in the seven days from FREE_WEEK_START.
     */
    public static boolean isMyWeek() {
        long start = TimeUtils.string2Millis(FREE_WEEK_START, "yyyy-MM-dd");
        long now = System.currentTimeMillis();
        return now >= start && now < start + 7L * TimeConstants.DAY;
    }
}
