/*
 * Adapts several callback interfaces onto one class, and the int kind picks which target object in
 * b each call works on. A Facebook login result updates a sign-in controller's state and the
 * shared account store, then asks the Graph API for profile fields in the background. Panel
 * callbacks switch accessibility and header overlays on two detail screens: kind 16 is the
 * colouring screen and any other kind is the live drawing screen. The converter wraps a delegate's
 * result in an Optional, and kind 24 makes toString return a StringBuilder's text.
 */
package bouncycastle.jcajce.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.RefreshCallback;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artwork.ArtworkItemLayout;
import com.talriren.pen.ui.artwork.social.SocialSynchronizer;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;
import com.talriren.pen.ui.common.HeaderVisibilityController;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.ui.post.PostMarker;



import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.PenLog;



import okhttp3.ResponseBody;

import org.bouncycastle.jce.provider.BouncyCastleProvider;


import retrofit2.Converter;


import app.sns.FacebookSignInController;
import app.sns.SnsAccountStore;
import app.sns.SnsCallback;
import vellalor.picker3.app.SeslColorPickerDialogFragment;

/**
 * Each instance plays one role, chosen by kind, and b holds the object for that role.
 * Methods cast b without checking kind, so calling a method meant for another kind throws
 * ClassCastException.
 */
public class a_2 implements
        b_2,
        FacebookCallback,
        RefreshCallback,
        SocialSynchronizer,
        PostMarker,
        Converter,
        SeslColorPickerDialogFragment.OnColorChangedListener
{
    public Object b;

    /**
     * Only 16 and 24 are tested explicitly, and every other value falls to the default branches.
     */
    public int kind;

    /**
     * String.valueOf gives "null" for a null argument. If toString throws, the fallback is the
     * class name, "@" and the hex of hashCode, so a hashCode of 255 yields "...@ff".
     */
    public static String safeToString(Object obj) {
        String str;
        try {
            str = String.valueOf(obj);
        } catch (Exception e) {
            str = obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
        }
        return str;
    }

    /**
     * Stores level as kind unchecked, so the caller must pair it with a b of the matching type.
     */
    public a_2(Object b, int level) {
        this.kind = level;
        this.b = b;
    }

    /**
     * Fixes kind 24 so that toString returns the builder's content instead of Object's default
     * form.
     */
    public a_2(StringBuilder stringBuilder) {
        this.kind = 24;
        this.b = stringBuilder;
    }

    /**
     * The result must be a LoginResult and b a FacebookSignInController.
     */
    @Override
    public final void onSuccess(Object result) {
        final AccessToken accessToken = ((LoginResult) result).getAccessToken();

        // With no token the controller is marked closed, its callback is told, and the method
        // returns before the account store is touched.
        if (accessToken == null) {
            final FacebookSignInController controller = (FacebookSignInController) this.b;
            final SnsController.SnsState state = SnsController.SnsState.SNS_STATE_CLOSED;
            controller.a = state;
            if (null != controller.b) {
                ((SnsCallback) controller.b).onStateChanged(state);
            }

            return;
        } else {
            ((FacebookSignInController) this.b).a = SnsController.SnsState.SNS_STATE_OPENED;
        }
        // Saves the token and its expiry for the FACEBOOK account in the shared store.
        final SnsAccountStore store = SnsAccountStore.instance;
        final SnsInfoManager.SnsType type = SnsInfoManager.SnsType.FACEBOOK;
        store.getAccount(type).token = accessToken.getToken();
        // The expiry comes from the SDK's current access token, not the result's token, as epoch
        // milliseconds via Date.getTime.
        final long expiresAt = AccessToken.getCurrentAccessToken().getExpires().getTime();
        store.getAccount(type).expireDate = expiresAt;
        final FacebookSignInController facebookSignInController = (FacebookSignInController) this.b;
        final int flags = FacebookSignInController.DEFAULT_FLAG;

        final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null) {
            // The me request runs asynchronously, and its response goes to a CallbackDispatcher of
            // kind 19 that wraps the same controller.
            final GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new androidx.core.app.CallbackDispatcher(facebookSignInController, 19));
            final Bundle parameters = new Bundle();
            // Limits the response to these four profile fields.
            parameters.putString("fields", "id, name, email, link");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            // Logs the failure and reports the controller's existing state unchanged, which is
            // OPENED from the branch above.
            PenLog.logError("u2.a", PLog.LogCategory.SNS_AUTH, "Failed get user info : accessToken is null");
            final SnsCallback callback = (SnsCallback) facebookSignInController.b;
            if (null != callback) {
                callback.onStateChanged((SnsController.SnsState) facebookSignInController.a);
            }
        }

    }

    @Override
    public final Object convert(Object value) throws IOException {
        // b must be a Converter and value a ResponseBody; Optional.ofNullable turns a null
        // delegate result into an empty Optional instead of null.
        final Object delegate = ((Converter) this.b).convert((ResponseBody) value);
        return Optional.ofNullable(delegate);
    }

    @Override
    public final BaseItem getItem() {
        // Kind 16 reads the colouring screen's current item, and any other kind reads the live
        // drawing screen's current page.
        switch (this.kind) {
            default:
                return ((LiveDrawingPageDetailActivity) this.b).currentPage;
            case 16:
                return ((ColoringPageDetailActivity) this.b).currentItem;
        }
    }

    @Override
    public final void onFailed() {
        // Hides the loading indicator and clears the shared artwork observable's listener.
        final ArtworkItemLayout layout = (ArtworkItemLayout) this.b;
        final AtomicBoolean pending = ArtworkItemLayout.favoriteRequestPending;
        layout.dismissLoading();
        ObserverHub.getInstance().registry.getArtworkObservable().listener = null;
    }

    /**
     * Does the same cleanup as onFailed: hides loading and clears the artwork observable's
     * listener.
     */
    @Override
    public final void onUnchanged() {
        final ArtworkItemLayout layout = (ArtworkItemLayout) this.b;
        final AtomicBoolean pending = ArtworkItemLayout.favoriteRequestPending;
        layout.dismissLoading();
        ObserverHub.getInstance().registry.getArtworkObservable().listener = null;
    }
    /**
     * Dragging needs no handling, so this is intentionally empty.
     */
    @Override
    public final void onPanelDragged() {
    }

    /** Kind 17: the photo crop screen keeps the picked colour until the picker's OK makes it the edge colour. */
    @Override
    public final void onColorChanged(int color) {
        ((PhotoDrawingImageCropActivity) this.b).sketchTempColor = color;
    }
    /**
     * Value 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, which hands the pager back to accessibility
     * services once the panel is hidden, then hides the header overlay if a header controller
     * exists.
     */
    @Override
    public final void onPanelHidden() {
        switch (this.kind) {
            default:
                ((LiveDrawingPageDetailActivity) this.b).binding.viewPager.setImportantForAccessibility(1);
                if (((LiveDrawingPageDetailActivity) this.b).headerController != null) {
                    ((LiveDrawingPageDetailActivity) this.b).headerController.hideOverlay();
                }
                return;
            case 16:
                ((ColoringPageDetailActivity) this.b).binding.detailPager.setImportantForAccessibility(1);
                if (((ColoringPageDetailActivity) this.b).headerController != null) {
                    ((ColoringPageDetailActivity) this.b).headerController.hideOverlay();
                }
                return;
        }
    }
    @Override
    public final String toString() {
        // Kind 24 returns the wrapped Appendable's text, and every other kind uses Object's
        // default form.
        switch (this.kind) {
            default:
                return super.toString();
            case 24:
                return ((Appendable) this.b).toString();
        }
    }

    /**
     * Value 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the pager and its
     * children from accessibility while the panel covers it. The header host and overlay are then
     * shown when a header controller exists.
     */
    @Override
    public final void onPanelExpanded() {
        switch (this.kind) {
            case 16:
                ((ColoringPageDetailActivity) this.b).binding.detailPager.setImportantForAccessibility(4);
                if (((ColoringPageDetailActivity) this.b).headerController != null) {
                    ((ColoringPageDetailActivity) this.b).headerController.host.show();
                    final View overlay = ((ColoringPageDetailActivity) this.b).headerController.overlay;
                    if (overlay != null) {
                        overlay.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                ((LiveDrawingPageDetailActivity) this.b).binding.viewPager.setImportantForAccessibility(4);
                if (((LiveDrawingPageDetailActivity) this.b).headerController != null) {
                    ((LiveDrawingPageDetailActivity) this.b).headerController.host.show();
                    final View overlay2 = ((LiveDrawingPageDetailActivity) this.b).headerController.overlay;
                    if (overlay2 != null) {
                        overlay2.setVisibility(View.VISIBLE);
                    }
                }
                // On the live drawing screen the current page's position is looked up so the
                // fragment playing it can be paused. The instanceof test is false for a null entry
                // or any other type, so playback is paused only when a pager fragment is found.
                final int currentPosition = ((LiveDrawingPageDetailActivity) this.b).findItemPosition(((LiveDrawingPageDetailActivity) this.b).currentPage);
                if (((LiveDrawingPageDetailActivity) this.b).pendingItems.get(currentPosition) instanceof LiveDrawingPageDetailPagerFragment) {
                    final LiveDrawingPageDetailPagerFragment liveDrawingPageDetailPagerFragment = (LiveDrawingPageDetailPagerFragment) ((LiveDrawingPageDetailActivity) this.b).pendingItems.get(currentPosition);
                    if (liveDrawingPageDetailPagerFragment != null) {
                        liveDrawingPageDetailPagerFragment.playerController.pausePlayback();
                    }
                }
        }
    }

    /**
     * A cancelled login marks the controller closed and reports that state to its callback, if one
     * is set.
     */
    @Override
    public final void onCancel() {
        final FacebookSignInController controller = (FacebookSignInController) this.b;
        controller.a = SnsController.SnsState.SNS_STATE_CLOSED;
        if (null != controller.b) {
            ((SnsCallback) controller.b).onStateChanged((SnsController.SnsState) controller.a);
        }
    }

    /**
     * A login error marks the controller OPEN_FAILED and notifies its callback, if set; the
     * exception itself is not passed on.
     */
    @Override
    public final void onError(final FacebookException ex) {
        final FacebookSignInController controller = (FacebookSignInController) this.b;
        controller.a = SnsController.SnsState.SNS_STATE_OPEN_FAILED;
        if (null != controller.b) {
            ((SnsCallback) controller.b).onStateChanged((SnsController.SnsState) controller.a);
        }
    }

}
