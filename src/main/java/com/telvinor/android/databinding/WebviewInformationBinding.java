/*
 * Wraps the layout webview_information: a root RelativeLayout holding a WebView and a ProgressBar,
 * each found by id once. Both inflate overloads inflate the layout and pass its root to bind. bind
 * is the only caller of the private constructor, so it either yields a binding with both views set
 * or throws naming the first missing one.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;

public final class WebviewInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final WebView webview;

  private WebviewInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar webViewProgressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webViewProgressBar = webViewProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the check below; parent is used only to derive layout params, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The ProgressBar is looked up before the WebView, so a layout missing both reports
    // id/webViewProgressBar.
    missingId: {
      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new WebviewInformationBinding((RelativeLayout) rootView, webViewProgressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
