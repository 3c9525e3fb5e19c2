/*
 * Gives tab fragments the same start-up as BaseActivity: onCreateView inflates the subclass's
 * layout and builds the binding through BaseActivity.bind, then onViewCreated runs the subclass
 * hooks.
 */
package com.obdato.freeguji.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates the layout from initContentView, makes binding from it, then runs initView and
 * initListener once the view exists.
 */
public abstract class BaseTabFragment<VB> extends Fragment {

    protected VB binding;
    protected Activity mActivity;

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, so mActivity is set whenever
        // the view exists.
        mActivity = requireActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
        binding = BaseActivity.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returned, so binding and mActivity are already set.
        initView(savedInstanceState);
        initListener();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }
}
