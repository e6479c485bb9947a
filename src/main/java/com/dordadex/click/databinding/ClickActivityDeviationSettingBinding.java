/*
 * Binds the views of the click_activity_deviation_setting layout to typed final fields: an offset
 * EditText, an ad FrameLayout, a Switch and two ShapeTextViews under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeTextView;
import com.dordadex.click.R;

public final class ClickActivityDeviationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOffset;

  @NonNull
  public final FrameLayout flAd;

  /**
   * This is the same object as rootView. The root itself fills the llParent role, so it is not
   * looked up by id.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Switch swDeviation;

  @NonNull
  public final ShapeTextView tvLeft;

  @NonNull
  public final ShapeTextView tvRight;

  /**
   * The constructor is private, so instances come only from bind, which passes only non-null
   * views.
   */
  private ClickActivityDeviationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOffset, @NonNull FrameLayout flAd, @NonNull LinearLayout llParent,
      @NonNull Switch swDeviation, @NonNull ShapeTextView tvLeft,
      @NonNull ShapeTextView tvRight) {
    this.rootView = rootView;
    this.etOffset = etOffset;
    this.flAd = flAd;
    this.llParent = llParent;
    this.swDeviation = swDeviation;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickActivityDeviationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickActivityDeviationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attachment is done by hand below so that
    // bind always receives the layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.click_activity_deviation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickActivityDeviationSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_offset;
      EditText etOffset = rootView.findViewById(id);
      if (etOffset == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      // The root is cast rather than searched, so passing a view that is not a LinearLayout fails
      // here with a ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.sw_deviation;
      Switch swDeviation = rootView.findViewById(id);
      if (swDeviation == null) {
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

      return new ClickActivityDeviationSettingBinding((LinearLayout) rootView, etOffset, flAd,
          llParent, swDeviation, tvLeft, tvRight);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/sw_deviation for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
