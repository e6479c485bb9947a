/*
 * Binds the sixteen required children of calendar_layout_date_time, whose root is a
 * RelativeLayout. They are six LoopView pickers, two ImageViews, three FrameLayouts, one
 * LinearLayout and four TextViews. inflate builds the tree from the layout resource and hands its
 * root to bind, which checks every child by id in a fixed order and only then calls the private
 * constructor. A missing child ends in a NullPointerException that names its resource, so callers
 * can rely on every public field being non-null.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.pickerview.LoopView;
import com.ralrelix.calendar.R;

public final class CalendarLayoutDateTimeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHour;

  @NonNull
  public final FrameLayout flMin;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivLunchar;

  @NonNull
  public final ImageView ivSolar;

  @NonNull
  public final LinearLayout llModeChange;

  /**
   * LoopView comes from the com.base.mclibrary.views.pickerview package; this class only stores
   * the references and configures none of the six pickers.
   */
  @NonNull
  public final LoopView loopDay;

  @NonNull
  public final LoopView loopHour;

  @NonNull
  public final LoopView loopMin;

  @NonNull
  public final LoopView loopMonth;

  @NonNull
  public final LoopView loopSecond;

  @NonNull
  public final LoopView loopYear;

  /**
   * Like every field here, its name follows its id, which in this case is textView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txCancel;

  @NonNull
  public final TextView txFinish;

  /**
   * Private; bind passes the views in field order, all of them already non-null.
   */
  private CalendarLayoutDateTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHour, @NonNull FrameLayout flMin, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivLunchar, @NonNull ImageView ivSolar,
      @NonNull LinearLayout llModeChange, @NonNull LoopView loopDay, @NonNull LoopView loopHour,
      @NonNull LoopView loopMin, @NonNull LoopView loopMonth, @NonNull LoopView loopSecond,
      @NonNull LoopView loopYear, @NonNull TextView textView, @NonNull TextView tvTitle,
      @NonNull TextView txCancel, @NonNull TextView txFinish) {
    this.rootView = rootView;
    this.flHour = flHour;
    this.flMin = flMin;
    this.flTitle = flTitle;
    this.ivLunchar = ivLunchar;
    this.ivSolar = ivSolar;
    this.llModeChange = llModeChange;
    this.loopDay = loopDay;
    this.loopHour = loopHour;
    this.loopMin = loopMin;
    this.loopMonth = loopMonth;
    this.loopSecond = loopSecond;
    this.loopYear = loopYear;
    this.textView = textView;
    this.tvTitle = tvTitle;
    this.txCancel = txCancel;
    this.txFinish = txFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarLayoutDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLayoutDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.calendar_layout_date_time, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLayoutDateTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in alphabetical id order from fl_hour to tx_finish. For example, if loop_min is
    // missing, id equals R.id.loop_min at the break, and loop_month, loop_second, loop_year and
    // the four TextViews are never searched.
    missingId: {
      id = R.id.fl_hour;
      FrameLayout flHour = rootView.findViewById(id);
      if (flHour == null) {
        break missingId;
      }

      id = R.id.fl_min;
      FrameLayout flMin = rootView.findViewById(id);
      if (flMin == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_lunchar;
      ImageView ivLunchar = rootView.findViewById(id);
      if (ivLunchar == null) {
        break missingId;
      }

      id = R.id.iv_solar;
      ImageView ivSolar = rootView.findViewById(id);
      if (ivSolar == null) {
        break missingId;
      }

      id = R.id.ll_mode_change;
      LinearLayout llModeChange = rootView.findViewById(id);
      if (llModeChange == null) {
        break missingId;
      }

      id = R.id.loop_day;
      // findViewById matches rootView itself or any descendant, and returns null when none has the
      // id.
      LoopView loopDay = rootView.findViewById(id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_hour;
      LoopView loopHour = rootView.findViewById(id);
      if (loopHour == null) {
        break missingId;
      }

      id = R.id.loop_min;
      LoopView loopMin = rootView.findViewById(id);
      if (loopMin == null) {
        break missingId;
      }

      id = R.id.loop_month;
      LoopView loopMonth = rootView.findViewById(id);
      if (loopMonth == null) {
        break missingId;
      }

      id = R.id.loop_second;
      LoopView loopSecond = rootView.findViewById(id);
      if (loopSecond == null) {
        break missingId;
      }

      id = R.id.loop_year;
      LoopView loopYear = rootView.findViewById(id);
      if (loopYear == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_cancel;
      TextView txCancel = rootView.findViewById(id);
      if (txCancel == null) {
        break missingId;
      }

      id = R.id.tx_finish;
      TextView txFinish = rootView.findViewById(id);
      if (txFinish == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another view type throws ClassCastException once
      // every child has been found.
      return new CalendarLayoutDateTimeBinding((RelativeLayout) rootView, flHour, flMin, flTitle,
          ivLunchar, ivSolar, llModeChange, loopDay, loopHour, loopMin, loopMonth, loopSecond,
          loopYear, textView, tvTitle, txCancel, txFinish);
    }
    // Reached only through a break; getResourceName expands id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
