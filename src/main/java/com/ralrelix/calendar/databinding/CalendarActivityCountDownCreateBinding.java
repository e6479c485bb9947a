/*
 * Binds the countdown-create screen: inflate builds the tree from its layout and hands the root to
 * bind, which finds two ShapeEditText inputs, the title include and three TextViews, then wraps
 * them with the root LinearLayout. Lookups go in the fixed order content, title input, title
 * include, date, save, type, and the first one not found ends the search with a
 * NullPointerException. The title include is stored as a CalendarLayoutTitleBinding made from its
 * view rather than as the raw view.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeEditText;
import com.ralrelix.calendar.R;

public final class CalendarActivityCountDownCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ShapeEditText etTitle;

  @NonNull
  public final CalendarLayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvType;

  private CalendarActivityCountDownCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText etContent, @NonNull ShapeEditText etTitle,
      @NonNull CalendarLayoutTitleBinding llTitle, @NonNull TextView tvDate,
      @NonNull TextView tvSave, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.llTitle = llTitle;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no container; same as inflating with a null parent and no attach.
   */
  @NonNull
  public static CalendarActivityCountDownCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityCountDownCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_activity_count_down_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityCountDownCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below, with id
    // left on the ID that was missing.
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

      id = R.id.ll_title;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // Made only after the ll_title view is known to be non-null, so the nested bind never
      // receives null.
      CalendarLayoutTitleBinding binding_llTitle = CalendarLayoutTitleBinding.bind(llTitle);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new CalendarActivityCountDownCreateBinding((LinearLayout) rootView, etContent, etTitle,
          binding_llTitle, tvDate, tvSave, tvType);
    }
    // Example: if tv_date is absent, id still equals R.id.tv_date at the break and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
