/*
 * onCreate takes one of three paths. With "backMain" it finishes after SPLASH_MS. With a stored
 * agreement it calls initUmeng and moves on after the same delay. Otherwise an AgreementDialog
 * waits: sure stores both flags, runs initSecond and initUmeng, then calls next at once; close
 * opens CloseActivity. next chooses the guide or the home by "guide_shown", and onDestroy drops
 * pending callbacks so a destroyed splash cannot start a screen.
 */
package com.yl.frame.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrelix.calendar.activity.CloseActivity;
import com.ralrelix.calendar.databinding.CalendarActivitySplashBinding;
import com.ralrelix.calendar.dialog.AgreementDialog;
import com.yl.frame.app.Constant;
import com.yl.frame.app.MyApplication;
import com.yl.vlibrary.utils.SpManager;

/**
 * The launcher: shows the splash, asks for consent on the first start (and after it is revoked),
 * then the first-run guide once, then the home. Started with "backMain" it only shows the splash
 * and closes, back to the screen the user left.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long SPLASH_MS = 1000;
    /**
     * Bound to the main looper, so the delayed finish and next run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CalendarActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        if (getIntent().getBooleanExtra("backMain", false)) {
            handler.postDelayed(this::finish, SPLASH_MS);
        } else if (SpManager.startRead(this, Constant.SP_NAME).getBoolean("agreement", false)) {
            MyApplication.getInstances().initUmeng();
            handler.postDelayed(this::next, SPLASH_MS);
        } else {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setAgreementClickSureListener(new AgreementDialog.AgreementClickSureListener() {
                @Override
                public void onSure() {
                    // The flags are stored before the init calls, so the next start takes the
                    // agreed path.
                    SpManager.startRead(SplashActivity.this, Constant.SP_NAME).edit()
                            .putBoolean("agreement", true).putBoolean("open_no_first", true).apply();
                    MyApplication.getInstances().initSecond();
                    MyApplication.getInstances().initUmeng();
                    next();
                }

                @Override
                public void onClose() {
                    startActivity(new Intent(SplashActivity.this, CloseActivity.class));
                    finish();
                }
            });
            dialog.show();
        }
    }

    private void next() {
        boolean guideShown = SpManager.startRead(this, Constant.SP_NAME).getBoolean("guide_shown", false);
        startActivity(new Intent(this, guideShown ? HomeActivity.class : GuideActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
