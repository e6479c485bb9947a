/*
 * Hosts Cal_F_Home as the whole screen of a plain activity.
 */
package com.yl.frame.main.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yl.calculator.fragment.Cal_F_Home;
import com.yl.frame.R;

/** The launcher-mode screen (SPUtils "launcherModel" != 0): the app shows as the calculator. */
public class CalculatorLauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_launcher);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new Cal_F_Home()).commitNow();
        }
    }
}
