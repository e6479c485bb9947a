/*
 * Binds the calendar_recy_count_down_my row to typed fields for a content frame, an image, an ad
 * container and three text views. inflate creates the row and hands its root to bind. bind checks
 * six ids in turn and throws a NullPointerException naming the first one not found.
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

public final class CalendarRecyCountDownMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeLinearLayout llAd;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLast;

  @NonNull
  public final TextView tvTitle;

  private CalendarRecyCountDownMyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView imageView, @NonNull ShapeLinearLayout llAd,
      @NonNull TextView tvDate, @NonNull TextView tvDateLast, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imageView = imageView;
    this.llAd = llAd;
    this.tvDate = tvDate;
    this.tvDateLast = tvDateLast;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyCountDownMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyCountDownMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout params from it, while attachToRoot false keeps the
    // returned view the row itself.
    View root = inflater.inflate(R.layout.calendar_recy_count_down_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyCountDownMyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Order matters: fl_content is checked first, so a layout missing both fl_content and tv_title
    // reports only fl_content.
    missingId: {
      id = R.id.fl_content;
      // A null rootView fails here at the first findViewById with NullPointerException, since bind
      // has no explicit null check.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      ShapeLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_last;
      TextView tvDateLast = rootView.findViewById(id);
      if (tvDateLast == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all six children exist; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new CalendarRecyCountDownMyBinding((LinearLayout) rootView, flContent, imageView, llAd,
          tvDate, tvDateLast, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
