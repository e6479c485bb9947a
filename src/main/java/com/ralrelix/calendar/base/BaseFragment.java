package com.ralrelix.calendar.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/** The calendar's tabs: the binding is the view, then initView, setListener, setOthers. */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;
    /** True when the calendar is the app itself; here the frame opens it, so pages keep their back button. */
    protected boolean isNativeChannel = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding replaces the old one each time the view is recreated.
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order after the view exists, again on every view recreation.
        initView();
        setListener();
        setOthers();
    }

    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void setListener();

    public abstract void setOthers();

    public void toastMsg(String msg) {
        // Once the fragment is detached, getActivity is null and no toast is shown.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Called when the tab is shown (true) or hidden (false). */
    public void onUserVisityChange(boolean isVisibleToUser) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show and hide, not on the first add, so the first display
        // does not call this hook.
        onUserVisityChange(!hidden);
    }
}
