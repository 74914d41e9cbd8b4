/*
 * Turns Fragment callbacks into four hooks. onInitView runs right after the view exists and
 * lazyLoad on the first resume only. onShow runs on later resumes while not hidden and on being
 * unhidden, and onHidden on every pause and on being hidden. loaded lives as long as the fragment
 * object, so a recreated view does not run lazyLoad again.
 */
package com.nornenia.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of every tab: inflates the binding, calls onInitView once the view exists, lazyLoad on the
 * first time the tab is shown and onShow / onHidden each later time it is shown or left.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        // Same generic lookup as screens use; the binding is inflated without a parent container.
        binding = BaseActivity.inflateBinding(getClass(), inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        } else if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onShow();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void onShow();

    public abstract void onHidden();

    public abstract void lazyLoad();
}
