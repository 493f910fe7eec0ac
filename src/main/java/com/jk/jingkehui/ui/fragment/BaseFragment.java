/*
 * Gives fragments a fixed setup order: onCreate caches the host activity and calls initData,
 * onCreateView stores the inflater and asks the subclass for its view through createContentView,
 * and onActivityCreated calls initViews once the activity exists. Subclasses build that view with
 * inflateView, which inflates a layout and binds its annotated fields with ButterKnife, keeping
 * the binding so onDestroy can release it.
 */
package com.jk.jingkehui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater layoutInflater;
    private Unbinder unbinder;

    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        return createContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected abstract View createContentView();

    /**
     * Only valid from createContentView or later, because layoutInflater is set in onCreateView;
     * with a null parent the root's XML layout params are not applied.
     */
    protected final View inflateView(int layoutResID) {
        View view = layoutInflater.inflate(layoutResID, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected final void openActivity(Class<?> targetActivityClass) {
        Intent intent = new Intent(activity, targetActivityClass);
        startActivity(intent);
    }

    protected final void openActivityWithIntent(Intent intent, Class<?> targetActivityClass) {
        intent.setClass(activity, targetActivityClass);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
