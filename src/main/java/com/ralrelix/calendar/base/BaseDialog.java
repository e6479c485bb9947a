package com.ralrelix.calendar.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

/** The calendar's dialogs: the binding is the content, then initView, setListener, setOthers. */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {
    protected VB binding;
    protected Context mContext;

    public BaseDialog(Context context) {
        // Every dialog gets the CommonDialog style.
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made in onCreate, so it is null until the dialog is first shown.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView();
        setListener();
        setOthers();
    }

    protected abstract VB getViewBinding();

    public abstract void initView();

    public abstract void setListener();

    public abstract void setOthers();

    /** Places the window; fullWidth spans the screen, otherwise it takes 85% of the width. */
    public void setWindowData(int gravity, boolean fullWidth) {
        Window window = getWindow();
        // Without a window there is nothing to place.
        if (window == null) return;
        window.setGravity(gravity);
        int width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
