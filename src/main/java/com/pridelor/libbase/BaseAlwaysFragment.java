package com.pridelor.libbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.qlog.QLog;

/**
 * Keeps one root view for the fragment's whole life, so initViews() and lazyInit() run once per
 * fragment instance, not once per view creation.
 */
public abstract class BaseAlwaysFragment extends BaseFragment {

    private View rootView;
    private boolean viewInitialized;
    private boolean lazyInitPending = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // 只创建一次 rootView，之后重复使用
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated is skipped too after the first call, because the reused view was
        // already set up.
        if (!viewInitialized) {
            super.onViewCreated(view, savedInstanceState);
            initViews();
            viewInitialized = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume runs lazyInit(); later resumes skip it.
        if (lazyInitPending) {
            lazyInit();
            lazyInitPending = false;
        }
    }

    @Override
    public void onBackPressed() {
        QLog.d(getClass().getSimpleName(),"onBackPressed()");
        getNavController().navigateUp();
    }

    public abstract void initViews();

    public void lazyInit() {
        QLog.d(getClass().getSimpleName(),"lazyInit()");
    }

    @Override
    public String getTagName() {
        return "BaseAlwaysFragment";
    }
}
