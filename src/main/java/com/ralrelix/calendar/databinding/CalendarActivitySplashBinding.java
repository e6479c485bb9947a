/*
 * Ties the splash layout to typed fields for a frame container and a cover image. The inflate
 * overloads produce the view tree and then call bind, which checks for both views and wraps them
 * with the root. If either view is absent, bind throws instead of returning a partial binding.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

/**
 * 启动页
 */
public final class CalendarActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final ImageView ivCover;

  private CalendarActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSplash, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.flSplash = flSplash;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view only on request, means a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // fl_splash is checked first, so when both views are missing only fl_splash appears in the
    // exception.
    missingId: {
      id = R.id.fl_splash;
      FrameLayout flSplash = rootView.findViewById(id);
      if (flSplash == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Unlike the other screens, this root must be a RelativeLayout, or the cast throws a
      // ClassCastException.
      return new CalendarActivitySplashBinding((RelativeLayout) rootView, flSplash, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
