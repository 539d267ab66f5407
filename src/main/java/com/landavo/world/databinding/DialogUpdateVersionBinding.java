/*
 * Binds the dialog_update_version layout to typed fields. inflate inflates the layout and passes
 * its root to bind, which finds six child views in a fixed order and builds the object only if all
 * of them exist. A missing ID raises a NullPointerException that names it, so every field of a
 * returned instance is non-null.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDown;

  @NonNull
  public final TextView diagUpdateVContent;

  /**
   * bind finds this field under R.id.progress, so the layout ID differs from the field name; look
   * for progress when editing the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownProgress;

  @NonNull
  public final TextView tvVersion;

  /**
   * A RelativeLayout found among the root's children, separate from rootView.
   */
  @NonNull
  public final RelativeLayout updateView;

  private DialogUpdateVersionBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDown,
      @NonNull TextView diagUpdateVContent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDownProgress, @NonNull TextView tvVersion,
      @NonNull RelativeLayout updateView) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.diagUpdateVContent = diagUpdateVContent;
    this.progressBar = progressBar;
    this.tvDownProgress = tvDownProgress;
    this.tvVersion = tvVersion;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it
   * directly; with false the root is returned detached.
   */
  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params derived from parent, while
    // the manual addView below is the only attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run btn_down, diag_update_v_content, progress, tv_down_progress, tv_version,
    // update_view, and id is set before each one. After a break, id names the first absent view:
    // if tv_version is missing, id is R.id.tv_version and update_view is never checked.
    missingId: {
      id = R.id.btn_down;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.diag_update_v_content;
      TextView diagUpdateVContent = ViewBindings.findChildViewById(rootView, id);
      if (diagUpdateVContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_down_progress;
      TextView tvDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.update_view;
      RelativeLayout updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      return new DialogUpdateVersionBinding((RelativeLayout) rootView, btnDown, diagUpdateVContent,
          progressBar, tvDownProgress, tvVersion, updateView);
    }
    // Turns the numeric ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
