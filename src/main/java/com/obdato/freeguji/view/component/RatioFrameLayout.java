/*
 * Makes a frame whose height follows its width by RATIO, ignoring the height the parent offers.
 */
package com.obdato.freeguji.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height stays at RATIO times its width.
 */
public class RatioFrameLayout extends FrameLayout {

    private static final float RATIO = 0.5f;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width of 1000 px the height is 500 px; a width spec of size 0 gives a height of 0.
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * RATIO);
        // The width spec passes through unchanged, and the EXACTLY height spec makes FrameLayout
        // take the computed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
