package app.databinding;

import android.view.View;
import android.webkit.WebView;

import vellalor.databinding.ViewDataBinding;

/**
 * Abstract binding that exposes a layout's single WebView as a final field and passes 0 to the
 * superclass constructor.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewBinding(Object obj, View view, WebView webView) {
        super(obj, view, 0);
        this.webView = webView;
    }
}
