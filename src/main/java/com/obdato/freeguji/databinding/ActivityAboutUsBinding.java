/*
 * Holds the about-us screen's views, looked up once from the root view handed to bind;
 * BaseActivity builds it by reflection from AboutUsActivity's type argument.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdato.freeguji.R;

/**
 * The views of activity_about_us.xml that have ids, as data binding names them.
 */
public final class ActivityAboutUsBinding {

    public final LinearLayout llBarLayout;
    public final TextView imgBack;
    public final TextView tvAppName;
    public final TextView tvVersion;

    /**
     * findViewById searches root and its children; an id missing from the layout leaves its field
     * null.
     */
    private ActivityAboutUsBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgBack = root.findViewById(R.id.img_back);
        tvAppName = root.findViewById(R.id.tv_app_name);
        tvVersion = root.findViewById(R.id.tv_version);
    }

    /**
     * BaseActivity.bind finds this static bind(View) by name, so its name and parameter must stay
     * as they are.
     */
    public static ActivityAboutUsBinding bind(View root) {
        return new ActivityAboutUsBinding(root);
    }
}
