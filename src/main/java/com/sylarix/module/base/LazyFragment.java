package com.sylarix.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that loads its data the first time it is visible: lazyLoadData() (by default
 * initData()) runs once, then onFragmentVisibleChange reports each change.
 */
public abstract class LazyFragment extends BaseFragment {

    protected abstract int setLayoutResId();

    protected boolean hastitle() {
        return false;
    }

    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, setLayoutResId(), hastitle(), getAttachToRoot());
    }

    @Override
    protected boolean isLazy() {
        return true;
    }
}
