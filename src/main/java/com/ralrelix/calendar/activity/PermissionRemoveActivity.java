/*
 * Shows a switch for the app's calendar permissions and keeps it in step with whether access is
 * granted. Turning it on asks for read and write calendar access through manager. Turning it off
 * records removePermission as true and opens the app's system settings page. onResume re-reads the
 * grant, so the switch matches whatever the user did there.
 */
package com.ralrelix.calendar.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.base.mclibrary.utils.currency.SPUtils;
import com.base.mclibrary.utils.function.RuntimePermissionsManager;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.databinding.CalendarActivityPermissionBinding;

public class PermissionRemoveActivity extends BaseActivity<CalendarActivityPermissionBinding> {
    @Override
    public void setListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.stCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.stCalendar.isChecked()) {
                    manager.workwithPermission(
                            new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                            new RuntimePermissionsManager.RequestCallback() {
                                @Override
                                public void requestSuccess() {
                                    binding.stCalendar.setChecked(true);
                                }

                                @Override
                                public void requestFailed() {
                                    manager.showDialog();
                                }
                            });
                } else {
                    SPUtils.saveBoolean(PermissionRemoveActivity.this, "removePermission", true);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI built from this app's package name tells the settings screen
                    // which app's details page to open.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void setOthers() {
        // Resets the flag each time the screen is set up. Only the off branch of the switch
        // listener sets it back to true.
        SPUtils.saveBoolean(this, "removePermission", false);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only WRITE_CALENDAR is checked, so the switch shows on whenever write access is granted,
        // whatever the state of read access.
        if (!manager.checkPermission(new String[]{Manifest.permission.WRITE_CALENDAR}))
            binding.stCalendar.setChecked(false);
        else
            binding.stCalendar.setChecked(true);
    }

    @Override
    protected CalendarActivityPermissionBinding getViewBinding() {
        return CalendarActivityPermissionBinding.inflate(getLayoutInflater());
    }
}
