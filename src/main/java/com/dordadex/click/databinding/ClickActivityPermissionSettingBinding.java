/*
 * Binds the click_activity_permission_setting layout: an ad FrameLayout, two Switches named float
 * and setting, and left and right ShapeTextViews under a LinearLayout root. bind resolves each
 * child by id in declaration order and returns the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id. inflate only builds the tree and
 * delegates to bind.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeTextView;
import com.dordadex.click.R;

public final class ClickActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  /**
   * This refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Switch swFloat;

  @NonNull
  public final Switch swSetting;

  @NonNull
  public final ShapeTextView tvLeft;

  @NonNull
  public final ShapeTextView tvRight;

  private ClickActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAd, @NonNull LinearLayout llParent, @NonNull Switch swFloat,
      @NonNull Switch swSetting, @NonNull ShapeTextView tvLeft, @NonNull ShapeTextView tvRight) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llParent = llParent;
    this.swFloat = swFloat;
    this.swSetting = swSetting;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.click_activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      // There is no lookup here because the root doubles as llParent, so this step cannot break
      // out. It still fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.sw_float;
      Switch swFloat = rootView.findViewById(id);
      if (swFloat == null) {
        break missingId;
      }

      id = R.id.sw_setting;
      Switch swSetting = rootView.findViewById(id);
      if (swSetting == null) {
        break missingId;
      }

      id = R.id.tv_left;
      ShapeTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      ShapeTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new ClickActivityPermissionSettingBinding((LinearLayout) rootView, flAd, llParent,
          swFloat, swSetting, tvLeft, tvRight);
    }
    // This is reached only through a break, with id set to the lookup that returned null. For
    // example, id is sw_setting when sw_float was found but sw_setting was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
