/*
 * Holds five loading views as public final fields set once in the constructor: a big-loader layout
 * and text, a blank frame, a loading-more image and a progress bar. It passes bindingComponent and
 * root to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressLoadingBinding extends vellalor.databinding.ViewDataBinding {

  
  public final LinearLayout bigloaderLayout;
  public final FrameLayout blankSpace;
  public final TextView bigloaderText;
  public final ImageView loadingMore;
  public final ProgressBar loadingProgress;
  
  public ProgressLoadingBinding(Object bindingComponent, View root, LinearLayout bigloaderLayout, FrameLayout blankSpace, TextView bigloaderText, ImageView loadingMore, ProgressBar loadingProgress) {
    super(bindingComponent, root, 0);
    this.bigloaderLayout = bigloaderLayout;
    this.blankSpace = blankSpace;
    this.bigloaderText = bigloaderText;
    this.loadingMore = loadingMore;
    this.loadingProgress = loadingProgress;
  }
  
}
