/*
 * Routes a server request's outcome to the screen that made it. The RequestCallback methods pick
 * the screen by kind and cast target to it. The retrofit Callback methods serve the sign-in
 * user-info call.
 */
package callback;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import app.task.ServerResponse;
import com.talriren.pen.ui.artist.ArtistCommentAdapter;
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment;
import com.talriren.pen.ui.coloring.social.AbstractCommentListFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingCommentBaseFragment;
import com.talriren.pen.ui.setup.SaUserInfoResponse;
import com.talriren.pen.ui.setup.SignInActivity;

import app.prefs.PenLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a request's outcome to its target. Kinds 6, 9, 13 and 25: a comment delete on the artist,
 * artwork, coloring and live drawing comment screens, passed to that screen's delete listener.
 * Kind 3: the signed-in user's info during sign-in.
 */
public final class TargetCallback implements RequestCallback, Callback {
    /**
     * The screen or adapter that receives the outcome; its class must match the one kind selects,
     * or the cast throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public TargetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse2(int request, Object cookie, Url url, ServerResponse response) {
        // On success, each comment screen removes the comment it had marked for deletion: the
        // adapter's delete target or the fragment's selectedComment, through that screen's
        // listener.
        switch (kind) {
            case 6: {
                ArtistCommentAdapter adapter = (ArtistCommentAdapter) target;
                adapter.getDeleteListener().removeComment(adapter.getDeleteTarget());
                return;
            }
            case 9: {
                ArtworkCommentBaseFragment fragment = (ArtworkCommentBaseFragment) target;
                fragment.commentDeleteListener.removeComment(fragment.selectedComment);
                return;
            }
            case 13: {
                AbstractCommentListFragment fragment = (AbstractCommentListFragment) target;
                fragment.editorDialogListener.removeComment(fragment.selectedComment);
                return;
            }
            case 25: {
                LiveDrawingCommentBaseFragment fragment = (LiveDrawingCommentBaseFragment) target;
                fragment.reportDialogListener.removeComment(fragment.selectedComment);
                return;
            }
            // Any kind other than 6, 9, 13 or 25, including 3, does nothing here.
            default:
                return;
        }
    }

    @Override
    public void onError2(int request, Object cookie, BaseController.Error error, String message) {
        // A failed delete goes to the same listener that the success path uses, through
        // onDeleteFailed instead of removeComment.
        switch (kind) {
            case 6:
                ((ArtistCommentAdapter) target).getDeleteListener().onDeleteFailed();
                return;
            case 9:
                ((ArtworkCommentBaseFragment) target).commentDeleteListener.onDeleteFailed();
                return;
            case 13:
                ((AbstractCommentListFragment) target).editorDialogListener.onDeleteFailed();
                return;
            case 25:
                ((LiveDrawingCommentBaseFragment) target).reportDialogListener.onDeleteFailed();
                return;
            default:
                return;
        }
    }

    /** Kind 3: below the minimum age the account dialog shows, else setup opens. */
    @Override
    public void onResponse(Call call, Response response) {
        // The cast happens before the null check, so a target that is not a SignInActivity throws
        // even when the body is null.
        SignInActivity activity = (SignInActivity) target;
        SaUserInfoResponse body = (SaUserInfoResponse) response.body();
        // Retrofit leaves body null on a non-success status; the sign-in flow then stops after
        // logging, reaching neither the dialog nor setup.
        if (body == null) {
            PenLog.logError(SignInActivity.class.getName(), PLog.LogCategory.NETWORK,
                    "response of /v2/profile/user/userinfo is null");
            return;
        }
        // A result from m_2.L equal to minAccountVersion counts as allowed and opens setup; only a
        // strictly smaller value shows the dialog.
        if (raltatia.jvm.internal.m_2.L(body.getBirthdate()) < activity.minAccountVersion) {
            SignInActivity.showDialogFrom(activity);
        } else {
            activity.openSetupActivity();
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // A transport failure is only logged with its stack trace, so the sign-in screen is never
        // moved on.
        PenLog.logError(SignInActivity.class.getName(), PLog.LogCategory.NETWORK,
                "/v2/profile/user/userinfo is failed");
        error.printStackTrace();
    }
}
