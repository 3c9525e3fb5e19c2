/*
 * Holds the VIP purchase screen's views, looked up once from the root view handed to bind; any
 * screen declaring this class as its binding gets it by reflection.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdato.freeguji.R;

/**
 * The views of activity_buy_vip.xml that have ids, as data binding names them.
 */
public final class ActivityBuyVipBinding {

    public final LinearLayout llBarLayout;
    public final TextView imgBack;
    public final TextView tvVipName;
    public final TextView tvVipPrice;
    public final TextView btnBuyVip;
    public final TextView tvHuiYuan;

    /**
     * Each field is found under root by its id; an id absent from the layout leaves that field
     * null, which shows up only when the field is used.
     */
    private ActivityBuyVipBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgBack = root.findViewById(R.id.img_back);
        tvVipName = root.findViewById(R.id.tv_vip_name);
        tvVipPrice = root.findViewById(R.id.tv_vip_price);
        btnBuyVip = root.findViewById(R.id.btn_buy_vip);
        tvHuiYuan = root.findViewById(R.id.tv_hui_yuan);
    }

    /**
     * Reached by reflection from BaseActivity.bind, which looks it up by the name bind and a View
     * parameter.
     */
    public static ActivityBuyVipBinding bind(View root) {
        return new ActivityBuyVipBinding(root);
    }
}
