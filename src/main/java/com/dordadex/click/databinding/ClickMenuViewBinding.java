/*
 * Binds the click_menu_view layout: a RelativeLayout root holding home, move and start ImageViews
 * and a ShapeTextView. bind resolves iv_home, iv_move, iv_start and shapeTextView in that order,
 * and builds the binding only when all four exist. Otherwise it throws a NullPointerException
 * naming the first id not found. Unlike the activity bindings above, getRoot returns a
 * RelativeLayout.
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

public final class ClickMenuViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * The constructor is private; only bind constructs it, after every lookup has succeeded.
   */
  private ClickMenuViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivMove, @NonNull ImageView ivStart,
      @NonNull ShapeTextView shapeTextView) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivMove = ivMove;
    this.ivStart = ivStart;
    this.shapeTextView = shapeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not the parent, because attachment is deferred to the
    // addView below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.click_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = rootView.findViewById(id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.shapeTextView;
      ShapeTextView shapeTextView = rootView.findViewById(id);
      if (shapeTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with
      // ClassCastException.
      return new ClickMenuViewBinding((RelativeLayout) rootView, ivHome, ivMove, ivStart,
          shapeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
