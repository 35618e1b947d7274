package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

/**
 * Base with twenty fields, all final and set once in the constructor.
 */
public abstract class ProfileHeaderBinding
  extends ViewDataBinding
{
  public final ViewStubProxy actionBinding;
  public final RoundedAvatarImageView avatarImage;
  public final TextView bodyText;
  public final LinearLayout bottomLayout;
  public final ViewStubProxy commentBinding;
  public final TextView countText;
  public final TextView dateText;
  public final View divider;
  public final TextView footerText;
  public final LinearLayout footerLayout;
  public final LinearLayout headerLayout;
  public final TextView likeText;
  public final LinearLayout leftLayout;
  public final TextView nameText;
  public final LinearLayout rightLayout;
  public final RelativeLayout rootLayout;
  public final TextView replyText;
  public final TextView shareText;
  public final TextView titleText;
  public final ViewStubProxy userBinding;
  
  /**
   * Fields are bound by parameter position, not by name: paramTextView1 is titleText and
   * paramTextView9 is footerText. Seven TextViews and four LinearLayouts sit in a row, so a swap
   * still compiles.
   */
  public ProfileHeaderBinding(Object paramObject, View paramView, RoundedAvatarImageView paramRoundedAvatarImageView, RelativeLayout paramRelativeLayout, TextView paramTextView1, LinearLayout paramLinearLayout1, View paramView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, ViewStubProxy paramProxy1, ViewStubProxy paramProxy2, ViewStubProxy paramProxy3, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, TextView paramTextView9)
  {
    super(paramObject, paramView, 0);
    this.avatarImage = paramRoundedAvatarImageView;
    this.rootLayout = paramRelativeLayout;
    this.titleText = paramTextView1;
    this.headerLayout = paramLinearLayout1;
    this.divider = paramView1;
    this.nameText = paramTextView2;
    this.dateText = paramTextView3;
    this.bodyText = paramTextView4;
    this.countText = paramTextView5;
    this.replyText = paramTextView6;
    this.likeText = paramTextView7;
    this.shareText = paramTextView8;
    // The three proxies map in order to user, comment and action.
    this.userBinding = paramProxy1;
    this.commentBinding = paramProxy2;
    this.actionBinding = paramProxy3;
    this.leftLayout = paramLinearLayout2;
    this.rightLayout = paramLinearLayout3;
    this.bottomLayout = paramLinearLayout4;
    this.footerLayout = paramLinearLayout5;
    this.footerText = paramTextView9;
  }
}
