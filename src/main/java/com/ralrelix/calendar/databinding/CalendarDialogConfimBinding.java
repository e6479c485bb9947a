/*
 * Ties the confirmation dialog layout to typed fields for a content frame, a bottom bar, two
 * shaped text actions and a content text view. The inflate overloads produce the view tree and
 * delegate to bind. bind finds each child in turn and returns one instance with final references,
 * or throws on the first view it cannot find.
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

public final class CalendarDialogConfimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ShapeLinearLayout llBottom;

  /**
   * tvAdd and tvClose are ShapeTextViews, so code that reads them must expect that type rather
   * than a plain TextView.
   */
  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final ShapeTextView tvClose;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this constructor, after a successful lookup for every argument.
   */
  private CalendarDialogConfimBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ShapeLinearLayout llBottom,
      @NonNull ShapeTextView tvAdd, @NonNull ShapeTextView tvClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llBottom = llBottom;
    this.tvAdd = tvAdd;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogConfimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogConfimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with the parent's layout parameters. It is attached only
    // below, so attachToParent true also requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_dialog_confim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogConfimBinding bind(@NonNull View rootView) {
    // Five lookups run in the order fl_content, ll_bottom, tv_add, tv_close, tv_content. If tv_add
    // and tv_content are both absent, only tv_add is named, because the first null breaks out at
    // once.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ShapeLinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapeTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ShapeTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; anything else throws a ClassCastException at
      // this cast.
      return new CalendarDialogConfimBinding((LinearLayout) rootView, flContent, llBottom, tvAdd,
          tvClose, tvContent);
    }
    // Runs only after a break, when id holds the view that was not found; the exception text
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
