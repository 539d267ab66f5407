/*
 * Binds the dialog_phone_login layout: a RelativeLayout root with nine required children, namely
 * two ImageViews, a CheckBox, an ImageButton, two EditTexts and three TextViews. inflate produces
 * the view tree and passes its root to bind. bind finds each child by id in its declared order and
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The public fields are therefore never null on a returned instance.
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

public final class DialogPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as an ImageView under btn_login. Any other view type at that id would break the
   * assignment in bind.
   */
  @NonNull
  public final ImageView btnLogin;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final ImageButton imgbtnBack;

  /**
   * pageLoginEdphone and pageLoginEdpswd are separate EditTexts, each required by bind under its
   * own id.
   */
  @NonNull
  public final EditText pageLoginEdphone;

  @NonNull
  public final EditText pageLoginEdpswd;

  @NonNull
  public final TextView pageLoginLt1;

  @NonNull
  public final TextView tvForgetPswd;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so a binding exists only after bind has found all nine children.
   */
  private DialogPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnLogin,
      @NonNull CheckBox cbEye, @NonNull ImageView imgX, @NonNull ImageButton imgbtnBack,
      @NonNull EditText pageLoginEdphone, @NonNull EditText pageLoginEdpswd,
      @NonNull TextView pageLoginLt1, @NonNull TextView tvForgetPswd, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbEye = cbEye;
    this.imgX = imgX;
    this.imgbtnBack = imgbtnBack;
    this.pageLoginEdphone = pageLoginEdphone;
    this.pageLoginEdpswd = pageLoginEdpswd;
    this.pageLoginLt1 = pageLoginLt1;
    this.tvForgetPswd = tvForgetPswd;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below. When attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break leaves id set to the view that
      // failed. With btn_login missing, that is the id reported, whatever else is absent.
      id = R.id.btn_login;
      ImageView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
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

      // The two EditText lookups come after the ImageButton. Missing views earlier in this
      // sequence are reported before any EditText.
      id = R.id.page_login_edphone;
      EditText pageLoginEdphone = ViewBindings.findChildViewById(rootView, id);
      if (pageLoginEdphone == null) {
        break missingId;
      }

      id = R.id.page_login_edpswd;
      EditText pageLoginEdpswd = ViewBindings.findChildViewById(rootView, id);
      if (pageLoginEdpswd == null) {
        break missingId;
      }

      id = R.id.page_login_lt1;
      TextView pageLoginLt1 = ViewBindings.findChildViewById(rootView, id);
      if (pageLoginLt1 == null) {
        break missingId;
      }

      id = R.id.tv_forget_pswd;
      TextView tvForgetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPswd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Only reachable when all nine lookups succeeded. The root must be a RelativeLayout,
      // otherwise the cast throws ClassCastException.
      return new DialogPhoneLoginBinding((RelativeLayout) rootView, btnLogin, cbEye, imgX,
          imgbtnBack, pageLoginEdphone, pageLoginEdpswd, pageLoginLt1, tvForgetPswd, tvRegister);
    }
    // Resolves the failing id to its resource name so the exception message names the view from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
