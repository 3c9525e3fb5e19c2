/*
 * Holds the text page's views, looked up once from the root view handed to bind; WebTextActivity
 * sets the title and loads its asset page into webView.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdato.freeguji.R;

/**
 * The views of activity_web_text.xml that have ids, as data binding names them.
 */
public final class ActivityWebTextBinding {

    public final LinearLayout llBarLayout;
    public final TextView imgBack;
    public final TextView tvTitle;
    public final WebView webView;

    /**
     * Each field is found under root by its id; an absent id leaves it null.
     */
    private ActivityWebTextBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgBack = root.findViewById(R.id.img_back);
        tvTitle = root.findViewById(R.id.tv_title);
        webView = root.findViewById(R.id.web_view);
    }

    /**
     * BaseActivity.bind calls this static method by reflection, so its name and parameter must
     * stay as they are.
     */
    public static ActivityWebTextBinding bind(View root) {
        return new ActivityWebTextBinding(root);
    }
}
