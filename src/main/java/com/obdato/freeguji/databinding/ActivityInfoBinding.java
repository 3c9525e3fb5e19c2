/*
 * Holds the views of the info screen, looked up once from the root view handed to bind and built
 * by reflection for any screen declaring this class as its binding.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdato.freeguji.R;

/**
 * The views of activity_info.xml that have ids, as data binding names them.
 */
public final class ActivityInfoBinding {

    public final LinearLayout llBarLayout;
    public final TextView imgBack;
    public final LinearLayout llMeInfo;
    public final ImageView imgHead;
    public final TextView tvMeName;
    public final ImageView imgVip;
    public final TextView tvMeMsg;
    public final TextView tvBuyVip;
    /**
     * These ll-prefixed fields are typed as TextView, matching the views found under these ids.
     */
    public final TextView llInfoUser;
    public final TextView llInfoPri;
    public final TextView llInfoAbout;
    public final TextView llInfoBack;
    public final TextView llInfoPhone;
    public final TextView llInfoOut;
    public final TextView btnLoginOut;

    /**
     * findViewById searches the whole tree under root; an id absent from the layout leaves its
     * field null, so a layout that drops a view fails only where the field is used.
     */
    private ActivityInfoBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgBack = root.findViewById(R.id.img_back);
        llMeInfo = root.findViewById(R.id.ll_me_info);
        imgHead = root.findViewById(R.id.img_head);
        tvMeName = root.findViewById(R.id.tv_me_name);
        imgVip = root.findViewById(R.id.img_vip);
        tvMeMsg = root.findViewById(R.id.tv_me_msg);
        tvBuyVip = root.findViewById(R.id.tv_buy_vip);
        llInfoUser = root.findViewById(R.id.ll_info_user);
        llInfoPri = root.findViewById(R.id.ll_info_pri);
        llInfoAbout = root.findViewById(R.id.ll_info_about);
        llInfoBack = root.findViewById(R.id.ll_info_back);
        llInfoPhone = root.findViewById(R.id.ll_info_phone);
        llInfoOut = root.findViewById(R.id.ll_info_out);
        // This id is written btnLoginOut in camel case, unlike the snake-case ids above, and the
        // field takes the same name.
        btnLoginOut = root.findViewById(R.id.btnLoginOut);
    }

    /**
     * BaseActivity.bind looks up this static bind(View) by name and calls it with the content
     * root.
     */
    public static ActivityInfoBinding bind(View root) {
        return new ActivityInfoBinding(root);
    }
}
