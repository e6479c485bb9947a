/*
 * Binds the click_activity_single_config layout: sleep-time and touch-time EditTexts, an ad
 * FrameLayout, a tag ImageView, a location TextView and two ShapeTextViews under a LinearLayout
 * root. inflate produces the view tree and passes it to bind. bind checks seven children by id in
 * a fixed order and returns a binding only if none is null; the first null lookup ends the checks
 * with a NullPointerException carrying that id's resource name. llParent is the root itself, so
 * the binding has eight view fields but only seven lookups.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeTextView;
import com.dordadex.click.R;

public final class ClickActivitySingleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSleepTime;

  @NonNull
  public final EditText etTouchTime;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivTag;

  /**
   * Holds the same reference as rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ShapeTextView tvLeft;

  @NonNull
  public final TextView tvLocationConfig;

  @NonNull
  public final ShapeTextView tvRight;

  /**
   * The constructor is private; bind is the only caller and passes only non-null views.
   */
  private ClickActivitySingleConfigBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSleepTime, @NonNull EditText etTouchTime, @NonNull FrameLayout flAd,
      @NonNull ImageView ivTag, @NonNull LinearLayout llParent, @NonNull ShapeTextView tvLeft,
      @NonNull TextView tvLocationConfig, @NonNull ShapeTextView tvRight) {
    this.rootView = rootView;
    this.etSleepTime = etSleepTime;
    this.etTouchTime = etTouchTime;
    this.flAd = flAd;
    this.ivTag = ivTag;
    this.llParent = llParent;
    this.tvLeft = tvLeft;
    this.tvLocationConfig = tvLocationConfig;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickActivitySingleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickActivitySingleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Attaching happens below so bind receives the
    // layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.click_activity_single_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickActivitySingleConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_sleep_time;
      EditText etSleepTime = rootView.findViewById(id);
      if (etSleepTime == null) {
        break missingId;
      }

      id = R.id.et_touch_time;
      EditText etTouchTime = rootView.findViewById(id);
      if (etTouchTime == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The root is taken as llParent with a cast instead of a lookup, so a non-LinearLayout root
      // throws ClassCastException at this step.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_left;
      ShapeTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_location_config;
      TextView tvLocationConfig = rootView.findViewById(id);
      if (tvLocationConfig == null) {
        break missingId;
      }

      id = R.id.tv_right;
      ShapeTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new ClickActivitySingleConfigBinding((LinearLayout) rootView, etSleepTime, etTouchTime,
          flAd, ivTag, llParent, tvLeft, tvLocationConfig, tvRight);
    }
    // For example, if tv_location_config is absent, id still holds R.id.tv_location_config and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
