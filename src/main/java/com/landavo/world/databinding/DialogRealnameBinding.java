/*
 * Binds the dialog_realname layout: a RelativeLayout root with seven required children, namely
 * three TextViews, a CheckBox, two EditTexts, an ImageView and an ImageButton. Inflation passes
 * the new root to bind. bind looks the children up by id in order and either returns a fully
 * populated binding or throws NullPointerException naming the first missing id.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class DialogRealnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here btn_sure is looked up as a TextView, unlike the ImageView under the same id in the
   * modify-password binding. Each binding holds the type its own layout gives that id.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CheckBox cbEye;

  /**
   * etCard and etName are separate EditTexts, each required by bind under its own id.
   */
  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final TextView pageLoginLt1;

  /**
   * Private, so only bind creates instances, and only after all seven views were found.
   */
  private DialogRealnameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSure,
      @NonNull CheckBox cbEye, @NonNull EditText etCard, @NonNull EditText etName,
      @NonNull ImageView imgX, @NonNull ImageButton imgbtnBack,
      @NonNull TextView pageLoginLt1) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbEye = cbEye;
    this.etCard = etCard;
    this.etName = etName;
    this.imgX = imgX;
    this.imgbtnBack = imgbtnBack;
    this.pageLoginLt1 = pageLoginLt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than through inflate. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealnameBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves it holding the failing id. A missing
      // btn_sure is reported first, ahead of any later missing view.
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img_x;
      ImageView imgX = ViewBindings.findChildViewById(rootView, id);
      if (imgX == null) {
        break missingId;
      }

      id = R.id.imgbtn_back;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      id = R.id.page_login_lt1;
      TextView pageLoginLt1 = ViewBindings.findChildViewById(rootView, id);
      if (pageLoginLt1 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new DialogRealnameBinding((RelativeLayout) rootView, btnSure, cbEye, etCard, etName,
          imgX, imgbtnBack, pageLoginLt1);
    }
    // Maps the last id tried to its resource name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
