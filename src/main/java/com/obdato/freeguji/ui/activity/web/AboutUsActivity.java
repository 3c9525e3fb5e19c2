/*
 * Shows the app's name and version name under a bar placed below the status bar, with a back
 * control that closes the screen.
 */
package com.obdato.freeguji.ui.activity.web;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // titleBar makes ImmersionBar pad the bar by the status bar's height so its content is not
        // drawn under the status bar.
        ImmersionBar.with(this).titleBar(binding.llBarLayout).init();
        binding.tvAppName.setText(AppUtils.getAppName());
        // The version name comes from the installed package, so it follows the build without a
        // code change.
        binding.tvVersion.setText("版本 " + AppUtils.getAppVersionName());
        binding.imgBack.setOnClickListener(v -> finish());
    }
}
