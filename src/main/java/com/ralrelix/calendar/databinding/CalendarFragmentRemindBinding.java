/*
 * Collects the nine required child views of calendar_fragment_remind, which is rooted at a
 * RelativeLayout, into final public fields. inflate creates the view tree and passes its root to
 * bind. bind resolves each child by id in a fixed order and builds the instance only when all are
 * found. Otherwise it throws NullPointerException with the resource name of the missing view. The
 * object keeps no other state.
 */
package com.ralrelix.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrelix.calendar.R;

public final class CalendarFragmentRemindBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRemindAdd;

  @NonNull
  public final LinearLayout llRemindTop;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The calendar layout uses the same recy_view id; each binding searches only under its own root,
   * so they resolve to different views.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRemindDate;

  @NonNull
  public final TextView tvRemindEdit;

  @NonNull
  public final TextView tvRemindName;

  /**
   * Private; the values come from bind, already null-checked.
   */
  private CalendarFragmentRemindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRemindAdd, @NonNull LinearLayout llRemindTop,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView recyView, @NonNull TextView tvCountDown,
      @NonNull TextView tvRemindDate, @NonNull TextView tvRemindEdit,
      @NonNull TextView tvRemindName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRemindAdd = ivRemindAdd;
    this.llRemindTop = llRemindTop;
    this.llTitle = llTitle;
    this.recyView = recyView;
    this.tvCountDown = tvCountDown;
    this.tvRemindDate = tvRemindDate;
    this.tvRemindEdit = tvRemindEdit;
    this.tvRemindName = tvRemindName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; passing parent lets the root
    // take layout params from it.
    View root = inflater.inflate(R.layout.calendar_fragment_remind, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The break skips the constructor call. For example, if llTitle is absent, id is R.id.ll_title
    // at the break, and recyView and everything after it are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_remind_add;
      ImageView ivRemindAdd = rootView.findViewById(id);
      if (ivRemindAdd == null) {
        break missingId;
      }

      id = R.id.ll_remind_top;
      LinearLayout llRemindTop = rootView.findViewById(id);
      if (llRemindTop == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recy_view;
      RecyclerView recyView = rootView.findViewById(id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_remind_date;
      TextView tvRemindDate = rootView.findViewById(id);
      if (tvRemindDate == null) {
        break missingId;
      }

      id = R.id.tv_remind_edit;
      TextView tvRemindEdit = rootView.findViewById(id);
      if (tvRemindEdit == null) {
        break missingId;
      }

      id = R.id.tv_remind_name;
      TextView tvRemindName = rootView.findViewById(id);
      if (tvRemindName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type throws ClassCastException.
      return new CalendarFragmentRemindBinding((RelativeLayout) rootView, ivBack, ivRemindAdd,
          llRemindTop, llTitle, recyView, tvCountDown, tvRemindDate, tvRemindEdit, tvRemindName);
    }
    // Reached only after a break, where id is the first id for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
