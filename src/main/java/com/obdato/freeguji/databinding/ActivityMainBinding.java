/*
 * Holds the views of the main screen, looked up once from the root view handed to bind; any screen
 * declaring this class as its binding gets it by reflection.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdato.freeguji.R;

/**
 * The views of activity_main.xml that have ids, as data binding names them.
 */
public final class ActivityMainBinding {

    public final LinearLayout llBarLayout;
    public final ImageView imgInfo;
    public final FrameLayout idFl;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    private ActivityMainBinding(View root) {
        llBarLayout = root.findViewById(R.id.ll_bar_layout);
        imgInfo = root.findViewById(R.id.img_info);
        idFl = root.findViewById(R.id.id_fl);
    }

    /**
     * Reached by reflection from BaseActivity.bind through its name and View parameter.
     */
    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
