/*
 * Binds the main_layout layout, holding its root plus a loading image, a top container and a
 * WebView. inflate feeds the inflated root to bind, which checks img_loading, page_topview and
 * webview in that order. Instead of returning a partly filled object, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RelativeLayout pageTopview;

  @NonNull
  public final WebView webview;

  private MainLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLoading,
      @NonNull RelativeLayout pageTopview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.pageTopview = pageTopview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView; pass false, or use the
   * one-argument overload, when there is no container.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root below keeps attaching in one place, so the root is
    // attached at most once while still getting layout params from parent.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so on a break it holds the ID that was not found, for
    // example R.id.webview when only the WebView is absent.
    missingId: {
      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.page_topview;
      RelativeLayout pageTopview = ViewBindings.findChildViewById(rootView, id);
      if (pageTopview == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new MainLayoutBinding((RelativeLayout) rootView, imgLoading, pageTopview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
