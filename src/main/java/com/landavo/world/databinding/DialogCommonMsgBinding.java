/*
 * Binds the dialog_common_msg layout: a RelativeLayout root holding three TextViews found by the
 * ids for cancel, confirm and content. inflate turns the layout into views and hands the root to
 * bind. bind finds each child by id in a fixed order and either returns a binding that holds all
 * three or throws, naming the first one absent. Callers read the public fields only after bind has
 * returned.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class DialogCommonMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diagCommonMsgBtncancel;

  @NonNull
  public final TextView diagCommonMsgBtnsure;

  @NonNull
  public final TextView diagCommonMsgContent;

  private DialogCommonMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView diagCommonMsgBtncancel, @NonNull TextView diagCommonMsgBtnsure,
      @NonNull TextView diagCommonMsgContent) {
    this.rootView = rootView;
    this.diagCommonMsgBtncancel = diagCommonMsgBtncancel;
    this.diagCommonMsgBtnsure = diagCommonMsgBtnsure;
    this.diagCommonMsgContent = diagCommonMsgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attachment is left to the next step.
    // That way addView runs once, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.dialog_common_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonMsgBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the failing id. If
      // cancel is missing, the exception names diag_common_msg_btncancel even when later views are
      // also missing.
      id = R.id.diag_common_msg_btncancel;
      TextView diagCommonMsgBtncancel = ViewBindings.findChildViewById(rootView, id);
      if (diagCommonMsgBtncancel == null) {
        break missingId;
      }

      id = R.id.diag_common_msg_btnsure;
      TextView diagCommonMsgBtnsure = ViewBindings.findChildViewById(rootView, id);
      if (diagCommonMsgBtnsure == null) {
        break missingId;
      }

      id = R.id.diag_common_msg_content;
      TextView diagCommonMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (diagCommonMsgContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogCommonMsgBinding((RelativeLayout) rootView, diagCommonMsgBtncancel,
          diagCommonMsgBtnsure, diagCommonMsgContent);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message reads as
    // the layout's id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
