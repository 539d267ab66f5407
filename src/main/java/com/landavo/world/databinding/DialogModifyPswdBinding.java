/*
 * Binds the dialog_modify_pswd layout, a RelativeLayout root with eleven required children: a
 * Button, two ImageViews, two CheckBoxes, four EditTexts, an ImageButton and a TextView. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by id in the order it
 * declares and stops at the first one not found. Because only bind calls the private constructor,
 * every field of a returned binding refers to a view found in that tree.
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

public final class DialogModifyPswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMsgcode;

  /**
   * Declared as ImageView because the child with id btn_sure is looked up as one. A different view
   * type under that id in the layout would fail at the assignment in bind.
   */
  @NonNull
  public final ImageView btnSure;

  /**
   * cbEye and cbEye2 are separate CheckBoxes with their own ids, and bind requires both.
   */
  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbEye2;

  @NonNull
  public final EditText edMsgcode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edPswd;

  /**
   * edPswd2 is a second EditText distinct from edPswd; both must exist under their own ids.
   */
  @NonNull
  public final EditText edPswd2;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final TextView pageLoginLt1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogModifyPswdBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMsgcode,
      @NonNull ImageView btnSure, @NonNull CheckBox cbEye, @NonNull CheckBox cbEye2,
      @NonNull EditText edMsgcode, @NonNull EditText edPhone, @NonNull EditText edPswd,
      @NonNull EditText edPswd2, @NonNull ImageView imgX, @NonNull ImageButton imgbtnBack,
      @NonNull TextView pageLoginLt1) {
    this.rootView = rootView;
    this.btnMsgcode = btnMsgcode;
    this.btnSure = btnSure;
    this.cbEye = cbEye;
    this.cbEye2 = cbEye2;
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

  @NonNull
  public static DialogModifyPswdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate is skipped here and done by hand below. A true flag therefore
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_modify_pswd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyPswdBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and each sets id first. The first missing view decides which
      // name ends up in the exception, even if several are absent.
      id = R.id.btn_msgcode;
      Button btnMsgcode = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgcode == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ImageView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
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

      id = R.id.ed_msgcode;
      // edMsgcode is checked only after both CheckBoxes are found. A layout missing several of
      // these views reports the earliest one in this order.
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

      // Reached only when all eleven lookups returned non-null. The cast requires the layout root
      // to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new DialogModifyPswdBinding((RelativeLayout) rootView, btnMsgcode, btnSure, cbEye,
          cbEye2, edMsgcode, edPhone, edPswd, edPswd2, imgX, imgbtnBack, pageLoginLt1);
    }
    // Converts the last id tried into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
