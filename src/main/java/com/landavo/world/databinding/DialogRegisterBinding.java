/*
 * Holds typed references to the views of the dialog_register layout, so callers can read and wire
 * them without doing their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up twelve child IDs in a fixed order and calls the private constructor
 * only after all of them are found. Any absent ID ends binding with a NullPointerException naming
 * that ID, so no returned instance holds a null field.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMsgcode;

  /**
   * Typed as ImageView rather than Button, so only ImageView and View methods are available on it.
   */
  @NonNull
  public final ImageView btnRegister;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbEye2;

  @NonNull
  public final EditText edInvitecode;

  @NonNull
  public final EditText edMsgcode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edPswd;

  @NonNull
  public final EditText edPswd2;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final TextView pageLoginLt1;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; the fields are final,
   * so views cannot be swapped after construction.
   */
  private DialogRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMsgcode,
      @NonNull ImageView btnRegister, @NonNull CheckBox cbEye, @NonNull CheckBox cbEye2,
      @NonNull EditText edInvitecode, @NonNull EditText edMsgcode, @NonNull EditText edPhone,
      @NonNull EditText edPswd, @NonNull EditText edPswd2, @NonNull ImageView imgX,
      @NonNull ImageButton imgbtnBack, @NonNull TextView pageLoginLt1) {
    this.rootView = rootView;
    this.btnMsgcode = btnMsgcode;
    this.btnRegister = btnRegister;
    this.cbEye = cbEye;
    this.cbEye2 = cbEye2;
    this.edInvitecode = edInvitecode;
    this.edMsgcode = edMsgcode;
    this.edPhone = edPhone;
    this.edPswd = edPswd;
    this.edPswd2 = edPswd2;
    this.imgX = imgX;
    this.imgbtnBack = imgbtnBack;
    this.pageLoginLt1 = pageLoginLt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and comes back
   * detached for the caller to place.
   */
  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since parent.addView is called on it with
   * no check.
   */
  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the attach to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    // For example, inflate(inflater, container, true) appends the root as container's last child
    // before binding, while false returns the same root detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are matched by ID alone; a child of another type under a listed ID fails with
   * ClassCastException on assignment, not with the missing-view error.
   */
  @NonNull
  public static DialogRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. For example, if ed_phone is absent, the six earlier views are found, id is
    // R.id.ed_phone, and the five later lookups never run.
    missingId: {
      id = R.id.btn_msgcode;
      Button btnMsgcode = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgcode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      ImageView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.cb_eye2;
      CheckBox cbEye2 = ViewBindings.findChildViewById(rootView, id);
      if (cbEye2 == null) {
        break missingId;
      }

      id = R.id.ed_invitecode;
      EditText edInvitecode = ViewBindings.findChildViewById(rootView, id);
      if (edInvitecode == null) {
        break missingId;
      }

      id = R.id.ed_msgcode;
      EditText edMsgcode = ViewBindings.findChildViewById(rootView, id);
      if (edMsgcode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ed_pswd;
      EditText edPswd = ViewBindings.findChildViewById(rootView, id);
      if (edPswd == null) {
        break missingId;
      }

      id = R.id.ed_pswd2;
      EditText edPswd2 = ViewBindings.findChildViewById(rootView, id);
      if (edPswd2 == null) {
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

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogRegisterBinding((RelativeLayout) rootView, btnMsgcode, btnRegister, cbEye,
          cbEye2, edInvitecode, edMsgcode, edPhone, edPswd, edPswd2, imgX, imgbtnBack, pageLoginLt1
          );
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in id/ed_phone
    // in the case above, so the message names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
