package com.ralrelix.calendar.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.utils.function.RuntimePermissionsManager;

/** The calendar's screens: the binding is the content, then initView, setListener, setOthers. */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private static final long CLICK_INTERVAL = 500;
    protected VB binding;
    protected RuntimePermissionsManager manager;
    private Dialog loading;
    /**
     * Starting at minus the interval lets the first tap pass even when elapsedRealtime is still
     * under 500 ms.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before initView, so subclasses can use it in all three hooks.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // The manager exists before initView, so subclasses can request permissions there.
        manager = new RuntimePermissionsManager(this);
        initView();
        setListener();
        setOthers();
    }

    protected abstract VB getViewBinding();

    public abstract void initView();

    public abstract void setListener();

    public abstract void setOthers();

    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(new ProgressBar(this));
            loading.setCancelable(false);
        }
        // A dialog shown on a finishing activity has no live window to attach to.
        if (!isFinishing()) loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    /** False for a second tap within half a second of the last accepted one. */
    public boolean isClickEnabled() {
        // elapsedRealtime ignores changes to the wall clock, so setting the time cannot block or
        // free taps.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the manager's callbacks run.
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destroy so its window does not outlive the activity.
        dismissLoading();
        super.onDestroy();
    }
}
