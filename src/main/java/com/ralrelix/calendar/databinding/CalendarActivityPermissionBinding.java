/*
 * Ties the permission screen's layout to typed fields for its back image, calendar switch and
 * title text, so callers skip repeated view lookups. Callers either inflate the layout through an
 * inflate overload, which passes the new root on to bind, or hand an existing root straight to
 * bind. Each instance keeps final references to one view tree.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

public final class CalendarActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch stCalendar;

  @NonNull
  public final TextView tvTitle;

  private CalendarActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull Switch stCalendar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.stCalendar = stCalendar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters, because the third
    // argument is false; adding the view is left to the next step, so a true flag with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.calendar_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityPermissionBinding bind(@NonNull View rootView) {
    // id always holds the identifier looked up most recently, so breaking out of the labelled
    // block leaves the missing view's id in it. If iv_back is found but st_calendar is not, the
    // exception names st_calendar.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.st_calendar;
      Switch stCalendar = rootView.findViewById(id);
      if (stCalendar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new CalendarActivityPermissionBinding((LinearLayout) rootView, ivBack, stCalendar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
