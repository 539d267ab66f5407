/*
 * Wraps the page_phone_login layout so callers reach its fourteen child views through typed final
 * fields instead of repeated id lookups. Callers either call inflate, which builds the view tree
 * and passes it to bind, or call bind on a tree they already hold. bind resolves every id before
 * it constructs the object, so a binding is either returned with every field non-null or not
 * returned at all. The root of the tree must be a RelativeLayout, and getRoot returns the view
 * that the caller places on screen.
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

public final class PagePhoneLoginBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which satisfies the ViewBinding contract while keeping
   * the concrete RelativeLayout type for callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbGouxuan;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final ImageView imgkefu;

  @NonNull
  public final EditText pageLoginEdphone;

  @NonNull
  public final EditText pageLoginEdpswd;

  @NonNull
  public final TextView pageLoginLt1;

  @NonNull
  public final RelativeLayout pageTopview;

  @NonNull
  public final TextView tvForgetPswd;

  @NonNull
  public final TextView tvHeelo;

  @NonNull
  public final TextView tvProto;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private PagePhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbEye, @NonNull CheckBox cbGouxuan, @NonNull ImageView imgX,
      @NonNull ImageButton imgbtnBack, @NonNull ImageView imgkefu,
      @NonNull EditText pageLoginEdphone, @NonNull EditText pageLoginEdpswd,
      @NonNull TextView pageLoginLt1, @NonNull RelativeLayout pageTopview,
      @NonNull TextView tvForgetPswd, @NonNull TextView tvHeelo, @NonNull TextView tvProto,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbEye = cbEye;
    this.cbGouxuan = cbGouxuan;
    this.imgX = imgX;
    this.imgbtnBack = imgbtnBack;
    this.imgkefu = imgkefu;
    this.pageLoginEdphone = pageLoginEdphone;
    this.pageLoginEdpswd = pageLoginEdpswd;
    this.pageLoginLt1 = pageLoginLt1;
    this.pageTopview = pageTopview;
    this.tvForgetPswd = tvForgetPswd;
    this.tvHeelo = tvHeelo;
    this.tvProto = tvProto;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static PagePhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. Attaching is then done explicitly, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required view fails
    // here even after addView has put the root into parent.
    return bind(root);
  }

  @NonNull
  public static PagePhoneLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block's last statement returns, so control reaches the code after the block only through
    // a break, and id then names the view that was not found.
    missingId: {
      // id is reassigned before each lookup so that it always holds the id being checked at the
      // moment a break fires.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.cb_gouxuan;
      CheckBox cbGouxuan = ViewBindings.findChildViewById(rootView, id);
      if (cbGouxuan == null) {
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

      id = R.id.imgkefu;
      ImageView imgkefu = ViewBindings.findChildViewById(rootView, id);
      if (imgkefu == null) {
        break missingId;
      }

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

      id = R.id.page_topview;
      RelativeLayout pageTopview = ViewBindings.findChildViewById(rootView, id);
      if (pageTopview == null) {
        break missingId;
      }

      id = R.id.tv_forget_pswd;
      TextView tvForgetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPswd == null) {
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

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast assumes rootView is the top of this layout. A view of another type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new PagePhoneLoginBinding((RelativeLayout) rootView, btnLogin, cbEye, cbGouxuan, imgX,
          imgbtnBack, imgkefu, pageLoginEdphone, pageLoginEdpswd, pageLoginLt1, pageTopview,
          tvForgetPswd, tvHeelo, tvProto, tvRegister);
    }
    // The label and this local share a name but live in separate namespaces. For example, if
    // cb_eye is absent, btn_login is found, id holds R.id.cb_eye at the break, and getResourceName
    // turns it into a readable name such as com.landavo.world:id/cb_eye for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
