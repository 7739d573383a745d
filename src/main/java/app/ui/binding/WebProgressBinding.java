/*
 * Abstract data-binding base for a web page with a loading indicator: it holds an overlay view, a
 * progress bar and a WebView from a subclass, and a Boolean loading variable set through
 * setLoading.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebProgressBinding extends ViewDataBinding {
    public final View overlay;
    public final ProgressBar progressBar;
    public final WebView webView;
    protected Boolean loading;

    protected WebProgressBinding(Object bindingComponent, View view, int localFieldCount, View overlay, ProgressBar progressBar2, WebView webView2) {
        super(bindingComponent, view, localFieldCount);
        this.overlay = overlay;
        this.progressBar = progressBar2;
        this.webView = webView2;
    }

    public abstract void setLoading(Boolean bool);
}
