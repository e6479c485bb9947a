/*
 * Binds one calendar event row layout to typed fields: content containers, delete, edit and icon
 * images, an ad container, and date, day-number and info text. inflate creates the row, optionally
 * attaches it, then calls bind, which resolves ten children by id in a fixed order. The first id
 * not found stops the lookups, and its resource name goes into a NullPointerException, so a
 * binding is only built once every child exists.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeConstraintLayout;
import com.base.mclibrary.views.shape.ShapeLinearLayout;
import com.ralrelix.calendar.R;

public final class CalendarRecyCalendarEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeLinearLayout llAd;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvInfo;

  private CalendarRecyCalendarEventBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clContent, @NonNull FrameLayout flContent,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivIcon,
      @NonNull ShapeLinearLayout llAd, @NonNull LinearLayout llRight, @NonNull TextView tvDate,
      @NonNull TextView tvDayNum, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.llAd = llAd;
    this.llRight = llRight;
    this.tvDate = tvDate;
    this.tvDayNum = tvDayNum;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout params but not attached, so inflate gets back
    // the row root; attaching it is a separate step.
    View root = inflater.inflate(R.layout.calendar_recy_calendar_event, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyCalendarEventBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order; if both iv_edit and tv_info are absent, id holds iv_edit
    // when the break happens, so only that one is reported.
    missingId: {
      id = R.id.cl_content;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another type throws ClassCastException rather than reaching the missing-id error.
      ShapeConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      // ll_ad must be a ShapeLinearLayout from the shape views library, not a plain LinearLayout,
      // or the assignment cast fails.
      ShapeLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // All ten children were found, so the root is cast to LinearLayout, which throws if the
      // layout's root is of another type.
      return new CalendarRecyCalendarEventBinding((LinearLayout) rootView, clContent, flContent,
          ivDelete, ivEdit, ivIcon, llAd, llRight, tvDate, tvDayNum, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
