package com.yl.vlibrary.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base screen: sets the layout from {@link #intiLayout()}, then runs {@link #initView()} and
 * {@link #initData()} in that order.
 */
public abstract class VBaseActivity extends AppCompatActivity {

    /**
     * On by default. It is read once in onCreate, so changing it after that has no effect.
     */
    private boolean immersionBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (immersionBar) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // initView runs before initData, so data setup can rely on views already being found.
        setContentView(intiLayout());
        initView();
        initData();
    }

    /** Whether the base class applies its default status bar; subclasses call this before super.onCreate. */
    protected void setImmersionBar(boolean immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * The layout resource id handed to setContentView.
     */
    protected abstract int intiLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Asks for the permissions that are not held yet, after explaining why with {@code message}
     * when {@code explain} is set; {@code finishOnRefuse} closes the screen when the user declines
     * the explanation. Ends in {@link #onPermissionsResult(int)} in every case.
     */
    protected void requestPermission(String[] permissions, int requestCode, boolean explain, boolean finishOnRefuse, String message) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= requires every permission to be held. An empty array counts as granted and
            // reports at once.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsResult(requestCode);
        } else if (explain) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, requestCode))
                    .setNegativeButton("取消", (dialog, which) -> {
                        // Reported before finish, so the subclass sees the refusal even when the
                        // screen closes.
                        onPermissionsResult(requestCode);
                        if (finishOnRefuse) {
                            finish();
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any request code arrive here, not just those from requestPermission.
        onPermissionsResult(requestCode);
    }

    /** Called once a {@link #requestPermission} request is answered; check the grants here. */
    protected void onPermissionsResult(int requestCode) {
    }
}
