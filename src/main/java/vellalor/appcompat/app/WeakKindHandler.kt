/*
 * Routes Android Handler messages to one of several targets, chosen once at construction: observer
 * sets, a dialog, a login service or a Context. Each constructor stores an integer kind and a weak
 * reference to its target, so a queued message does not keep that target alive. handleMessage
 * switches first on kind and then on msg.what. For the observable kinds it copies the target's
 * observer list, reads msg.obj as the payload that event expects, and calls the matching callback
 * on each interested observer; most of these kinds then tell the ObserverHub registry's notifier
 * that dispatch has finished. The other kinds relay dialog clicks, open an OAuth web view with
 * request headers, or show toasts, so callers must send a msg.what and msg.obj pair that matches
 * the kind.
 */
package vellalor.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable

import com.talriren.pen.account.sso.LoginService
import com.talriren.pen.account.sso.OAuthWebView
import com.talriren.pen.account.sso.OAuthWebViewClient
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.internal.observer.AccountDataObserver
import com.talriren.pen.internal.observer.ArtistBlockObserver
import com.talriren.pen.internal.observer.ArtistCountDataObserver
import com.talriren.pen.internal.observer.ArtistDataObserver
import com.talriren.pen.internal.observer.ArtistItemObserver
import com.talriren.pen.internal.observer.ArtistItemToggleObserver
import com.talriren.pen.internal.observer.ArtworkDataObserver
import com.talriren.pen.internal.observer.ArtworkItemObserver
import com.talriren.pen.internal.observer.CollectionDataObserver
import com.talriren.pen.internal.observer.ColoringPageDataObserver
import com.talriren.pen.internal.observer.DataObserver
import com.talriren.pen.internal.observer.DraftDataObserver
import com.talriren.pen.internal.observer.DraftObservable
import com.talriren.pen.internal.observer.DrawingItemObserver
import com.talriren.pen.internal.observer.ItemIdObserver
import com.talriren.pen.internal.observer.ItemRefreshObserver
import com.talriren.pen.internal.observer.LiveDrawingObservable
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver
import com.talriren.pen.internal.observer.ListItemObserver
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.internal.observer.SettingDataObserver
import com.talriren.pen.internal.observer.SettingObservable
import com.talriren.pen.internal.observer.SignInSuspendObservable
import com.talriren.pen.internal.observer.SignInSuspendObserver
import com.talriren.pen.internal.observer.TagDataObserver
import com.talriren.pen.internal.observer.TagObservable
import com.talriren.pen.model.ArtistCountInfoItem
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.ColoringPageItem
import com.talriren.pen.model.DraftItem
import com.talriren.pen.model.LiveDrawingPageItem
import com.talriren.pen.model.TagItem
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils

import raltatia.jvm.internal.m_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Kind values 0 to 14 each belong to exactly one constructor, and the value fixes which branch of
 * handleMessage every message to this instance takes.
 */
class WeakKindHandler : Handler {
    /**
     * Never changes after construction; 14 (the Context constructor) has no case of its own and is
     * handled by the final else branch of handleMessage.
     */
    val kind: Int
    /**
     * Held weakly, so get() returns null once the target has been collected; each branch reads it
     * at handling time rather than at send time and drops or adapts the message when it is gone.
     */
    val target: WeakReference<Any?>

    /**
     * The no-arg Handler super constructor binds to the calling thread's Looper, so this
     * constructor, the dialog one and the login one must be called on a thread that has a Looper,
     * and messages are handled on that thread.
     */
    constructor(context: Context?) {
        kind = 14
        target = WeakReference<Any?>(context)
    }

    /**
     * Dialog kind 0: button clicks and dismiss requests are replayed on the constructing thread.
     */
    constructor(dlg: DialogInterface?) {
        kind = 0
        target = WeakReference<Any?>(dlg)
    }

    /**
     * The Looper passed in decides which thread runs the observer callbacks; the twelve observable
     * constructors differ only in their parameter type and in kind values 2 through 13.
     */
    constructor(looper: Looper, observer: ItemRefreshObserver?) : super(looper) {
        kind = 2
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: ArtistItemObserver?) : super(looper) {
        kind = 3
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: ListItemObserver?) : super(looper) {
        kind = 4
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: ArtistItemToggleObserver?) : super(looper) {
        kind = 5
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: ArtworkItemObserver?) : super(looper) {
        kind = 6
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: ItemIdObserver) : super(looper) {
        kind = 7
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: DrawingItemObserver?) : super(looper) {
        kind = 8
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: DraftObservable) : super(looper) {
        kind = 9
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: LiveDrawingObservable?) : super(looper) {
        kind = 10
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: SettingObservable?) : super(looper) {
        kind = 11
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: SignInSuspendObservable?) : super(looper) {
        kind = 12
        target = WeakReference<Any?>(observer)
    }

    constructor(looper: Looper, observer: TagObservable?) : super(looper) {
        kind = 13
        target = WeakReference<Any?>(observer)
    }

    /**
     * Login kind 1, again bound to the calling thread's Looper; only msg.what 3 does anything for
     * it.
     */
    constructor(loginService: LoginService?) {
        kind = 1
        target = WeakReference<Any?>(loginService)
    }

    /**
     * Runs on this handler's Looper thread; a msg.what that no case lists dispatches nothing,
     * though several kinds still fire the hub notifier afterwards.
     */
    override fun handleMessage(msg: Message) {
        when (kind) {
            // The three negative codes are passed on as the which argument to the click listener
            // in msg.obj; of the other codes only 1 does anything, and the rest are ignored.
            0 -> if (msg.what != -3 && msg.what != -2 && msg.what != -1) {
                if (msg.what == 1) {
                    // The dismissed dialog comes from msg.obj, not from the weak target, so this
                    // works even after the target has been collected.
                    val dialog = msg.obj as DialogInterface
                    dialog.dismiss()
                }
            } else {
                // The listener travels in msg.obj, while the dialog argument comes from the weak
                // target and is null if that dialog was collected; for example what -1 becomes
                // onClick(dialog, -1).
                val listener = msg.obj as DialogInterface.OnClickListener
                listener.onClick(target.get() as DialogInterface?, msg.what)
            }

            1 -> if (msg.what == 3) {
                // A collected login service drops the whole request; every value used below is
                // read from the message's data bundle.
                val loginService = target.get() as LoginService?
                if (loginService != null) {
                    val params = msg.data
                    val field = params.getString("fieldName")
                    // The map gets two entries: "appVersion", and one whose key is the bundle's
                    // fieldName value and whose value is its accessToken. For example fieldName
                    // "X" with token "t" yields {appVersion=..., X=t}.
                    val headers = HashMap<String?, String?>()
                    headers["appVersion"] = m_2.n0(PenUpApp.instance.getApplicationContext())
                    headers[params.getString("fieldName")] = params.getString(
                        "accessToken"
                    )
                    // Clears the shared instance field before getInstance is asked for a view for
                    // this login service.
                    OAuthWebView.instance = null
                    val webk = OAuthWebView.getInstance(loginService)
                    // The client is built from url, clientId, redirectUri and scope in the same
                    // bundle; missing keys arrive as null.
                    webk.setWebViewClient(
                            OAuthWebViewClient(
                                loginService, params.getString("url"), params.getString(
                                    "clientId"
                                ), params.getString("redirectUri"), params.getString(
                                    "scope"
                                )
                            )
                    )
                    // The !! throws NullPointerException when the bundle has no "url"; the header
                    // map is sent with this first load.
                    webk.loadUrl(params.getString("url")!!, headers)
                }
            }

            2 -> { // ItemRefreshObserver
                val observer = target.get() as ItemRefreshObserver?
                if (observer != null) {
                    // A null observer list skips the whole message; the same guard appears in
                    // every observable kind below.
                    val list = observer.observers
                    if (list != null) {
                        // The shallow copy means observers that register or unregister from inside
                        // a callback change the live list, not the one being iterated, so the loop
                        // cannot hit ConcurrentModificationException; it needs the live list to be
                        // an ArrayList.
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            0 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                // Only msg.what 0 is handled; AccountDataObserver entries are
                                // asked needNotify(null), so no id narrows the audience. This kind
                                // makes no hub notifier call.
                                if (listener is AccountDataObserver && (listener as AccountDataObserver).needNotify(
                                        null
                                    )
                                ) {
                                    listener.notifyAccountInfoAdded()
                                }
                            }
                        }
                    }
                }
            }

            3 -> { // ArtistItemObserver
                val observer = target.get() as ArtistItemObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        // The cast happens before msg.what is examined, so every message for this
                        // kind must carry an ArtistItem in obj.
                        val item = msg.obj as ArtistItem
                        when (msg.what) {
                            // what 0 and what 1 differ only in the boolean passed to
                            // onArtistUpdated, true for 0 and false for 1; only
                            // ArtistBlockObserver entries whose needNotify accepts the artist id
                            // are called.
                            0 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is ArtistBlockObserver && listener.needNotify(item.id)) {
                                    listener.onArtistUpdated(item, true)
                                }
                            }

                            1 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is ArtistBlockObserver && listener.needNotify(item.id)) {
                                    listener.onArtistUpdated(item, false)
                                }
                            }
                        }
                        // Fires once per message after the loop, even when msg.what matched
                        // neither case.
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            4 -> { // ListItemObserver
                val observer = target.get() as ListItemObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            0 -> {
                                // Only what 0 is handled; the payload is an ArtistCountInfoItem,
                                // and its id filters ArtistCountDataObserver entries. No hub
                                // notifier call follows.
                                val item = msg.obj as ArtistCountInfoItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    if (listener is ArtistCountDataObserver && listener.needNotify(
                                            item.id
                                        )
                                    ) {
                                        listener.onArtistCountUpdated(item)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            5 -> { // ArtistItemToggleObserver
                val observer = target.get() as ArtistItemToggleObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            1 -> {
                                // what 1 carries a possibly null artist id String rather than an
                                // item, and that same id goes to both needNotify and
                                // onArtistFollowUpdated.
                                val id = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    if (listener is ArtistDataObserver && listener.needNotify(id)) {
                                        listener.onArtistFollowUpdated(id)
                                    }
                                }
                            }

                            0 -> {
                                // what 0 carries a full ArtistItem and filters on its id.
                                val item = msg.obj as ArtistItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    if (listener is ArtistDataObserver && listener.needNotify(item.id)) {
                                        listener.onArtistUpdated(item)
                                    }
                                }
                            }
                        }
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            6 -> { // ArtworkItemObserver
                val observer = target.get() as ArtworkItemObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            4 -> {
                                // Delete has no needNotify filter, and every entry is cast, so
                                // each registered observer must be an ArtworkDataObserver or a
                                // ClassCastException is thrown.
                                val item = msg.obj as ArtworkItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    (listener as ArtworkDataObserver).onArtworkDelete(item)
                                }
                            }

                            0 -> {
                                // Refresh filters with needRefresh(lastId), not needNotify; the
                                // String payload may be null.
                                val lastId = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener =
                                        iterator.next() as ArtworkDataObserver
                                    if (listener.needRefresh(lastId)) {
                                        listener.onArtworkRefresh()
                                    }
                                }
                            }

                            1 -> {
                                // Insert, like delete, reaches every observer without filtering.
                                val item01 = msg.obj as ArtworkItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    (listener as ArtworkDataObserver).onArtworkInsert(item01)
                                }
                            }

                            2 -> {
                                // Update reaches only observers whose needNotify accepts the
                                // artwork id.
                                val item02 = msg.obj as ArtworkItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            item02.id
                                        )
                                    ) {
                                        (listener as ArtworkDataObserver).onArtworkUpdate(item02)
                                    }
                                }
                            }

                            7 -> {
                                val item03 = msg.obj as ArtworkItem
                                // The sending observer is read from the data bundle under
                                // "observer" and compared by identity; with no such entry it is
                                // null, so no observer is excluded and this acts like what 2.
                                val artworkDataObserver =
                                        msg.data.getParcelable<Parcelable>("observer") as ArtworkDataObserver?
                                while (iterator.hasNext()) {
                                    // 자신을 제외한 나머지 업데이트.
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(item03.id) && listener !== artworkDataObserver) {
                                        (listener as ArtworkDataObserver).onArtworkUpdate(item03)
                                    }
                                }
                            }

                            // Comment-count changes carry no payload and reach every observer.
                            8 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                (listener as ArtworkDataObserver).onArtworkCommentListCountChanged()
                            }

                            3 -> {
                                // Edit filters by artwork id just as update does, but calls
                                // onArtworkEdit.
                                val item04 = msg.obj as ArtworkItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            item04.id
                                        )
                                    ) {
                                        (listener as ArtworkDataObserver).onArtworkEdit(item04)
                                    }
                                }
                            }

                            // Uploading carries no payload and reaches every observer.
                            5 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                (listener as ArtworkDataObserver).onArtworkUploading()
                            }

                            // Unlike what 0, this refresh skips needRefresh and reaches every
                            // observer.
                            6 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                (listener as ArtworkDataObserver).onArtworkRefresh()
                            }
                        }
                        // Fires after any msg.what, including ones with no case.
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            7 -> { // ItemIdObserver
                val observer = target.get() as ItemIdObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            0 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                // what 0 asks needNotify(null) and checks the type; what 1 and
                                // what 2 call every entry and cast it to CollectionDataObserver.
                                if (listener is CollectionDataObserver && listener.needNotify(null)) {
                                    listener.onCollectionRefresh()
                                }
                            }

                            1 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                (listener as CollectionDataObserver).onCollectionDelete()
                            }

                            2 -> while (iterator.hasNext()) {
                                val listener = iterator.next()
                                (listener as CollectionDataObserver).onCollectionCreator()
                            }
                        }
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            8 -> { // DrawingItemObserver
                val observer = target.get() as DrawingItemObserver?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            0 -> {
                                // Refresh filters with needRefresh on a possibly null page id, the
                                // same pattern as the artwork refresh.
                                val id = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as ColoringPageDataObserver
                                    if (listener.needRefresh(
                                            id
                                        )
                                    ) {
                                        listener.onColoringPageRefresh()
                                    }
                                }
                            }

                            1 -> {
                                // Draft update passes the same id to needNotify and to the
                                // callback.
                                val id2 = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            id2
                                        )
                                    ) {
                                        (listener as ColoringPageDataObserver).onColoringPageDraftUpdate(id2)
                                    }
                                }
                            }

                            2 -> {
                                // Update carries a ColoringPageItem and filters on its id.
                                val item = msg.obj as ColoringPageItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            item.id
                                        )
                                    ) {
                                        (listener as ColoringPageDataObserver).onColoringPageUpdate(item)
                                    }
                                }
                            }

                            3 -> {
                                val item2 = msg.obj as ColoringPageItem
                                // Favorite update skips the observer found under "observer" in the
                                // data bundle, compared by identity; a missing entry excludes
                                // nobody.
                                val coloringPageDataObserver =
                                        msg.data.getParcelable<Parcelable>("observer") as ColoringPageDataObserver?
                                while (iterator.hasNext()) {
                                    // 자신을 제외한 나머지 업데이트.
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(item2.id) && listener !== coloringPageDataObserver) {
                                        (listener as ColoringPageDataObserver).onColoringPageFavoriteUpdate(item2)
                                    }
                                }
                            }
                        }
                        // Fires after every coloring-page message, matched or not.
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            9 -> { // draft
                val observer = target.get() as DraftObservable?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        // Any obj that is not a DraftItem, null included, leaves item null, and
                        // the whole message is then ignored.
                        var item: DraftItem? = null
                        if (msg.obj is DraftItem) {
                            item = msg.obj as DraftItem
                        }
                        if (item != null) {
                            when (msg.what) {
                                // Codes map as 0 delete, 2 insert and 1 update; each reaches only
                                // DraftDataObserver entries whose needNotify accepts the draft id.
                                // This kind makes no hub notifier call.
                                0 -> {
                                    while (iterator.hasNext()) {
                                        val listener = iterator.next()
                                        if (listener is DraftDataObserver && listener.needNotify(
                                                item.id
                                            )
                                        ) {
                                            listener.onDraftDelete(item)
                                        }
                                    }
                                }

                                2 -> {
                                    while (iterator.hasNext()) {
                                        val listener = iterator.next()
                                        if (listener is DraftDataObserver && listener.needNotify(
                                                item.id
                                            )
                                        ) {
                                            listener.onDraftInsert(item)
                                        }
                                    }
                                }

                                1 -> {
                                    while (iterator.hasNext()) {
                                        val listener = iterator.next()
                                        if (listener is DraftDataObserver && listener.needNotify(
                                                item.id
                                            )
                                        ) {
                                            listener.onDraftUpdate(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            10 -> { // LiveDrawingObservable
                val observer = target.get() as LiveDrawingObservable?
                if (observer != null) {
                    val list = observer.observers
                    if (list != null) {
                        val iterator: Iterator<*> = (list.clone() as ArrayList<*>).iterator()
                        when (msg.what) {
                            0 -> {
                                // Refresh filters with needRefresh on a possibly null page id.
                                val id = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as LiveDrawingPageDataObserver
                                    if (listener.needRefresh(
                                            id
                                        )
                                    ) {
                                        listener.onLiveDrawingPageRefresh()
                                    }
                                }
                            }

                            1 -> {
                                // Draft update passes the same id to needNotify and to the
                                // callback.
                                val id2 = msg.obj as String?
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            id2
                                        )
                                    ) {
                                        (listener as LiveDrawingPageDataObserver).onLiveDrawingPageDraftUpdate(id2)
                                    }
                                }
                            }

                            2 -> {
                                // Update carries a LiveDrawingPageItem and filters on its id.
                                val item = msg.obj as LiveDrawingPageItem
                                while (iterator.hasNext()) {
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(
                                            item.id
                                        )
                                    ) {
                                        (listener as LiveDrawingPageDataObserver).onLiveDrawingPageUpdate(item)
                                    }
                                }
                            }

                            3 -> {
                                val item2 = msg.obj as LiveDrawingPageItem
                                // The identity exclusion of the sender works as in the
                                // coloring-page favorite case.
                                val liveDrawingPageDataObserver =
                                        msg.data.getParcelable<Parcelable>("observer") as LiveDrawingPageDataObserver?
                                while (iterator.hasNext()) {
                                    // 자신을 제외한 나머지 업데이트.
                                    val listener = iterator.next() as DataObserver<*>
                                    if (listener.needNotify(item2.id) && listener !== liveDrawingPageDataObserver) {
                                        (listener as LiveDrawingPageDataObserver).onLiveDrawingPageFavoriteUpdate(item2)
                                    }
                                }
                            }
                        }
                        // Fires after every live-drawing message.
                        ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                    }
                }
            }

            11 -> {
                val observer = target.get() as SettingObservable?
                observer?.observers?.let { observers ->
                    val iterator: Iterator<*> = (observers.clone() as ArrayList<*>).iterator()
                    // msg.what is used as an enum ordinal: what 0 selects the first EVENT_TYPE
                    // constant, and any value outside 0 to size-1 throws
                    // ArrayIndexOutOfBoundsException.
                    val eventType = SettingObservable.EVENT_TYPE.values()[msg.what]
                    // This kind makes no hub notifier call; every loop here skips entries that are
                    // not SettingDataObserver.
                    when (eventType) {
                        // The payload is read inside the loop, so an empty observer list never
                        // touches msg.obj.
                        SettingObservable.EVENT_TYPE.EVENT_RECENT_COUNT_CHANGED -> {
                            while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is SettingDataObserver) {
                                    // Any non-Int payload throws ClassCastException.
                                    listener.onRecentCountChange(msg.obj as Int)
                                }
                            }
                        }

                        SettingObservable.EVENT_TYPE.EVENT_RECENT_ARTWORK_LAUNCH -> {
                            while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is SettingDataObserver) {
                                    listener.onArtworkLaunch()
                                }
                            }
                        }

                        SettingObservable.EVENT_TYPE.EVENT_RECENT_PROFILE_LAUNCH -> {
                            while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is SettingDataObserver) {
                                    listener.onProfileLaunch()
                                }
                            }
                        }

                        SettingObservable.EVENT_TYPE.EVENT_NOTICE_CLEAR -> {
                            while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is SettingDataObserver) {
                                    listener.onNoticeClear()
                                }
                            }
                        }
                        else -> {}
                    }


                    // The iterator still has observers here only when no event above consumed it.
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        if (listener is SettingDataObserver) {
                            listener.onRecentUpdate()
                        }
                    }

                }
            }

            12 -> {
                val observer = target.get() as SignInSuspendObservable?
                observer?.observers?.let { observers ->
                    val iterator: Iterator<*> = (observers.clone() as ArrayList<*>).iterator()
                    // Only what 0 is handled, and it carries no payload; no hub notifier call
                    // follows.
                    when (msg.what) {
                        0 -> {
                            while (iterator.hasNext()) {
                                val listener = iterator.next()
                                if (listener is SignInSuspendObserver) {
                                    listener.onAccountSuspend()
                                }
                            }
                        }
                    }
                }
            }

            13 -> {
                val observer = target.get() as TagObservable?
                observer?.observers?.let { observers ->
                    val iterator: Iterator<*> = (observers.clone() as ArrayList<*>).iterator()
                    when (msg.what) {
                        1 -> {
                            // The TagItem cast is done only for what 1; other codes reach the
                            // notifier without reading obj.
                            val item = msg.obj as TagItem
                            while (iterator.hasNext()) {
                                val listener = iterator.next() as DataObserver<*>
                                if (listener.needNotify(item.id)) {
                                    (listener as TagDataObserver).onTagUpdated(item)
                                }
                            }
                        }
                    }

                    // Unlike the setting and sign-in kinds, tag messages always end with the hub
                    // notifier.
                    ObserverHub.getInstance().registry.getNotifier().onObserversNotified()
                }
            }

            else -> {
                // Reached only for kind 14; a collected Context drops the message, even for what
                // 0, which does not use it.
                val context = target.get() as Context? ?: return
                when (msg.what) {
                    // what 0 shows a resource-based toast through the application-wide instance's
                    // application context, not through the target.
                    0 -> DrawingViewUtils.showToastFromResource(
                        PenUpApp.instance.getApplicationContext(), com.privivik.pen.R.string.artwork_full_image_starting_download, 0
                    )

                    // what 1 resolves the failure text through the target Context and passes it to
                    // the duration-taking toast helper.
                    1 -> DrawingViewUtils.showToastWithDuration(context,
                            1,
                        context.getString(com.privivik.pen.R.string.failed_download)
                    )
                }
            }
        }
    }
}
