/*
 * Binds the one_key_login layout: inflate inflates it, and bind looks up img_other, imgbtn_back
 * and page_topview under the root, in that order. The object is built only when all three exist.
 * Otherwise a NullPointerException names the first missing ID, so callers never see a null field.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class OneKeyLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOther;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final RelativeLayout pageTopview;

  private OneKeyLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOther,
      @NonNull ImageButton imgbtnBack, @NonNull RelativeLayout pageTopview) {
    this.rootView = rootView;
    this.imgOther = imgOther;
    this.imgbtnBack = imgbtnBack;
    this.pageTopview = pageTopview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false supplies layout params without attaching, leaving the single
    // attach to the branch below.
    View root = inflater.inflate(R.layout.one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out, for example
    // R.id.page_topview if only that view is absent.
    missingId: {
      id = R.id.img_other;
      ImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.imgbtn_back;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      id = R.id.page_topview;
      RelativeLayout pageTopview = ViewBindings.findChildViewById(rootView, id);
      if (pageTopview == null) {
        break missingId;
      }

      return new OneKeyLoginBinding((RelativeLayout) rootView, imgOther, imgbtnBack, pageTopview);
    }
    // Builds the exception text from the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
