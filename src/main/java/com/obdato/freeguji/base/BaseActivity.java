/*
 * Gives each screen a shared start-up: the subclass names its layout, the binding is built by
 * reflection from the subclass's type argument, then the subclass hooks run, with wait-dialog
 * helpers for requests.
 */
package com.obdato.freeguji.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.WaitDialog;

import java.lang.reflect.ParameterizedType;

/**
 * Shows the layout from initContentView, makes binding from it, then runs initView and
 * initListener.
 */
public abstract class BaseActivity<VB> extends AppCompatActivity {

    protected VB binding;

    public abstract int initContentView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView(savedInstanceState));
        // The first child of the content frame is the root of the layout just set, and binding is
        // ready before initView so subclasses can use it there.
        binding = bind(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initView(savedInstanceState);
        initListener();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void loading() {
        WaitDialog.show(this, "加载中...");
    }

    public void hideLoading() {
        WaitDialog.dismiss(this);
    }

    /**
     * Makes the binding named by the owner's type argument through its static bind(View).
     */
    @SuppressWarnings("unchecked")
    static <VB> VB bind(Object owner, View root) {
        // Works only when the owner's class directly extends BaseActivity or BaseTabFragment with
        // a concrete binding class; a deeper subclass has a plain Class as superclass and this
        // cast fails.
        Class<?> type = (Class<?>) ((ParameterizedType) owner.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // bind is static, so the receiver is null; a binding without bind(View) ends as an
            // IllegalStateException.
            return (VB) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
