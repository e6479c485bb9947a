/*
 * Binds the click_activity_main layout: five Buttons under a LinearLayout root. inflate creates
 * the tree and passes it to bind. bind resolves deviation_setting, help, permission_setting,
 * single_click_setting and single_click_start in that order, and stops at the first one absent
 * with a NullPointerException carrying that id's resource name. A successful bind therefore always
 * holds all five buttons.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordadex.click.R;

public final class ClickActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviationSetting;

  @NonNull
  public final Button help;

  @NonNull
  public final Button permissionSetting;

  @NonNull
  public final Button singleClickSetting;

  @NonNull
  public final Button singleClickStart;

  /**
   * The constructor is private, so a binding exists only after bind has found every button.
   */
  private ClickActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviationSetting, @NonNull Button help, @NonNull Button permissionSetting,
      @NonNull Button singleClickSetting, @NonNull Button singleClickStart) {
    this.rootView = rootView;
    this.deviationSetting = deviationSetting;
    this.help = help;
    this.permissionSetting = permissionSetting;
    this.singleClickSetting = singleClickSetting;
    this.singleClickStart = singleClickStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It is inflated with attachToParent false so the returned view is the layout root rather than
    // the parent. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.click_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, it holds R.id.help if deviation_setting was found but help was not.
    missingId: {
      id = R.id.deviation_setting;
      Button deviationSetting = rootView.findViewById(id);
      if (deviationSetting == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.permission_setting;
      Button permissionSetting = rootView.findViewById(id);
      if (permissionSetting == null) {
        break missingId;
      }

      id = R.id.single_click_setting;
      Button singleClickSetting = rootView.findViewById(id);
      if (singleClickSetting == null) {
        break missingId;
      }

      id = R.id.single_click_start;
      Button singleClickStart = rootView.findViewById(id);
      if (singleClickStart == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new ClickActivityMainBinding((LinearLayout) rootView, deviationSetting, help,
          permissionSetting, singleClickSetting, singleClickStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
