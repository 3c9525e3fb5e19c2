/*
 * Hosts the home screen: it lays out activity_main, keeps the bar layout clear of the status bar,
 * keeps the screen awake, places a HomeFragment on first creation and asks the server to refresh
 * user info. The info icon opens InfoActivity, and leaving by back needs two presses within two
 * seconds.
 */
package com.obdato.freeguji.ui;

import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityMainBinding;
import com.obdato.freeguji.model.HttpComWrapper;
import com.obdato.freeguji.ui.activity.info.InfoActivity;
import com.obdato.freeguji.ui.fragment.HomeFragment;
import com.obdato.freeguji.utils.help.Toasty;
import com.obdato.freeguji.utils.help.ViewClickHelp;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(binding.llBarLayout)
                .navigationBarColor(R.color.color_1a1a1a)
                .init();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A recreated activity gets its home screen back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_fl, new HomeFragment())
                    .commitAllowingStateLoss();
        }

        // Passes true here, whereas the refresh after a payment in BuyVipActivity passes false.
        HttpComWrapper.getInstance().getUpdateUserInfo(MainActivity.this,true);
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewClickHelp.setOnClickListener(
                binding.imgInfo, view -> ActivityUtils.startActivity(InfoActivity.class));
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long lastPressTime;

    @Override
    public void onBackPressed() {
        long currentPressTime = System.currentTimeMillis();
        // The first press, or one more than 2000 ms after the hinted press, only shows the hint
        // and restarts the window. E.g. presses at t and t+1500 ms exit, while t+2500 ms shows the
        // hint again.
        if (lastPressTime == 0 || currentPressTime - lastPressTime > 2000) {
            Toasty.showCenter("再按一次退出");
            lastPressTime = currentPressTime;
        } else if (currentPressTime - lastPressTime < 2000) {
            super.onBackPressed();
        }
    }
}
