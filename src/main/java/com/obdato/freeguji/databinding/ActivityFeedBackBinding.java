/*
 * Holds the feedback screen's views, looked up once from the root view handed to bind;
 * FeedBackActivity reads the typed text from etContent.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdato.freeguji.R;

/**
 * The views of activity_feed_back.xml that have ids, as data binding names them.
 */
public final class ActivityFeedBackBinding {

    public final LinearLayout llBarLayout;
    public final TextView imgBack;
    public final EditText etContent;
    public final TextView btnSubmit;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    private ActivityFeedBackBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgBack = root.findViewById(R.id.img_back);
        etContent = root.findViewById(R.id.et_content);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    /**
     * BaseActivity.bind calls this through reflection, so renaming it or changing its parameter
     * breaks every screen that uses this binding.
     */
    public static ActivityFeedBackBinding bind(View root) {
        return new ActivityFeedBackBinding(root);
    }
}
