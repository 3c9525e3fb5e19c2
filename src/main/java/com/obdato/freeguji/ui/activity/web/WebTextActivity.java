/*
 * Shows one of three bundled text pages by number: show puts the number in the intent, and
 * initView uses it to pick both the title and the asset page.
 */
package com.obdato.freeguji.ui.activity.web;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityWebTextBinding;

/**
 * A text page from the assets, shown in a WebView under its title.
 */
public class WebTextActivity extends BaseActivity<ActivityWebTextBinding> {

    private static final String KEY_TYPE = "type";
    /**
     * TITLES and PAGES are read with the same index, so both must keep the same order and length.
     */
    private static final String[] TITLES = {"用户协议", "隐私政策", "会员服务协议"};
    private static final String[] PAGES = {"web/user.html", "web/privacy.html", "web/vip.html"};

    /**
     * Opens page type: 0 user agreement, 1 privacy policy, 2 VIP service agreement.
     */
    public static void show(int type) {
        // ActivityUtils starts the screen from the app's current activity, so callers need no
        // Context.
        Bundle extras = new Bundle();
        extras.putInt(KEY_TYPE, type);
        ActivityUtils.startActivity(extras, WebTextActivity.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).titleBar(binding.llBarLayout).init();
        // An intent without the extra gets 0, the user agreement; a number outside 0 to 2 throws
        // here when TITLES is indexed.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        binding.tvTitle.setText(TITLES[type]);
        binding.webView.loadUrl("file:///android_asset/" + PAGES[type]);
        binding.imgBack.setOnClickListener(v -> finish());
    }
}
