/*
 * Binds the agreement-policies screen: inflate builds the view tree from its layout, and bind
 * collects the title include and three item text views, then wraps them with the root
 * LinearLayout. The title child is stored not as a raw view but as a CalendarLayoutTitleBinding
 * made from it, so callers reach its inner views through llTitle. Lookups run in a fixed order and
 * stop at the first absent ID.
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

import com.ralrelix.calendar.R;

public final class CalendarActivityAgreementPoliciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title layout, built in bind from the view found under
   * ll_title.
   */
  @NonNull
  public final CalendarLayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem7;

  private CalendarActivityAgreementPoliciesBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayoutTitleBinding llTitle, @NonNull TextView tvItem3,
      @NonNull TextView tvItem4, @NonNull TextView tvItem7) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem7 = tvItem7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityAgreementPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityAgreementPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the root itself.
    View root = inflater.inflate(R.layout.calendar_activity_agreement_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityAgreementPoliciesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_title;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from the nested bind on the next step.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      CalendarLayoutTitleBinding binding_llTitle = CalendarLayoutTitleBinding.bind(llTitle);

      id = R.id.tv_item_3;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item_4;
      TextView tvItem4 = rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item_7;
      TextView tvItem7 = rootView.findViewById(id);
      if (tvItem7 == null) {
        break missingId;
      }

      return new CalendarActivityAgreementPoliciesBinding((LinearLayout) rootView, binding_llTitle,
          tvItem3, tvItem4, tvItem7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
