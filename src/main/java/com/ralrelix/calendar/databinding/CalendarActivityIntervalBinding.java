/*
 * Binds the interval screen: inflate builds the tree and bind looks up a content FrameLayout, an
 * ad ShapeLinearLayout, the title include, a result TextView, a submit ShapeTextView and start and
 * end time TextViews, then wraps them with the root LinearLayout. The lookups follow the
 * alphabetical order of their IDs, and the first one missing stops binding with a
 * NullPointerException naming that ID. The title include is kept as a CalendarLayoutTitleBinding,
 * giving callers typed access to its inner views.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeLinearLayout;
import com.base.mclibrary.views.shape.ShapeTextView;
import com.ralrelix.calendar.R;

public final class CalendarActivityIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ShapeLinearLayout llAd;

  /**
   * Holder for the included title layout rather than a View; built from the ll_title view in bind.
   */
  @NonNull
  public final CalendarLayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Arguments follow the same order as the fields, and bind passes them in that order.
   */
  private CalendarActivityIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ShapeLinearLayout llAd,
      @NonNull CalendarLayoutTitleBinding llTitle, @NonNull TextView tvResult,
      @NonNull ShapeTextView tvSubmit, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llAd = llAd;
    this.llTitle = llTitle;
    this.tvResult = tvResult;
    this.tvSubmit = tvSubmit;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; if attachToParent is true it is added to parent afterwards,
    // so the method still returns the binding, not the parent.
    View root = inflater.inflate(R.layout.calendar_activity_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityIntervalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      ShapeLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_title;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // Runs before tv_result is looked up, so the include is bound even when a later ID turns out
      // missing and the whole call throws.
      CalendarLayoutTitleBinding binding_llTitle = CalendarLayoutTitleBinding.bind(llTitle);

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = rootView.findViewById(id);
      if (tvTimeStart == null) {
        break missingId;
      }

      return new CalendarActivityIntervalBinding((LinearLayout) rootView, flContent, llAd,
          binding_llTitle, tvResult, tvSubmit, tvTimeEnd, tvTimeStart);
    }
    // Example: a layout lacking tv_submit passes the first four checks, breaks with id set to
    // R.id.tv_submit, and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
