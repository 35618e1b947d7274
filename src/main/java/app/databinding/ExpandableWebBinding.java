/*
 * Abstract binding that holds a CoordinatorLayout, an ExpandableAppBarLayout, an action Button, a
 * WebView, a divider View and a title TextView. It forwards the tag object and root view to
 * ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class ExpandableWebBinding
  extends ViewDataBinding
{
  public final ExpandableAppBarLayout appBarLayout;
  public final Button actionButton;
  public final CoordinatorLayout coordinatorLayout;
  public final View divider;
  public final TextView titleText;
  public final WebView webView;
  
  /**
   * The parameters have distinct declared types except paramView1 and the root paramView, which
   * are both View. Swapping those two still compiles.
   */
  public ExpandableWebBinding(Object paramObject, View paramView, CoordinatorLayout paramCoordinatorLayout, ExpandableAppBarLayout paramExpandableAppBarLayout, Button paramButton, WebView paramWebView, View paramView1, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    this.coordinatorLayout = paramCoordinatorLayout;
    this.appBarLayout = paramExpandableAppBarLayout;
    this.actionButton = paramButton;
    this.webView = paramWebView;
    this.divider = paramView1;
    this.titleText = paramTextView;
  }
}
