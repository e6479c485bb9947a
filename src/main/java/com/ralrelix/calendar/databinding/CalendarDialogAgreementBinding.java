/*
 * Ties the agreement dialog layout to typed fields for cancel and submit buttons, a content text
 * view and a divider view. The inflate overloads create the tree and end in bind, which finds all
 * four children and wraps them with a ShapeLinearLayout root. A missing child makes bind throw,
 * naming the first one not found.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeLinearLayout;
import com.ralrelix.calendar.R;

public final class CalendarDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogSubmit;

  @NonNull
  public final TextView tvContent;

  /**
   * Held only as a plain View, so callers get View methods and nothing more without a cast.
   */
  @NonNull
  public final View viewLine;

  private CalendarDialogAgreementBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogSubmit, @NonNull TextView tvContent,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogSubmit = btnDialogSubmit;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view itself. The optional
    // attach below then adds it once, only when requested.
    View root = inflater.inflate(R.layout.calendar_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogAgreementBinding bind(@NonNull View rootView) {
    // The order is cancel button, submit button, content text, divider. Whichever absent view
    // comes first in that order is the one reported.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_submit;
      Button btnDialogSubmit = rootView.findViewById(id);
      if (btnDialogSubmit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // This root is a ShapeLinearLayout rather than a plain LinearLayout, and the cast throws a
      // ClassCastException for any other type.
      return new CalendarDialogAgreementBinding((ShapeLinearLayout) rootView, btnDialogCancel,
          btnDialogSubmit, tvContent, viewLine);
    }
    // id still holds the lookup that returned null, and its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
