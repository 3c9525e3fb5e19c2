/*
 * Sells membership. On open it loads the price title and amount into the page. The buy button asks
 * the server for a pay order string and hands it to the WeChat sign client. On success it sets
 * Constant.needRefresh and refreshes user info. InfoActivity reads that flag in onResume and
 * redraws its user panel when it comes back to the front.
 */
package com.obdato.freeguji.ui.activity.info;

import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityBuyVipBinding;
import com.obdato.freeguji.model.HttpComWrapper;
import com.obdato.freeguji.ui.activity.web.WebTextActivity;
import com.obdato.freeguji.utils.help.BigDecimalUtils;
import com.obdato.freeguji.utils.help.Constant;
import com.obdato.freeguji.utils.help.Toasty;
import com.obdato.freeguji.utils.help.ViewClickHelp;

public class BuyVipActivity extends BaseActivity<ActivityBuyVipBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar.with(this)
                .titleBar(binding.llBarLayout)
                .statusBarDarkFont(false)
                .init();
        binding.imgBack.setOnClickListener(v -> finish());
        binding.btnBuyVip.setOnClickListener(view -> requestBuyVip());

        // Runs once per creation, so the price shown is the one fetched when the page opened.
        requestBuyInfo();

        ViewClickHelp.setOnClickListener(binding.tvHuiYuan, view -> WebTextActivity.show(2));
    }

    private void requestBuyInfo() {
        HttpComWrapper.getInstance().getUserPrice(this, bean -> {
            if (bean != null) {
                binding.tvVipName.setText(bean.getTitle());
                // The money string goes through formatZeroPlain before display; a null bean leaves
                // the layout's own text in place.
                binding.tvVipPrice.setText(BigDecimalUtils.formatZeroPlain(bean.getMoney()));
            }
        });
    }

    private void requestBuyVip() {
        loading();
        HttpComWrapper.getInstance().getUserPayOrder(this, str -> {
            hideLoading();
            // A null or empty order string ends the flow silently once the loading view is hidden.
            if (ObjectUtils.isNotEmpty(str)) doWeChatPay(str);
        });
    }

    private void doWeChatPay(String str) {

        // Code 0 is handled as a successful payment; any other code shows msg as a failure tip.
        WXSignClient.getInstance().doPay(str, (code, msg) -> {
            if (code == 0) {
                // Waits 400 ms, then sets the refresh flag, refreshes user info and shows the
                // success tip; InfoActivity clears the flag after it redraws.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Constant.needRefresh = true;
                    HttpComWrapper.getInstance().getUpdateUserInfo(BuyVipActivity.this,false);
                    Toasty.showTipToast("支付成功", 1);
                }, 400);

            } else {
                Toasty.showTipToast(msg, 0);
            }
        });
    }

}
