/*
 * Wraps the page_register layout and exposes its seventeen child views, buttons, check boxes and
 * text fields among them, as typed final fields. Both inflate methods create the tree from the
 * layout and funnel it into bind. bind finds each id under the given root in a fixed order and
 * builds the binding only when all of them exist. On the first absent id it throws with that id's
 * resource name, so partial bindings never escape. Several ids, such as btn_login, img_x and
 * page_topview, match ids in other layouts; each lookup is confined to the root passed in, so the
 * same id in another layout does not interfere.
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

/**
 * Fields are final and assigned once in the private constructor, so a binding always points at the
 * same views for its whole life.
 */
public final class PageRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button here, whereas the phone login binding declares the same id as a TextView.
   * Each binding's field type follows its own layout.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnMsgcode;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbEye2;

  @NonNull
  public final CheckBox cbProto;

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

  @NonNull
  public final RelativeLayout pageTopview;

  @NonNull
  public final TextView tvHeelo;

  @NonNull
  public final TextView tvProto;

  /**
   * Only bind calls this constructor, and it does so after every lookup has returned a non-null
   * view.
   */
  private PageRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnMsgcode, @NonNull TextView btnRegister, @NonNull CheckBox cbEye,
      @NonNull CheckBox cbEye2, @NonNull CheckBox cbProto, @NonNull EditText edInvitecode,
      @NonNull EditText edMsgcode, @NonNull EditText edPhone, @NonNull EditText edPswd,
      @NonNull EditText edPswd2, @NonNull ImageView imgX, @NonNull ImageButton imgbtnBack,
      @NonNull TextView pageLoginLt1, @NonNull RelativeLayout pageTopview,
      @NonNull TextView tvHeelo, @NonNull TextView tvProto) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnMsgcode = btnMsgcode;
    this.btnRegister = btnRegister;
    this.cbEye = cbEye;
    this.cbEye2 = cbEye2;
    this.cbProto = cbProto;
    this.edInvitecode = edInvitecode;
    this.edMsgcode = edMsgcode;
    this.edPhone = edPhone;
    this.edPswd = edPswd;
    this.edPswd2 = edPswd2;
    this.imgX = imgX;
    this.imgbtnBack = imgbtnBack;
    this.pageLoginLt1 = pageLoginLt1;
    this.pageTopview = pageTopview;
    this.tvHeelo = tvHeelo;
    this.tvProto = tvProto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching happens just below, and only when requested.
    View root = inflater.inflate(R.layout.page_register, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so a call with attachToParent true and a null parent fails
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id first and then looks it up, so when a break leaves the block, id is
    // exactly the first id that could not be found.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById is generic over the view type, so the assignment casts the found view to
      // Button. A view of an incompatible type in the layout would throw ClassCastException rather
      // than breaking out.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_msgcode;
      Button btnMsgcode = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgcode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      // btn_register is read as a TextView, not a Button, so any TextView subclass in the layout
      // satisfies it.
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cb_proto;
      CheckBox cbProto = ViewBindings.findChildViewById(rootView, id);
      if (cbProto == null) {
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

      id = R.id.page_topview;
      RelativeLayout pageTopview = ViewBindings.findChildViewById(rootView, id);
      if (pageTopview == null) {
        break missingId;
      }

      id = R.id.tv_heelo;
      TextView tvHeelo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeelo == null) {
        break missingId;
      }

      id = R.id.tv_proto;
      TextView tvProto = ViewBindings.findChildViewById(rootView, id);
      if (tvProto == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Passing the root of a different layout
      // fails here even if every id happened to be found.
      return new PageRegisterBinding((RelativeLayout) rootView, btnLogin, btnMsgcode, btnRegister,
          cbEye, cbEye2, cbProto, edInvitecode, edMsgcode, edPhone, edPswd, edPswd2, imgX,
          imgbtnBack, pageLoginLt1, pageTopview, tvHeelo, tvProto);
    }
    // Reached only through a break. The local reuses the label's name without conflict. If
    // ed_pswd2 were missing, everything up to ed_pswd would be found, id would equal
    // R.id.ed_pswd2, and the message would carry that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so the @NonNull result of bind and both inflate
    // methods holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
