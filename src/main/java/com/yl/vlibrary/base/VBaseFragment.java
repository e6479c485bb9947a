/*
 * Fragment base that inflates the subclass's layout without attaching it to the container, then
 * passes the finished view to the subclass's initData, so a subclass supplies only a layout id and
 * a setup step.
 */
package com.yl.vlibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base page: inflates {@link #getLayoutResId()} and hands the view to {@link #initData(View)}.
 */
public abstract class VBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);
    }

    public abstract int getLayoutResId();

    public abstract void initData(View view);
}
