/*
 * Ties the five-elements screen layout to typed fields: a content frame, left and right date
 * arrows, an ad container, a nested title-bar binding, and nine text views. The inflate overloads
 * build the tree and pass its root to bind. bind searches for every view in a fixed order and
 * builds one instance from them, or stops at the first missing view and throws. The nested title
 * binding is created during that search, so the title layout's own checks run partway through it.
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

import com.base.mclibrary.views.shape.ShapeLinearLayout;
import com.ralrelix.calendar.R;

public final class CalendarActivityWuxingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivDateLeft;

  @NonNull
  public final ImageView ivDateRight;

  @NonNull
  public final ShapeLinearLayout llAd;

  /**
   * Although named like a layout, this holds a complete binding for the included title layout.
   */
  @NonNull
  public final CalendarLayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvBaiji;

  @NonNull
  public final TextView tvCalendarJi;

  @NonNull
  public final TextView tvCalendarYi;

  @NonNull
  public final TextView tvCongsha;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWuxing;

  @NonNull
  public final TextView tvYiji;

  @NonNull
  public final TextView tvYiqu;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found.
   */
  private CalendarActivityWuxingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivDateLeft, @NonNull ImageView ivDateRight,
      @NonNull ShapeLinearLayout llAd, @NonNull CalendarLayoutTitleBinding llTitle,
      @NonNull TextView tvBaiji, @NonNull TextView tvCalendarJi, @NonNull TextView tvCalendarYi,
      @NonNull TextView tvCongsha, @NonNull TextView tvDate, @NonNull TextView tvWuxing,
      @NonNull TextView tvYiji, @NonNull TextView tvYiqu) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivDateLeft = ivDateLeft;
    this.ivDateRight = ivDateRight;
    this.llAd = llAd;
    this.llTitle = llTitle;
    this.tvBaiji = tvBaiji;
    this.tvCalendarJi = tvCalendarJi;
    this.tvCalendarYi = tvCalendarYi;
    this.tvCongsha = tvCongsha;
    this.tvDate = tvDate;
    this.tvWuxing = tvWuxing;
    this.tvYiji = tvYiji;
    this.tvYiqu = tvYiqu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityWuxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityWuxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching happens separately, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.calendar_activity_wuxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityWuxingBinding bind(@NonNull View rootView) {
    // Fourteen lookups share this one id variable; each assignment comes before its lookup, so a
    // break always leaves the id of the view that failed. For example, with every view present
    // except tv_wuxing, the message names tv_wuxing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_date_left;
      ImageView ivDateLeft = rootView.findViewById(id);
      if (ivDateLeft == null) {
        break missingId;
      }

      id = R.id.iv_date_right;
      ImageView ivDateRight = rootView.findViewById(id);
      if (ivDateRight == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      ShapeLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Found as a plain View because it is the root of an included layout; its concrete type
      // matters only to the nested binding.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // The title binding is built here, between ll_title and tv_baiji, so any failure inside it
      // surfaces before the later text views are looked up.
      CalendarLayoutTitleBinding binding_llTitle = CalendarLayoutTitleBinding.bind(llTitle);

      id = R.id.tv_baiji;
      TextView tvBaiji = rootView.findViewById(id);
      if (tvBaiji == null) {
        break missingId;
      }

      id = R.id.tv_calendar_ji;
      TextView tvCalendarJi = rootView.findViewById(id);
      if (tvCalendarJi == null) {
        break missingId;
      }

      id = R.id.tv_calendar_yi;
      TextView tvCalendarYi = rootView.findViewById(id);
      if (tvCalendarYi == null) {
        break missingId;
      }

      id = R.id.tv_congsha;
      TextView tvCongsha = rootView.findViewById(id);
      if (tvCongsha == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_wuxing;
      TextView tvWuxing = rootView.findViewById(id);
      if (tvWuxing == null) {
        break missingId;
      }

      id = R.id.tv_yiji;
      TextView tvYiji = rootView.findViewById(id);
      if (tvYiji == null) {
        break missingId;
      }

      id = R.id.tv_yiqu;
      TextView tvYiqu = rootView.findViewById(id);
      if (tvYiqu == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException, not the
      // missing-view exception.
      return new CalendarActivityWuxingBinding((LinearLayout) rootView, flContent, ivDateLeft,
          ivDateRight, llAd, binding_llTitle, tvBaiji, tvCalendarJi, tvCalendarYi, tvCongsha, tvDate,
          tvWuxing, tvYiji, tvYiqu);
    }
    // Reached only through a break from the block above. getResourceName expands the failing id
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
