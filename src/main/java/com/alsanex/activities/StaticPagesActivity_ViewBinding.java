/*
 * Connects StaticPagesActivity's webView field to the required webView view in source. unbind
 * nulls it and throws if called twice.
 */
package com.alsanex.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class StaticPagesActivity_ViewBinding implements Unbinder {
  private StaticPagesActivity target;

  public StaticPagesActivity_ViewBinding(StaticPagesActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    StaticPagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
