/*
 * Wraps the personinfo_tips_dialog layout and exposes its three TextViews as typed final fields
 * under a RelativeLayout root. inflate creates the tree and hands it to bind, which looks up each
 * id in turn and constructs the binding only when all three are found. Otherwise it throws with
 * the resource name of the first absent id, so a returned binding never holds a null field.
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

public final class PersoninfoTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView personinfoDiaBtnagree;

  @NonNull
  public final TextView personinfoDiaRefuse;

  @NonNull
  public final TextView personinfoDiaTvcontent;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private PersoninfoTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView personinfoDiaBtnagree, @NonNull TextView personinfoDiaRefuse,
      @NonNull TextView personinfoDiaTvcontent) {
    this.rootView = rootView;
    this.personinfoDiaBtnagree = personinfoDiaBtnagree;
    this.personinfoDiaRefuse = personinfoDiaRefuse;
    this.personinfoDiaTvcontent = personinfoDiaTvcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersoninfoTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersoninfoTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Attaching happens only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.personinfo_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersoninfoTipsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The final statement in this block returns, so code after the block runs only when a lookup
    // broke out with id set to the missing view.
    missingId: {
      id = R.id.personinfo_dia_btnagree;
      TextView personinfoDiaBtnagree = ViewBindings.findChildViewById(rootView, id);
      if (personinfoDiaBtnagree == null) {
        break missingId;
      }

      id = R.id.personinfo_dia_refuse;
      TextView personinfoDiaRefuse = ViewBindings.findChildViewById(rootView, id);
      if (personinfoDiaRefuse == null) {
        break missingId;
      }

      id = R.id.personinfo_dia_tvcontent;
      TextView personinfoDiaTvcontent = ViewBindings.findChildViewById(rootView, id);
      if (personinfoDiaTvcontent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even when all
      // three views were found.
      return new PersoninfoTipsDialogBinding((RelativeLayout) rootView, personinfoDiaBtnagree,
          personinfoDiaRefuse, personinfoDiaTvcontent);
    }
    // If personinfo_dia_refuse were missing, id would hold that id here after
    // personinfo_dia_btnagree had been found, and its full resource name would be used.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result promised by bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
