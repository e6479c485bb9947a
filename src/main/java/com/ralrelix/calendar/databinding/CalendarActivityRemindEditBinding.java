/*
 * Ties the reminder edit layout to typed fields: two text inputs for title and content, a nested
 * title-bar binding, submit and top images, start and end time rows with their text, and a type
 * label. The inflate overloads build the tree and always finish in bind, which looks up every
 * required view in a fixed order. It then returns one instance holding final references, or throws
 * on the first view it cannot find. Callers reach the title bar's own views through includeTitle
 * rather than through a flat field here.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeEditText;
import com.ralrelix.calendar.R;

public final class CalendarActivityRemindEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ShapeEditText etTitle;

  /**
   * A whole binding for the included title layout, not a single view, so its children are read as
   * includeTitle's fields.
   */
  @NonNull
  public final CalendarLayoutTitleBinding includeTitle;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTimeEnd;

  @NonNull
  public final LinearLayout llTimeStart;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes from bind, which checks that each argument was found before
   * calling it.
   */
  private CalendarActivityRemindEditBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText etContent, @NonNull ShapeEditText etTitle,
      @NonNull CalendarLayoutTitleBinding includeTitle, @NonNull ImageView ivSubmit,
      @NonNull ImageView ivTop, @NonNull LinearLayout llTimeEnd, @NonNull LinearLayout llTimeStart,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.includeTitle = includeTitle;
    this.ivSubmit = ivSubmit;
    this.ivTop = ivTop;
    this.llTimeEnd = llTimeEnd;
    this.llTimeStart = llTimeStart;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityRemindEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityRemindEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while the parent still supplies layout
    // parameters. Attaching is done below only when attachToParent is true, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.calendar_activity_remind_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityRemindEditBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order: et_content, et_title, include_title and then the rest. The
    // first one that returns null stops the search, so when both et_title and tv_type are absent,
    // only et_title is reported.
    int id;
    missingId: {
      id = R.id.et_content;
      ShapeEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      ShapeEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is looked up as a plain View because only the nested binding needs its
      // concrete type.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so anything its bind checks
      // is tested before iv_submit is even searched for.
      CalendarLayoutTitleBinding binding_includeTitle = CalendarLayoutTitleBinding.bind(includeTitle);

      id = R.id.iv_submit;
      ImageView ivSubmit = rootView.findViewById(id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_time_end;
      LinearLayout llTimeEnd = rootView.findViewById(id);
      if (llTimeEnd == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      LinearLayout llTimeStart = rootView.findViewById(id);
      if (llTimeStart == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here instead of the null-pointer error below.
      return new CalendarActivityRemindEditBinding((LinearLayout) rootView, etContent, etTitle,
          binding_includeTitle, ivSubmit, ivTop, llTimeEnd, llTimeStart, tvTimeEnd, tvTimeStart,
          tvType);
    }
    // This line is reached only through a break, so id names the view that was not found.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
