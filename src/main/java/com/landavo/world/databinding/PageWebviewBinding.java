/*
 * Wraps the page_webview layout, pairing a nested binding for the page_topview child with the
 * WebView child. inflate creates the tree and bind resolves both children, throwing with the
 * resource name of the first id it cannot find.
 */
package com.landavo.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landavo.world.R;

public final class PageWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested binding rather than a plain view, so callers reach the top view's children
   * through this field.
   */
  @NonNull
  public final PageCommonTopviewBinding pageTopview;

  @NonNull
  public final WebView webview;

  private PageWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PageCommonTopviewBinding pageTopview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pageTopview = pageTopview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.page_topview;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View pageTopview = ViewBindings.findChildViewById(rootView, id);
      if (pageTopview == null) {
        break missingId;
      }
      // The nested bind runs before webview is looked up, so any exception it throws propagates
      // out of this bind before a missing webview could be reported.
      PageCommonTopviewBinding binding_pageTopview = PageCommonTopviewBinding.bind(pageTopview);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a RelativeLayout.
      return new PageWebviewBinding((RelativeLayout) rootView, binding_pageTopview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with page_topview present and webview absent, id holds R.id.webview here, and its
    // resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
