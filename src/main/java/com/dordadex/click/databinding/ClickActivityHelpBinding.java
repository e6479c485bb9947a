/*
 * Binds the click_activity_help layout: a LinearLayout root with a back ImageView and a TextView.
 * bind looks up iv_back and then tv_tp, and returns a binding only when both exist. Otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.dordadex.click.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordadex.click.R;

public final class ClickActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTp;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ClickActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTp = tvTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets the layout root, then attached
    // manually. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.click_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickActivityHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tp;
      TextView tvTp = rootView.findViewById(id);
      if (tvTp == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other view type throws ClassCastException
      // here.
      return new ClickActivityHelpBinding((LinearLayout) rootView, ivBack, tvTp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
