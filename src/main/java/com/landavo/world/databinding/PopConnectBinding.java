/*
 * Wraps the pop_connect layout, whose root is a LinearLayout rather than the RelativeLayout used
 * by the other bindings, and exposes ten child views: an ImageView, three LinearLayouts and six
 * TextViews. inflate builds the tree from the layout and passes it to bind, the single place where
 * views are resolved. bind checks each id in a fixed order and constructs the binding only when
 * every one is present. On the first absent id it throws with that id's resource name, so a
 * returned binding has no null fields.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

/**
 * Instances are immutable: every field is final and set once from bind through the private
 * constructor.
 */
public final class PopConnectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return the concrete layout type while still meeting
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMailcopy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqcopy;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvWxcopy;

  /**
   * Private so that only bind, which has already rejected null lookups, can call it.
   */
  private PopConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgX,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llQq, @NonNull LinearLayout llWx,
      @NonNull TextView tvEmail, @NonNull TextView tvMailcopy, @NonNull TextView tvQq,
      @NonNull TextView tvQqcopy, @NonNull TextView tvWx, @NonNull TextView tvWxcopy) {
    this.rootView = rootView;
    this.imgX = imgX;
    this.llEmail = llEmail;
    this.llQq = llQq;
    this.llWx = llWx;
    this.tvEmail = tvEmail;
    this.tvMailcopy = tvMailcopy;
    this.tvQq = tvQq;
    this.tvQqcopy = tvQqcopy;
    this.tvWx = tvWx;
    this.tvWxcopy = tvWxcopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the caller must add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though false prevents attaching. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopConnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the first missing view. The
    // return at the end means the code after the block runs only after a break.
    missingId: {
      id = R.id.img_x;
      // img_x also appears in the login and register layouts. The search is limited to this
      // rootView, so those layouts do not affect it.
      ImageView imgX = ViewBindings.findChildViewById(rootView, id);
      if (imgX == null) {
        break missingId;
      }

      id = R.id.ll_email;
      // The generic lookup casts the found view to LinearLayout. A different view type under this
      // id throws ClassCastException instead of breaking out.
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_mailcopy;
      TextView tvMailcopy = ViewBindings.findChildViewById(rootView, id);
      if (tvMailcopy == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qqcopy;
      TextView tvQqcopy = ViewBindings.findChildViewById(rootView, id);
      if (tvQqcopy == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_wxcopy;
      TextView tvWxcopy = ViewBindings.findChildViewById(rootView, id);
      if (tvWxcopy == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Passing a tree whose root is a
      // RelativeLayout fails here after all lookups succeed.
      return new PopConnectBinding((LinearLayout) rootView, imgX, llEmail, llQq, llWx, tvEmail,
          tvMailcopy, tvQq, tvQqcopy, tvWx, tvWxcopy);
    }
    // The label and this local share a name without conflict. For example, if tv_qqcopy is absent,
    // the seven earlier ids resolve, id equals R.id.tv_qqcopy, and getResourceName yields its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw keeps bind and both inflate methods from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
