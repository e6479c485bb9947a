/*
 * Binds the calendar_recy_festival row to typed fields for six text views, and also exposes its
 * ConstraintLayout root as clView. bind first takes the root as clView, then resolves the text
 * views by id in order. It returns the binding when all exist, or throws a NullPointerException
 * that names the first missing id.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

public final class CalendarRecyFestivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekday;

  private CalendarRecyFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvTitle,
      @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.clView = clView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is built with parent's layout params but not attached, so the row root is what bind
    // receives.
    View root = inflater.inflate(R.layout.calendar_recy_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyFestivalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // clView is the root itself rather than a found child, so it is never null-checked. The cast
      // runs before any lookup, so a non-ConstraintLayout root throws ClassCastException ahead of
      // any missing-id error.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.textView2;
      // textView2 and textView3 are required like the others; if either is absent, the lookups end
      // and its id is reported.
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = rootView.findViewById(id);
      if (tvWeekday == null) {
        break missingId;
      }

      // rootView and clView are the same object, passed twice so that getRoot and clView both
      // return it.
      return new CalendarRecyFestivalBinding((ConstraintLayout) rootView, clView, textView2,
          textView3, tvDate, tvDay, tvTitle, tvWeekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
