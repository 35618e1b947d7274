/*
 * Holds the nine views of an action row as public final fields. The constructor sets them once and
 * nothing changes them after. It forwards the binding component and root to ViewDataBinding with a
 * third argument of 0 and adds no behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActionRowBinding extends vellalor.databinding.ViewDataBinding {

  
  public final Button actionButton;
  public final TextView subtitleTextview;
  public final ImageView iconImageview;
  public final TextView titleTextview;
  public final LinearLayout linearLayout;
  public final View divider1;
  public final View divider2;
  public final View divider3;
  public final TextView totalTurntableNum;
  
  /**
   * Each view argument is stored as given, with no null check, so a subclass must pass the views
   * in exactly this order.
   */
  public ActionRowBinding(Object bindingComponent, View root, Button actionButton, TextView subtitleTextview, ImageView iconImageview, TextView titleTextview, LinearLayout linearLayout, View divider1, View divider2, View divider3, TextView totalTurntableNum) {
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.subtitleTextview = subtitleTextview;
    this.iconImageview = iconImageview;
    this.titleTextview = titleTextview;
    this.linearLayout = linearLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.totalTurntableNum = totalTurntableNum;
  }
  
}
