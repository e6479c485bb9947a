/*
 * Binds the click_success_view layout: a RelativeLayout root with move and ok ImageViews and a
 * ShapeTextView. bind checks iv_move, iv_ok and shapeTextView in order. It returns the binding
 * only when all three are present and otherwise throws a NullPointerException that names the
 * missing id.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.mclibrary.views.shape.ShapeTextView;
import com.dordadex.click.R;

public final class ClickSuccessViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ShapeTextView shapeTextView;

  private ClickSuccessViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMove,
      @NonNull ImageView ivOk, @NonNull ShapeTextView shapeTextView) {
    this.rootView = rootView;
    this.ivMove = ivMove;
    this.ivOk = ivOk;
    this.shapeTextView = shapeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is kept unattached so bind sees the layout root. The parent still supplies layout
    // parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.click_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickSuccessViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the failing view. For example,
    // it holds R.id.iv_ok when iv_move exists but iv_ok does not.
    missingId: {
      id = R.id.iv_move;
      ImageView ivMove = rootView.findViewById(id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.shapeTextView;
      ShapeTextView shapeTextView = rootView.findViewById(id);
      if (shapeTextView == null) {
        break missingId;
      }

      // This requires a RelativeLayout root for the cast.
      return new ClickSuccessViewBinding((RelativeLayout) rootView, ivMove, ivOk, shapeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
