/*
 * Binds the five required child views of the calendar_fragment_count_down_day layout, whose root
 * is a FrameLayout, into final public fields. inflate builds the layout and hands its root to
 * bind. bind checks each child in turn and either returns a fully populated instance or throws
 * NullPointerException naming the first missing id.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

public final class CalendarFragmentCountDownDayBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyFestival;

  @NonNull
  public final RecyclerView recyMy;

  @NonNull
  public final TextView tvIntervals;

  private CalendarFragmentCountDownDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull RecyclerView recyFestival,
      @NonNull RecyclerView recyMy, @NonNull TextView tvIntervals) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.recyFestival = recyFestival;
    this.recyMy = recyMy;
    this.tvIntervals = tvIntervals;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentCountDownDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentCountDownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root and not parent. Attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.calendar_fragment_count_down_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentCountDownDayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookup order is iv_add, iv_back, recy_festival, recy_my, tv_intervals. When several views
    // are missing, only the first of them in this order appears in the exception.
    missingId: {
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

      id = R.id.recy_festival;
      RecyclerView recyFestival = rootView.findViewById(id);
      if (recyFestival == null) {
        break missingId;
      }

      id = R.id.recy_my;
      RecyclerView recyMy = rootView.findViewById(id);
      if (recyMy == null) {
        break missingId;
      }

      id = R.id.tv_intervals;
      TextView tvIntervals = rootView.findViewById(id);
      if (tvIntervals == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a FrameLayout; any other type throws
      // ClassCastException after all lookups succeed.
      return new CalendarFragmentCountDownDayBinding((FrameLayout) rootView, ivAdd, ivBack,
          recyFestival, recyMy, tvIntervals);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
