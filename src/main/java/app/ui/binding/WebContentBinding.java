/*
 * Base binding that holds a root view, a WebView and a nullable url field for a subclass. It
 * declares no setter for the url and loads nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

  @NonNull
  public final View viewRoot;
  @NonNull
  public final WebView webView;
  @Nullable
  protected String url;

  protected WebContentBinding(Object bindingComponent, View root, int localFieldCount, View viewRoot, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.viewRoot = viewRoot;
    this.webView = webView;
  }
}
