/*
 * Sends the typed feedback to the backend with the wait dialog shown, and closes the screen only
 * once the backend accepted it.
 */
package com.obdato.freeguji.ui.activity.web;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseActivity;
import com.obdato.freeguji.databinding.ActivityFeedBackBinding;
import com.obdato.freeguji.model.HttpComWrapper;
import com.obdato.freeguji.utils.help.Toasty;

/**
 * Sends the typed text to the backend; empty text is refused.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).titleBar(binding.llBarLayout).init();
        binding.imgBack.setOnClickListener(v -> finish());
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming means text of only spaces or line breaks counts as empty and is refused.
        String text = binding.etContent.getText().toString().trim();
        if (text.isEmpty()) {
            Toasty.showCenter("请输入反馈内容");
            return;
        }
        // The dialog shown here is dismissed in the callback on both outcomes; HttpComWrapper runs
        // the callback on the main thread.
        loading();
        // sent is true only when the request returned a body, so a network error or a status other
        // than 200 gives the failure toast.
        HttpComWrapper.getInstance().sendFeedBack(this, text, sent -> {
            hideLoading();
            if (sent) {
                Toasty.showTipToast("提交成功", 1);
                finish();
            } else {
                // The screen stays open on failure, so the typed text is kept for another try.
                Toasty.showTipToast("提交失败", 0);
            }
        });
    }
}
