/*
 * Holds typed references to the views of the calendar_fragment_calendar layout, whose root is a
 * LinearLayout. Callers get an instance from one of the two inflate methods, which build the view
 * tree from the layout resource, or from bind when they already hold the root view. bind looks up
 * every required child by id and passes them all to the private constructor, so a returned
 * instance has all sixteen child fields non-null. If any lookup fails, bind throws instead of
 * returning a partial binding. Every field is final and is set only in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeLinearLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralrelix.calendar.R;

public final class CalendarFragmentCalendarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CalendarLayout and CalendarView come from the com.haibin.calendarview package; this class only
   * stores the references and configures neither of them.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ShapeLinearLayout llAd;

  @NonNull
  public final ShapeLinearLayout llCard;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The remind layout's binding also uses the recy_view id, but each bind searches only under its
   * own root, so the two lookups find different views.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView tvCalendarJi;

  @NonNull
  public final TextView tvCalendarYi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLunar;

  @NonNull
  public final TextView tvDateLunarInfo;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, so bind is the only way to create an instance; every argument has already passed its
   * null check there.
   */
  private CalendarFragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivToday, @NonNull ShapeLinearLayout llAd,
      @NonNull ShapeLinearLayout llCard, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyView, @NonNull TextView tvCalendarJi,
      @NonNull TextView tvCalendarYi, @NonNull TextView tvDate, @NonNull TextView tvDateLunar,
      @NonNull TextView tvDateLunarInfo, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flContent = flContent;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivToday = ivToday;
    this.llAd = llAd;
    this.llCard = llCard;
    this.nestedScrollView = nestedScrollView;
    this.recyView = recyView;
    this.tvCalendarJi = tvCalendarJi;
    this.tvCalendarYi = tvCalendarYi;
    this.tvDate = tvDate;
    this.tvDateLunar = tvDateLunar;
    this.tvDateLunarInfo = tvDateLunarInfo;
    this.tvMonth = tvMonth;
  }

  /**
   * The covariant return type lets callers use the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached anywhere and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because inflate would otherwise
    // return parent instead of the new root; parent is still passed so the inflater can build
    // layout params for the root.
    View root = inflater.inflate(R.layout.calendar_fragment_calendar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // For example, if calendarLayout is found but calendarView is not, id holds R.id.calendarView
    // at the break, and none of the later views are searched.
    missingId: {
      id = R.id.calendarLayout;
      // findViewById matches rootView itself or any of its descendants, and returns null when none
      // has the id.
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = rootView.findViewById(id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      ShapeLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ShapeLinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recy_view;
      RecyclerView recyView = rootView.findViewById(id);
      if (recyView == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_lunar;
      TextView tvDateLunar = rootView.findViewById(id);
      if (tvDateLunar == null) {
        break missingId;
      }

      id = R.id.tv_date_lunar_info;
      TextView tvDateLunarInfo = rootView.findViewById(id);
      if (tvDateLunarInfo == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a view of any other type throws
      // ClassCastException here, even after every child was found.
      return new CalendarFragmentCalendarBinding((LinearLayout) rootView, calendarLayout,
          calendarView, flContent, ivAdd, ivBack, ivToday, llAd, llCard, nestedScrollView,
          recyView, tvCalendarJi, tvCalendarYi, tvDate, tvDateLunar, tvDateLunarInfo, tvMonth);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full resource
    // name, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
