/*
 * Routes events from many listener interfaces through one object: the constructor takes a target
 * object lick and an integer likerino, and each override casts lick to the type its branch needs
 * and forwards the event there. Where a method serves several targets, likerino picks the branch,
 * and any value not listed falls to the else branch. A wrong pairing of lick and likerino
 * therefore fails at the cast when the callback fires, not at construction. onCompleted and
 * onCommentSelected ignore likerino and always use one target type, and no state is kept beyond
 * the two constructor values.
 */
package androidx.core.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View

import com.privivik.pen.R
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.StoryListController
import com.talriren.pen.controller.CommentListController
import com.talriren.pen.controller.CommentListRequest
import com.talriren.pen.controller.CommentRequest
import com.talriren.pen.controller.ReplyController
import com.talriren.pen.internal.sns.SnsController
import com.talriren.pen.internal.sns.SnsInfoManager
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.ReplyItem
import com.talriren.pen.model.content.artist.Fanbook
import com.talriren.pen.ui.appsforpenup.AppDetailActivity
import com.talriren.pen.ui.artist.ArtistCommentAdapter
import com.talriren.pen.ui.artist.ArtistCommentListFragment
import com.talriren.pen.ui.artist.ArtistCommentRequestListener
import com.talriren.pen.ui.artist.ArtistFragmentHolder
import com.talriren.pen.ui.artist.CommentActionHandler
import com.talriren.pen.ui.artist.ProfileActivity
import com.talriren.pen.ui.artist.ProfileImageCropActivity
import com.talriren.pen.ui.artist.SignatureActivity
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment
import com.talriren.pen.ui.artwork.social.ReplyManager
import com.talriren.pen.ui.common.dialog.CommentEditListener
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsTabsFragment
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorFavoritePaletteFragment
import com.talriren.pen.winset.WinsetEditTextLayout

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.c_2


import reactive.ResultConsumer
import contract.ColorSelectionCallback
import app.drawing.layers.CommentItemListener
import app.drawing.layers.CommentActionListener
import app.util.Utils2
import app.account.DispatchListener
import network.JsonRequestBody
import network.RequestBody
import network.RequestValueConvertible
import app.sns.FacebookSignInController
import app.sns.SnsAccountStore
import app.sns.SnsCallback
import app.sns.SnsLoginCallback
import app.prefs.PenLog
import app.prefs.NetworkUtils

/**
 * 통합 콜백 dispatcher.
 * 하나의 클래스가 다수의 Java 콜백 인터페이스 구현을 대신한다.
 * dispatch id(likerino)로 어떤 콜백으로 전달할지 결정한다.
 */
class CallbackDispatcher(val lick: Any?, val likerino: Int) :
    GraphRequest.GraphJSONObjectCallback,
    TabLayoutMediator.TabConfigurationStrategy,
    CommentEditListener,
    CommentItemListener,
    CommentActionListener,
    NavigationBarView.OnItemSelectedListener,
    RequestValueConvertible,
    ResultConsumer<Any?>,
    Runnable {

    /**
     * Kinds 1-6 (lick an Activity) are posted to the UI thread by the pro presenter's
     * DispatchConsumer opcodes 10-15, which nothing constructs; the work they ran is not in the
     * first commit, so run() does nothing of its own.
     */
    override fun run() {
    }

    /** 2개 인자 콜백: onCompleted(JSONObject, GraphResponse) */
    override fun onCompleted(obj: JSONObject, response: GraphResponse) {
        // The cast runs before the try, so a lick of another type throws out of the method instead
        // of reaching the catch block below.
        val t = lick as FacebookSignInController
        try {
            val error = response.error
            // A non-null error ends the method through return, so the onStateChanged call at the
            // bottom runs only on the success path and after a caught exception.
            if (error != null) {
                val errMsg = error.errorMessage
                val code = when {
                    // The message is tested in the order email, password, expired. matches needs
                    // the whole string to fit, so the surrounding .* lets the word appear
                    // anywhere, and a message naming both email and password maps to the email
                    // code.
                    errMsg.matches(Regex(".*email.*")) -> SnsController.SnsError.SNS_ERROR_INVALID_EMAIL
                    errMsg.matches(Regex(".*password.*")) -> SnsController.SnsError.SNS_ERROR_CHANGE_PASSWD
                    errMsg.matches(Regex(".*expired.*")) -> SnsController.SnsError.SNS_ERROR_TOKEN_EXPIRED
                    else -> SnsController.SnsError.SNS_ERROR_UNKNOWN
                }
                (t.b as SnsCallback?)?.onSnsError(code, errMsg)
                PenLog.error("u2.a", PLog.LogCategory.SNS_AUTH, errMsg)
                return
            }
            val snsInfoManager = SnsAccountStore.instance
            val snsType = SnsInfoManager.SnsType.FACEBOOK
            // The id is written to account, while name and email are written to the accounts entry
            // at the FACEBOOK ordinal; saveAll is reached only after all three are set.
            val account = snsInfoManager.getAccount(snsType)
            val snsTypes = snsInfoManager.accounts

            // JSONObject.get throws JSONException for a missing key, which the catch turns into
            // onError. If email is absent, id and name are already changed in memory but saveAll
            // is not called.
            account.userId = obj.get("id").toString()
            snsTypes[snsType.ordinal].userName = obj.get("name").toString()
            snsTypes[snsType.ordinal].email = obj.get("email").toString()
            snsInfoManager.saveAll()
            PenLog.info("u2.a", PLog.LogCategory.SNS_AUTH, "facebook connected")
            (t.c as SnsLoginCallback?)?.onLoggedIn(snsTypes[snsType.ordinal])
        } catch (e: Exception) {
            PenLog.error("u2.a", PLog.LogCategory.SNS_AUTH, e.message)
            (t.c as SnsLoginCallback?)?.onError()
        }
        (t.b as SnsCallback?)?.onStateChanged(t.a as SnsController.SnsState)
    }

    /** 2개 인자 콜백: onCommentEdited(CommentItem, WinsetEditTextLayout) */
    override fun onCommentEdit(item: CommentItem, layout: WinsetEditTextLayout) {
        // Value 22 edits through the artist comment adapter; every other value treats lick as an
        // artwork comment fragment and sends a reply.
        when (likerino) {
            22 -> {
                val adapter = lick as ArtistCommentAdapter
                // The edited item becomes the adapter's reply target before either request is
                // started.
                adapter.replyTarget = item
                c_2.U0(adapter.fragment!!.activity, true)
                // The mention map is cast once and shared by the reply and comment branches; a
                // null map passes through as null.
                val mentionList = layout.editText.mentionList as HashMap<String, String>?
                if (item.isReply) {
                    val replyListener = adapter.replyListener
                    if (replyListener != null) {
                        val item1: ReplyItem = item as ReplyItem
                        val textMention = layout.editText.textMention
                        // Each reply edit builds a new ReplyController on the holder's fragment,
                        // so a listener set on the previous controller is not carried over; a new
                        // DispatchListener for this item is attached instead.
                        val fragment = (replyListener as ArtistFragmentHolder).fragment
                        fragment.replyController =
                            ReplyController(fragment.activity, fragment.artistId, ReplyItem.LinkType.FB)
                        fragment.replyController!!.editReply(
                            7,
                            item1,
                            textMention,
                            mentionList
                        )
                        fragment.replyController?.setRequestListener(
                            DispatchListener(fragment, item1)
                        )
                    }
                } else {
                    val commentController = adapter.commentController
                    if (commentController != null) {
                        val textMention2 = layout.editText.textMention
                        // Non-reply edits are sent to the adapter's comment controller with the
                        // edit URL built from the comment's activityId. If commentController is
                        // null, nothing is sent.
                        commentController.startUpdate(
                            3,
                            Url.withAppendedId(Fanbook.EDIT_URL, item.activityId),
                            CommentRequest(1, textMention2, mentionList)
                        )
                    }
                }
                // Runs in both branches, even when no request was started.
                adapter.pendingComment = layout.editText.textMention
            }

            else -> {
                val listener = lick as ArtworkCommentBaseFragment
                // Nothing happens when the fragment has no activity or no reply controller.
                // Otherwise the network check decides between an error toast and sending the
                // reply.
                if (listener.activity != null && listener.replyController != null) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        c_2.U0(listener.activity, true)
                        listener.replyController!!.sendReply(
                            item,
                            layout.editText.textMention,
                            layout.editText.mentionList
                        )
                    }
                }
            }
        }
    }

    /** accept(Object) — 전달받은 목록을 dispatch 대상에 넘긴다 */
    override fun accept(o: Any?) {
        // 0 fills a ColorPanel's favorites, 1 forwards the list to a ColorSelectionCallback, and
        // any other value shows or hides the favorite palette of a ColorSettingsTabsFragment.
        when (likerino) {
            0 -> {
                val panel = lick as ColorPanel
                // The cast checks only that o is an ArrayList, not its element type, so a list of
                // other items passes here and fails only where an element is read as
                // ColorPaletteItem.
                @Suppress("UNCHECKED_CAST")
                panel.favoriteList = o as ArrayList<ColorPaletteItem>?
                panel.updateFavoriteAdapters()
            }

            1 -> {
                val callback = lick as ColorSelectionCallback
                callback.onPaletteUpdated(o as ArrayList<*>?)
            }

            else -> {
                val fragment = lick as ColorSettingsTabsFragment
                val list = o as ArrayList<*>?
                if (list != null && list.isNotEmpty()) {
                    try {
                        // When the fragment is not added, nothing changes. An
                        // IllegalStateException is only printed, and since visibility was already
                        // set, the container can stay visible without a palette fragment.
                        if (fragment.isAdded) {
                            fragment.binding!!.colorFavoritePaletteFragment.visibility = View.VISIBLE
                            val paletteFragment = ColorFavoritePaletteFragment()
                            val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragment.childFragmentManager)
                            transaction.f(R.id.color_favorite_palette_fragment, paletteFragment, null)
                            transaction.h()
                            paletteFragment.paletteListener = fragment
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else {
                    fragment.binding!!.colorFavoritePaletteFragment.visibility = View.INVISIBLE
                }
            }
        }

    }

    /** 1개 인자 콜백: onCommentLoaded(CommentItem?) */
    override fun onCommentSelected(comment: CommentItem?) {
        val commentView = lick as CommentActionHandler
        // The comment is stored even when null; only a non-null comment is handled and resets the
        // reply objects.
        commentView.comment = comment
        if (comment != null) {
            commentView.handleComment(comment)
            val listener = commentView.listener
            val fragment = listener.fragment
            // Each non-null selection replaces the fragment's ReplyController, its request
            // listener and its ReplyManager, so the new manager always wraps the controller
            // created here.
            fragment.replyController =
                ReplyController(fragment.activity, fragment.artistId, ReplyItem.LinkType.FB)
            fragment.replyController!!.setRequestListener(ArtistCommentRequestListener(fragment, 1))
            fragment.replyManager = ReplyManager(null, fragment.replyController)
        }

    }

    /** 2개 인자 콜백: onLoadMoreReplies(int, CommentItem) */
    override fun onCommentAction(i: Int, item: CommentItem) {
        // 23 loads more replies in the artist comment list; other values use the artwork comment
        // fragment's controllers.
        when (likerino) {
            23 -> {
                val fragment = lick as ArtistCommentListFragment
                var replyManager = fragment.replyManager
                // A missing ReplyManager is created from the current replyController and stored
                // back, so later calls reuse it. An existing manager is kept as is.
                if (replyManager == null) {
                    replyManager = ReplyManager(null, fragment.replyController)
                }
                fragment.replyManager = replyManager
                // The fanbook's list controller is requestController; its controller field holds the artist controller.
                val controller = fragment.requestController as CommentListRequest
                replyManager.loadMoreReplies(
                    controller,
                    i,
                    item,
                    fragment.mArtistCommentAdapter
                )
            }

            else -> {
                val artworkFragment = lick as ArtworkCommentBaseFragment
                // Both replyController and commentPresenter must be set; otherwise the request is
                // dropped without notice.
                if (artworkFragment.replyController != null && artworkFragment.commentPresenter != null) {
                    artworkFragment.replyController!!.loadMoreReplies(
                        artworkFragment.commentListController,
                        i,
                        item,
                        artworkFragment.commentPresenter!!.commentAdapter
                    )
                }
            }
        }

    }

    override fun toRequestValueForm(): RequestBody {
        // obj is assigned a fresh JSONObject for each element before it is read, so lateinit never
        // raises here.
        lateinit var obj: JSONObject
        // 0 serializes lick as a list of ArtworkItem under artworkList; any other value serializes
        // a StoryListController's list under storyList.
        when (likerino) {
            0 -> {
                val list = lick as ArrayList<*>
                val arr = JSONArray()
                // An empty list throws JSONException instead of producing an empty body, so
                // callers see an exception for an empty selection.
                if (list.size > 0) {
                    val iterator: Iterator<*> = list.iterator()

                    while (iterator.hasNext()) {
                        // For items with ids 5 and 9, the body holds artworkList
                        // [{"artworkId":5},{"artworkId":9}]. A null element fails this cast.
                        val artworkItem = iterator.next() as ArtworkItem
                        obj = JSONObject()
                        obj.put("artworkId", artworkItem.id)
                        arr.put(obj)
                    }

                    val jsonRequestBody = JsonRequestBody()
                    jsonRequestBody.json.put("artworkList", arr)
                    return jsonRequestBody
                } else {
                    throw JSONException("empty list")
                }
            }

            else -> {
                val controller = lick as StoryListController
                val array = JSONArray()
                if (controller.list.size > 0) {
                    val iterator: Iterator<*> = controller.list.iterator()

                    while (iterator.hasNext()) {
                        // Null entries are skipped but still count toward the size check, so a
                        // list holding only nulls yields storyList [] rather than the exception.
                        val collectionItem = iterator.next() as CollectionItem?
                        if (collectionItem != null) {
                            obj = JSONObject()
                            obj.put("storyId", collectionItem.id)
                            // Each story entry carries its id and order, for example
                            // {"storyId":4,"storyOrder":2}.
                            obj.put("storyOrder", collectionItem.order)
                            array.put(obj)
                        }
                    }

                    val req = JsonRequestBody()
                    req.json.put("storyList", array)
                    return req
                } else {
                    throw JSONException("empty list")
                }

            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // 26 handles the profile image crop screen; any other value handles the signature screen.
        // Each screen finishes its activity on save.
        when (likerino) {
            26 -> {
                val cropActivity = lick as ProfileImageCropActivity
                when (item.itemId) {
                    // Cancel goes through onBackPressed rather than setting a result, then reaches
                    // the final return true.
                    R.id.cancel -> cropActivity.onBackPressed()

                    R.id.save -> {
                        // saved stays false when there is no crop view or no cropped bitmap, which
                        // leads to setResult(0) below.
                        var saved = false
                        if (cropActivity.cropImageView != null) {
                            val bitmap = cropActivity.cropImageView!!.croppedImage
                            if (bitmap == null) {
                                saved = false
                            } else {
                                saved = Utils2.saveBitmap(
                                    Bitmap.CompressFormat.PNG,
                                    bitmap,
                                    cropActivity.croppedOutputPath
                                )
                                // The bitmap is recycled right after the save attempt, whatever
                                // saveBitmap returned, and is not used afterwards.
                                bitmap.recycle()
                            }
                        }
                        if (saved) {
                            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
                            cropActivity.setResult(-1, Intent())
                        } else {
                            cropActivity.setResult(0)
                        }
                        cropActivity.finish()
                        return true
                    }
                }
            }

            else -> {
                val title: SignatureActivity = lick as SignatureActivity
                when (item.itemId) {
                    R.id.cancel -> {
                        title.setResult(0)
                        title.finish()
                    }

                    R.id.save -> {
                        val intent = Intent()
                        // The userSignUrl extra is added only when a signature is set, using the
                        // first stroke path as a file URI. Without a signature, save still returns
                        // RESULT_OK but carries no extra.
                        if (title.isSignatureSet) {
                            val strokes: Array<String?> = title.getSignatureStrokes()
                            intent.putExtra(
                                "userSignUrl",
                                Uri.fromFile(File(strokes[0]!!)).toString()
                            )
                        }
                        title.setResult(-1, intent)
                        title.finish()
                    }
                }
            }
        }

        // Every path returns true, including item ids that neither branch handles.
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        // 20 reads titles from AppDetailActivity's pager adapter with a bounds check; other values
        // read ProfileActivity's titles without one.
        when (likerino) {
            20 -> {
                val titles = (lick as AppDetailActivity).pagerAdapter
                tab.text =
                    if (titles != null && titles.tabTitles != null && i >= 0 && i < titles.tabTitles!!.size)
                        titles.tabTitles!![i] as CharSequence?
                    else null

            }

            else -> {
                val pagerAdapter = (lick as ProfileActivity).pagerAdapter
                // Only a null adapter is handled here; i indexes tabTitles directly.
                tab.text = if (pagerAdapter != null) pagerAdapter.tabTitles[i] else null
            }
        }

    }
}
