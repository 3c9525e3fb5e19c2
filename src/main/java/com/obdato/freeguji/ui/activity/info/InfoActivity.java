/*
 * Shows the account panel: avatar, level, ID, expiry and name come from the locally stored user.
 * Its rows open the text pages, about, feedback, a support dialog, membership purchase, logout and
 * account removal. Login runs WeChat authorization, exchanges the returned string for a token
 * through HttpComWrapper, then redraws. setMeInfo alone syncs the views to login state, and each
 * path here that changes the stored user calls it afterwards. onResume also calls it when another
 * screen has set Constant.needRefresh.
 */
package com.obdato.freeguji.ui.activity.info;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaoluaiyue.freeguji.wxapi.WXSignClient;
import com.obdato.freeguji.MyApplication;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityInfoBinding;
import com.obdato.freeguji.model.HttpComWrapper;
import com.obdato.freeguji.ui.activity.web.AboutUsActivity;
import com.obdato.freeguji.ui.activity.web.FeedBackActivity;
import com.obdato.freeguji.ui.activity.web.WebTextActivity;
import com.obdato.freeguji.utils.help.Constant;
import com.obdato.freeguji.utils.help.GsonAssetUtil;
import com.obdato.freeguji.utils.help.Toasty;
import com.obdato.freeguji.utils.help.ViewClickHelp;
import com.obdato.freeguji.utils.user.User;
import com.obdato.freeguji.utils.user.UserUtils;
import com.obdato.freeguji.view.dialog.DialogXUtils;

public class InfoActivity extends BaseActivity<ActivityInfoBinding> implements View.OnClickListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(binding.llBarLayout)
                .navigationBarColor(R.color.color_bg_page)
                .init();

        // requestInfo fetches fresh data only when logged in, while setMeInfo draws the stored
        // user at once, so the panel is filled before the network answers and is drawn again when
        // it does.
        requestInfo();

        setMeInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the redraw, so later resumes skip the redraw until another
        // screen sets it again, as BuyVipActivity does after a payment.
        if (Constant.needRefresh) {
            setMeInfo();
            Constant.needRefresh = false;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.imgBack.setOnClickListener(this);
        binding.llInfoUser.setOnClickListener(this);
        binding.llInfoPri.setOnClickListener(this);
        binding.llInfoAbout.setOnClickListener(this);
        binding.llInfoOut.setOnClickListener(this);
        binding.llInfoBack.setOnClickListener(this);
        binding.btnLoginOut.setOnClickListener(this);
        binding.llInfoPhone.setOnClickListener(this);

        // The profile panel and the buy button are wired through ViewClickHelp, the other rows
        // directly; all of them land in onClick below.
        ViewClickHelp.setOnClickListener(binding.llMeInfo, this);
        ViewClickHelp.setOnClickListener(binding.tvBuyVip, this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID. The index given to WebTextActivity.show picks the page: 0 from
        // ll_info_user, 1 from ll_info_pri, and BuyVipActivity passes 2.
        if (v.getId() == R.id.ll_info_user) {
            WebTextActivity.show(0);
        } else if (v.getId() == R.id.ll_info_pri) {
            WebTextActivity.show(1);
        } else if (v.getId() == R.id.ll_info_about) {
            ActivityUtils.startActivity(AboutUsActivity.class);
        } else if (v.getId() == R.id.ll_info_back) {
            ActivityUtils.startActivity(FeedBackActivity.class);
        } else if (v.getId() == R.id.ll_info_phone) {
            DialogXUtils.createTipDialog("您可以将您的问题发送至电子邮件\nsupport@mail.example\n我们的客服人员会在7个工作日内给您回复",
                    "取消",
                    "确定",
                    null
            ).show(this);
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_buy_vip) {
            // Buying requires a login; a logged-out tap opens the login dialog instead of the
            // purchase page.
            if (!UserUtils.loginNoNot()) {
                showLoginDialog();
            } else {
                ActivityUtils.startActivity(BuyVipActivity.class);
            }

        } else if (v.getId() == R.id.ll_me_info) {
            // Tapping the profile panel only acts when logged out, by offering login.
            if (!UserUtils.loginNoNot()) showLoginDialog();
        } else if (v.getId() == R.id.btnLoginOut) {
            DialogXUtils.createTipDialog("确定退出登录？", "取消", "确定", which -> {
                // Only which == 1 deletes the stored user and redraws; any other value leaves the
                // login untouched.
                if (which == 1) {
                    UserUtils.deleteUser();
                    setMeInfo();
                }
            }).show(this);
        } else if (v.getId() == R.id.ll_info_out) {
            // Removes the account on the backend; once it is gone, deletes the stored user and
            // redraws as logout does.
            DialogXUtils.createTipDialog("确定注销账号？\n账号注销是不可逆的。\n若已开通了会员，\n注销账号会员状态会被清除。",
                    "取消注销", "确认注销",
                    which -> {
                        if (which == 1) {
                            HttpComWrapper.getInstance().deleteUser(this, removed -> {
                                if (removed) {
                                    UserUtils.deleteUser();
                                    setMeInfo();
                                } else {
                                    Toasty.showTipToast("注销失败", 0);
                                }
                            });
                        }
                    }
            ).show(this);
        }
    }

    private void showLoginDialog() {
        // Any choice the dialog reports starts authorization; the value of which is not checked.
        DialogXUtils.createLoginDialog(which -> authWeXin()).show(this);
    }

    private void authWeXin() {
        WXSignClient.getInstance().doLogin((code, str) -> {
            // Needs both code 0 and a non-empty string. Anything else, including code 0 with an
            // empty string, is reported as a cancelled login.
            if (code == 0 && ObjectUtils.isNotEmpty(str)) {
                requestLogin(str);
            } else {
                Toasty.showTipToast("登录取消", 0);
            }
        });
    }

    private void requestInfo() {
        // Logged-out users skip the request, so no loading view appears for them.
        if (!UserUtils.loginNoNot()) return;
        loading();
        // The callback redraws and hides the loading view whatever aBoolean holds.
        HttpComWrapper.getInstance().getLoginIndex(this, UserUtils.getUser().getOpenId(), aBoolean -> {
            setMeInfo();
            hideLoading();
        });
    }

    private void requestLogin(String str) {
        loading();
        HttpComWrapper.getInstance().getWXToken(this, str, s -> {
            hideLoading();
            // Only the exact string "1" counts as success; any other value, null included, shows a
            // login failure and leaves the panel as it was.
            if ("1".equals(s)) {
                Toasty.showTipToast("登录成功", 1);
                setMeInfo();
            } else {
                Toasty.showTipToast("登录失败", 0);
            }
        });
    }

    private void setMeInfo() {
        // user is read once. Below, its fields are only touched behind a loginNoNot check, and &&
        // short-circuits, so the logged-out branch never reads them.
        final User user = UserUtils.getUser();
        if (UserUtils.loginNoNot()) {
            Glide.with(MyApplication.getInstance()).load(user.getHeadimgurl()).
                    into(binding.imgHead);

            String msg;
            // Level 1 shows as a standard user with two lines. Any other level shows as a member
            // with a third line for end_time; e.g. level 2 shows the expiry.
            if (user.getLevel() == 1) {
                msg = "账号等级:普通用户\n账号ID:" + user.getId();
            } else {
                msg = "账号等级:会员用户\n账号ID:" + user.getId() + "\n到期时间:" + user.getEnd_time();
            }

            binding.tvMeMsg.setText(msg);
        } else {
            // Logged out: default avatar and cleared message, and the lines below hide the account
            // controls.
            binding.imgHead.setImageResource(R.drawable.defalut_head_img);
            binding.tvMeMsg.setText(null);
        }

        binding.tvBuyVip.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);
        // Any level other than 1 labels the button as a renewal, level 1 as a first purchase; when
        // logged out the label is the first-purchase one, but the button is already hidden.
        binding.tvBuyVip.setText(UserUtils.loginNoNot() && user.getLevel() != 1 ? "续费会员" : "开通会员");

        binding.imgVip.setVisibility(UserUtils.loginNoNot() && user.getLevel() != 1 ? View.VISIBLE : View.GONE);

        binding.btnLoginOut.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);
        binding.llInfoOut.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);

        binding.tvMeMsg.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);
        binding.tvMeName.setText(UserUtils.loginNoNot() ? UserUtils.getUser().getUsername() : "点击登录");

        // When isMyWeek is true the buy button is hidden whatever the login state. This check runs
        // last, so it overrides the visibility set above.
        if(GsonAssetUtil.isMyWeek()){
            binding.tvBuyVip.setVisibility(View.GONE);
        }

    }
}
