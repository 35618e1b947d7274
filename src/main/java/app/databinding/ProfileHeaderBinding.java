/*
 * Abstract binding for a profile header that keeps an avatar, a disabled-avatar container, the
 * name, description and homepage text, four counts, two titles and their row layouts. It also
 * keeps three ViewStubProxy handles. The constructor only stores each argument in its field and
 * passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

public abstract class ProfileHeaderBinding
  extends ViewDataBinding
{
  /**
   * userBinding, commentBinding and actionBinding receive the first, second and third
   * ViewStubProxy parameters.
   */
  public final ViewStubProxy actionBinding;
  public final RoundedAvatarImageView avatar;
  public final TextView followerTitle;
  public final LinearLayout contentsFollowing;
  public final ViewStubProxy commentBinding;
  public final TextView followingCount;
  public final TextView followerCount;
  public final View descriptionLayout;
  public final TextView homepageUrl;
  public final LinearLayout contentsReposts;
  public final LinearLayout headerLayout;
  public final TextView userName;
  public final LinearLayout contentsFavorites;
  public final TextView favoritedCount;
  public final LinearLayout contentsFollow;
  public final RelativeLayout avatarDisableImageView;
  public final TextView followingTitle;
  public final TextView repostedCount;
  public final TextView description;
  public final ViewStubProxy userBinding;
  
  /**
   * Fields are bound by parameter position, not by name: paramTextView1 is description and
   * paramTextView9 is homepageUrl. Seven TextViews and four LinearLayouts sit in a row, so a swap
   * still compiles.
   */
  public ProfileHeaderBinding(Object paramObject, View paramView, RoundedAvatarImageView paramRoundedAvatarImageView, RelativeLayout paramRelativeLayout, TextView paramTextView1, LinearLayout paramLinearLayout1, View paramView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, ViewStubProxy paramProxy1, ViewStubProxy paramProxy2, ViewStubProxy paramProxy3, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, TextView paramTextView9)
  {
    // Of the five LinearLayout parameters, paramLinearLayout1 is headerLayout, and
    // paramLinearLayout2 to 5 are favorites, follow, following and reposts.
    super(paramObject, paramView, 0);
    this.avatar = paramRoundedAvatarImageView;
    this.avatarDisableImageView = paramRelativeLayout;
    this.description = paramTextView1;
    this.headerLayout = paramLinearLayout1;
    // descriptionLayout is typed as a bare View, so any View subclass the caller supplies fits
    // here.
    this.descriptionLayout = paramView1;
    // The TextView parameters run favoritedCount, followerCount, followerTitle, followingCount,
    // followingTitle, userName, then repostedCount.
    this.favoritedCount = paramTextView2;
    this.followerCount = paramTextView3;
    this.followerTitle = paramTextView4;
    this.followingCount = paramTextView5;
    this.followingTitle = paramTextView6;
    this.userName = paramTextView7;
    this.repostedCount = paramTextView8;
    this.userBinding = paramProxy1;
    this.commentBinding = paramProxy2;
    this.actionBinding = paramProxy3;
    this.contentsFavorites = paramLinearLayout2;
    this.contentsFollow = paramLinearLayout3;
    this.contentsFollowing = paramLinearLayout4;
    this.contentsReposts = paramLinearLayout5;
    this.homepageUrl = paramTextView9;
  }
}
