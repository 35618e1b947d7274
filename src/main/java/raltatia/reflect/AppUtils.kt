/*
 * Gathers static helpers for unrelated jobs behind one companion object: modular arithmetic on
 * arrays of 32-bit words stored least significant first, mapping between digest names, OIDs and
 * BouncyCastle digests, sign-up agreement handling, zip backup and restore with progress
 * broadcasts, parsing of XML server replies, and small UI, reflection and formatting utilities.
 * The arithmetic helpers work in pairs. A multiply or square writes a double-width product into a
 * fresh scratch array, and a reduce function folds it back into the output, 6 words against
 * fieldModulus or 12 words against orderWords. zipFile and unzipFile reset and update the shared
 * fields fileCount, bytesDone and bytesTotal, so two archive jobs running at once would mix their
 * progress. The agreement helpers classify items by type and region through DrawingViewUtils, and
 * saveAgreementUrls stores URLs under keys that openAgreementUrl later reads back.
 */
package raltatia.reflect

import app.account.AccountSession
import app.account.FacebookAuthProvider
import app.account.GoogleAuthHandler
import app.account.AccountOwner
import app.account.SsoAccountManager
import app.account.SamsungAuthHandler
import app.account.TwitterAuthHandler
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LabeledIntent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.InputDevice
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.privivik.pen.R
import com.talriren.pen.account.auth.AccountType
import com.talriren.pen.common.Enums
import com.talriren.pen.common.tools.AppRatingUtil
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.common.tools.Utility
import com.talriren.pen.controller.AgreementController
import com.talriren.pen.model.AgreementItem
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity
import com.talriren.pen.ui.common.ActivityActionCallback
import com.talriren.pen.ui.common.ActivityFinishCallback
import com.talriren.pen.ui.common.FragmentTask
import com.talriren.pen.ui.common.dialog.AgreementDialogFragment
import com.talriren.pen.ui.common.dialog.RatePenupDialogFragment
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.winset.WinsetDialogFragment
import com.talriren.pen.winset.WinsetMentionEditText
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.prefs.PreferenceStores
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Date
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.selects.NatOps
import callback.ConfirmationListener
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.crypto.Digest
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.c_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.appcompat.app.AppCompatActivity
import vellalor.core.view.p1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.EmptyCoroutineContext
import raltatia.jvm.internal.m_2
import app.drawing.storage.BrushStorageUtils
import app.task.ServerResponse
import org.bouncycastle.asn1.x509.AlgorithmIdentifier

abstract class AppUtils {
    companion object {
        // Words of the prime 2^192 - 2^32 - 4553, least significant first
        @JvmField
        val fieldModulus = intArrayOf(-4553, -2, -1, -1, -1, -1)
        @JvmField
        val basePointTable = intArrayOf(20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1)
        @JvmField
        val negBasePointTable = intArrayOf(-20729809, -9107, -2, -1, -1, -1, 9105, 2)
        /**
         * Twelve-word modulus, least significant word first, for the 12-word routines;
         * reduceWideWord compares a result against it and then adds 2^384 minus it through
         * addModulusComplement.
         */
        @JvmField
        val orderWords = intArrayOf(-1, 0, 0, -1, -2, -1, -1, -1, -1, -1, -1, -1)
        @JvmField
        val wideModulus = intArrayOf(1, -2, 0, 2, 0, -2, 0, 2, 1, 0, 0, 0, -2, 1, 0, -2, -3, -1, -1, -1, -1, -1, -1, -1)
        @JvmField
        val reductionConstants = intArrayOf(-1, 1, -1, -3, -1, 1, -1, -3, -2, -1, -1, -1, 1, -2, -1, 1, 2)
        @JvmField
        val imageMimeTypes = arrayOf("image/*", "image/png", "image/jpeg")

        // Progress state shared by the zip and unzip routines
        @JvmField
        var fileCount: Int = 0
        /**
         * Bytes counted so far. In unzipFile this is the size of each finished entry; in
         * addFileToZip it is each buffer read from a source file.
         */
        @JvmField
        var bytesDone: Long = 0
        /**
         * Denominator for the progress ratio. It is the compressed archive length when unzipping
         * and m_2.T(folderPath) when zipping; progress is not sent while it is 0 or less.
         */
        @JvmField
        var bytesTotal: Long = 0
        @JvmField
        var appContext: ContextWrapper? = null

        /**
         * Maps a digest name to its X.509 AlgorithmIdentifier with an explicit DER NULL parameter.
         * The name must match exactly, so "SHA-256" works but "SHA256" or "sha-256" throws
         * IllegalArgumentException. createDigestFromId maps the same five OIDs back to digest
         * objects.
         */
        @JvmStatic
        fun digestAlgorithmId(str: String): AlgorithmIdentifier {
            return when {
                str == "SHA-1" -> AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE)
                str == "SHA-224" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224, DERNull.INSTANCE)
                str == "SHA-256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE)
                str == "SHA-384" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384, DERNull.INSTANCE)
                str == "SHA-512" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512, DERNull.INSTANCE)
                else -> throw IllegalArgumentException("unrecognised digest algorithm: $str")
            }
        }

        /**
         * Does nothing when either argument is null. It asks the application context's input
         * method service to show the keyboard for editText, then calls viewClicked so the input
         * method is told the field was tapped.
         */
        @JvmStatic
        fun showKeyboard(context: Context?, editText: WinsetMentionEditText?) {
            if (editText != null && context != null) {
                val imm = context.applicationContext
                    .getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(editText, 0)
                imm.viewClicked(editText)
            }
        }

        /**
         * Only the algorithm OID is compared and any parameters are ignored. Each call returns a
         * new digest instance, so the caller owns its running state.
         */
        @JvmStatic
        fun createDigestFromId(algorithmId: AlgorithmIdentifier): Digest {
            val oid = algorithmId.algorithm
            return when {
                oid.equals(OIWObjectIdentifiers.idSHA1) -> SHA1Digest()
                oid.equals(NISTObjectIdentifiers.id_sha224) -> SHA224Digest()
                oid.equals(NISTObjectIdentifiers.id_sha256) -> SHA256Digest()
                oid.equals(NISTObjectIdentifiers.id_sha384) -> SHA384Digest()
                oid.equals(NISTObjectIdentifiers.id_sha512) -> SHA512Digest()
                else -> throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: $oid")
            }
        }

        /**
         * Works out which documents the agreement dialog must cover and then shows it; a null list
         * shows nothing. Privacy items count by region and sign-up path: PP only outside Korea, PS
         * only in Korea for a non-SSO sign-up, PS2 only in Korea for an SSO sign-up. TC always
         * counts as terms, and unknown types are ignored.
         */
        @JvmStatic
        fun showAgreementDialog(fragmentActivity: FragmentActivity?, arrayList: ArrayList<*>?, isSsoAccountSignUp: Boolean, isCommercialSeller: Boolean, confirmationListener: ConfirmationListener?) {
            if (arrayList == null) return
            var isNeedTerms: Boolean = false
            var isNeedPrivacyPolicy: Boolean = false
            // Every element must be an AgreementItem; anything else throws ClassCastException at
            // the cast.
            for (agreementItem in arrayList) {
                val type = (agreementItem as AgreementItem).agreementType
                when (type) {
                    "PP" -> {
                        if (DrawingViewUtils.isKorea()) continue
                        isNeedPrivacyPolicy = true
                    }
                    "PS" -> {
                        if (!DrawingViewUtils.isKorea() || isSsoAccountSignUp) continue
                        isNeedPrivacyPolicy = true
                    }
                    "PS2" -> {
                        if (!DrawingViewUtils.isKorea() || !isSsoAccountSignUp) continue
                        isNeedPrivacyPolicy = true
                    }
                    "TC" -> {
                        isNeedTerms = true
                    }
                }
            }
            // Brazil shares the GDPR presentation with European countries here.
            val isGdpr = DrawingViewUtils.isEuropeanCountry() || DrawingViewUtils.isBrazil()
            // 1: terms only, 2: no terms, 3: terms and privacy policy
            val scope = when {
                // Terms are tested first. A list holding only PP gives 2 even though a privacy
                // document is needed, TC plus PP outside Korea gives 3, and TC alone gives 1.
                !isNeedTerms -> 2
                !isNeedPrivacyPolicy -> 1
                else -> 3
            }
            val agreementDialogFragment = AgreementDialogFragment()
            agreementDialogFragment.isGdpr = isGdpr
            agreementDialogFragment.scope = scope
            // The age checkbox is shown unless the user is a commercial seller.
            agreementDialogFragment.showAgeCheckbox = !isCommercialSeller
            agreementDialogFragment.listener = confirmationListener
            WinsetDialogFragment.showFragment(fragmentActivity, agreementDialogFragment)
        }

        /**
         * Covers a different set from digestAlgorithmId: SHA-256, SHA-512 and the two SHAKE
         * functions, returned as bare OIDs. getDigestName maps these four OIDs back, but to names
         * without hyphens, so the two functions do not round-trip through each other for SHA-256
         * or SHA-512.
         */
        @JvmStatic
        fun digestOid(str: String): ASN1ObjectIdentifier {
            return when {
                str == "SHA-256" -> NISTObjectIdentifiers.id_sha256
                str == "SHA-512" -> NISTObjectIdentifiers.id_sha512
                str == "SHAKE128" -> NISTObjectIdentifiers.id_shake128
                str == "SHAKE256" -> NISTObjectIdentifiers.id_shake256
                else -> throw IllegalArgumentException("unrecognized digest: $str")
            }
        }

        @JvmStatic
        fun clearAgreementDialog(fragmentActivity: FragmentActivity?) {
        }

        /**
         * Reads SEM_PLATFORM_INT from Build.VERSION through p1_2.r and p1_2.o. The result is the
         * value from p1_2.o when it is an Int, and -1 when p1_2.r returns null or the value is of
         * another type. p1_2.o is called twice, once for the type check and once for the value.
         */
        @JvmStatic
        val semPlatformInt: Int
            get() {
                val field = p1_2.r(Build.VERSION::class.java, "SEM_PLATFORM_INT")
                return if (field != null && p1_2.o(null, field) is Int) p1_2.o(null, field) as Int else -1
            }

        /**
         * activityCode 3 takes precedence over type and shows the draft-saving error with an
         * action callback. Otherwise type 2 means coloring, 3 live drawing and anything else
         * drawing, each with a finish callback carrying activityCode and a distinct second
         * argument of 0, 1 or 2. For example, type 2 with activityCode 3 still shows the draft
         * error.
         */
        @JvmStatic
        fun showNotEnoughSpaceDialog(type: Int, activityCode: Int, activity: AppCompatActivity) {
            val fragment = when {
                activityCode == 3 -> ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_SAVING_AS_DRAFT, 0, ActivityActionCallback(activity, 2), null)
                type == 2 -> ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_COLORING, 0, ActivityFinishCallback(activityCode, 0, activity), null)
                type == 3 -> ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_LIVE_DRAWING, 0, ActivityFinishCallback(activityCode, 1, activity), null)
                else -> ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_DRAWING, 0, ActivityFinishCallback(activityCode, 2, activity), null)
            }
            WinsetDialogFragment.showFragment(activity, fragment)
        }

        /**
         * From API 29 the value comes from p1_2.t and p1_2.x with the name hidden_TYPE_NONE;
         * before that it comes from p1_2.u and p1_2.o with TYPE_NONE. Both name the class by
         * string. The result falls back to 0 when the first call returns null or the value is not
         * an Int.
         */
        @JvmStatic
        fun getHoverTypeNone(): Int {
            var obj: Any? = null
            if (Build.VERSION.SDK_INT >= 29) {
                val method = p1_2.t("com.privivik.android.widget.SemHoverPopupWindow", "hidden_TYPE_NONE")
                method?.apply { obj = p1_2.x(null, this) }
            } else {
                val field = p1_2.u("com.privivik.android.widget.SemHoverPopupWindow", "TYPE_NONE")
                field?.apply { obj = p1_2.o(null, this) }
            }
            val none: Int = if (obj is Int) obj as Int else 0
            return none
        }

        /**
         * shouldRequestAppRating both decides and updates the per-action counter, so each call
         * counts once toward the thresholds even when no broadcast follows.
         */
        @JvmStatic
        fun sendRateAppBroadcast(type: AppRatingUtil.ActionType) {
            if (shouldRequestAppRating(type)) {
                // LocalBroadcastManager delivers action_rate_app only to receivers registered in
                // this process.
                val instance = LocalBroadcastManager.getInstance(PenUpApp.instance.applicationContext)
                val intent = Intent("action_rate_app")
                instance.sendBroadcast(intent)
            }
        }

        /**
         * Horizontal dialog margin in pixels, and 0 for a null context.
         */
        @JvmStatic
        fun getDialogMargin(context: Context?): Int =
                when (context) {
                    null -> 0
                    else -> {
                        val screenWidthPixels = DrawingViewUtils.getScreenWidthPx(context)
                        val screenWidthDp = DrawingViewUtils.getScreenWidthDp(context)
                        val smallestScreenWidthDp = DrawingViewUtils.getSmallestScreenWidthDp(context)
                        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                        when {
                            // The breakpoints work as follows. A smallest width under 523dp gives
                            // a fixed 24dp. Landscape under 935dp gives 10dp and wider landscape
                            // 12% of the pixel width. Portrait with a smallest width of 523 to
                            // 579dp gives 20%, and anything wider gives 10%. For example, a
                            // 1600px, 1000dp landscape screen with a 600dp smallest width gets
                            // 192px.
                            smallestScreenWidthDp < 523 -> DrawingViewUtils.dpToPixels(context, 24.0)
                            isLandscape -> when {
                                screenWidthDp < 935 -> DrawingViewUtils.dpToPixels(context, 10.0)
                                else -> (screenWidthPixels * 0.12).toInt()
                            }
                            smallestScreenWidthDp < 580 -> (screenWidthPixels * 0.2).toInt()
                            else -> (screenWidthPixels * 0.1).toInt()
                        }
                    }
                }

        /**
         * Consumes the current element and its whole subtree, leaving the parser on the matching
         * END_TAG. It must be called on a START_TAG, or it throws IllegalStateException.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun skipElement(xmlParser: XmlPullParser) {
            if (xmlParser.eventType != XmlPullParser.START_TAG) {
                throw IllegalStateException()
            }

            // depth counts open tags, including the one being skipped. For <a><b/></a> it runs 1,
            // 2, 1, 0. Text and other events leave it unchanged.
            var depth = 1

            while (depth != 0) {
                when (xmlParser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }

        /**
         * Age threshold kept in agreement preferences; 13 when nothing has been stored yet.
         */
        @JvmStatic
        fun getMinorAge(): Int {
            val preference = PreferenceStores.agreementPreferences
            return preference.getInt("KEY_MINOR_AGE", 13)
        }

        /**
         * Squares a 6-word field element. x goes to NatOps.u2 with the 12-word scratch tt, and
         * reduceField folds tt back into the 6 words of z. x is not read after that first call, so
         * x and z may be the same array.
         */
        @JvmStatic
        fun squareField(x: IntArray, z: IntArray) {
            val tt = IntArray(12)
            NatOps.u2(x, tt)
            reduceField(tt, z)
        }

        @JvmStatic
        fun buildXPath(path_length: Int, path_filters: IntArray, path_names: Array<String?>): String {
            val sb = StringBuilder()

            for (i in 0 until path_length) {
                when (path_filters[i]) {
                    3 -> {
                        sb.append('/')
                        if (path_names[i] == null) continue
                        sb.append(path_names[i])
                    }
                    4 -> if (path_names[i] != null)
                        sb.append("[@").append(path_names[i]).append(']')
                    5 -> {
                        sb.append('/')
                        if (path_names[i] == null) continue
                        sb.append(path_names[i])
                        if (i == path_length - 1) sb.append("/text()")
                    }
                }
            }

            // With nothing appended, as for length 0, the root path "/" is returned.
            return if (sb.isEmpty()) "/" else sb.toString()
        }

        /**
         * 12-word counterpart of squareField. xx goes to NatOps.y2 with a 24-word scratch, and
         * reduceWide folds it back to 12 words in zz.
         */
        @JvmStatic
        fun squareWide(xx: IntArray, zz: IntArray) {
            val tt = IntArray(24)
            NatOps.y2(xx, tt)
            reduceWide(tt, zz)
        }

        /**
         * Preference key under which saveAgreementUrls stores the PP document URL for the current
         * region. Each code getRegionCode returns has its own key here.
         */
        @JvmStatic
        fun getPrivacyPolicyUrlKey(): String {
            return when (getRegionCode()) {
                "BR" -> "key_agreement_br_pp_url"
                "EU" -> "key_agreement_eu_pp_url"
                "GL" -> "key_agreement_gl_pp_url"
                "KR" -> "key_agreement_kr_pp_url"
                "TR" -> "key_agreement_tr_pp_url"
                "US" -> "key_agreement_usa_pp_url"
                "VN" -> "key_agreement_vn_pp_url"
                else -> ""
            }
        }

        /**
         * Squares repeatedly, leaving x^(2^count) in z. The first square reads x and later ones
         * read z, so z holds each intermediate value. The test comes after the first reduction, so
         * a count of 0 or less still squares once; count 3 yields x^8.
         */
        @JvmStatic
        fun squareFieldTimes(count: Int, x: IntArray, z: IntArray) {
            val tt = IntArray(12)
            NatOps.u2(x, tt)

            var i = count
            while (true) {
                reduceField(tt, z)
                i--
                if (i <= 0)
                    break
                NatOps.u2(z, tt)
            }
        }

        /**
         * Offers three explicit targets for the image: home screen, lock screen, and both. The
         * component package depends on useDesktopLauncher and, when that is false, on whether the
         * OS is newer than Android P. The chooser wraps an empty intent, and its choices are
         * supplied through EXTRA_INITIAL_INTENTS.
         */
        @JvmStatic
        fun createWallpaperChooserIntent(activity: ArtworkDetailBaseActivity, imageUri: Uri, useDesktopLauncher: Boolean): Intent {
            val wallpaperHomeIntent = Intent(Intent.ACTION_MAIN)
            val wallpaperLockIntent = Intent(Intent.ACTION_MAIN)
            val wallpaperBothIntent = Intent(Intent.ACTION_MAIN)
            val chooserIntent: Intent
            val chooserIntents: ArrayList<LabeledIntent>

            if (useDesktopLauncher) {
                wallpaperHomeIntent.component = ComponentName(
                    "com.sec.android.app.desktoplauncher",
                    "com.sec.android.app.wallpaperchooser.WallpaperPreviewHomeActivity"
                )
                wallpaperLockIntent.component = ComponentName(
                    "com.sec.android.app.desktoplauncher",
                    "com.sec.android.app.wallpaperchooser.WallpaperPreviewLockActivity"
                )
                wallpaperBothIntent.component = ComponentName(
                    "com.sec.android.app.desktoplauncher",
                    "com.sec.android.app.wallpaperchooser.WallpaperPreviewBothActivity"
                )
            } else {
                // Android P is API 28, so API 29 and later take the first branch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    wallpaperHomeIntent.component = ComponentName("com.privivik.android.app.dressroom", "com.privivik.android.app.dressroom.preview.HomeCropActivity")
                    wallpaperLockIntent.component = ComponentName("com.privivik.android.app.dressroom", "com.privivik.android.app.dressroom.preview.KeyguardCropActivity")
                    wallpaperBothIntent.component = ComponentName("com.privivik.android.app.dressroom", "com.privivik.android.app.dressroom.preview.BothCropActivity")
                } else {
                    wallpaperHomeIntent.component = ComponentName("com.sec.android.wallpapercropper2", "com.sec.android.wallpapercropper2.HomeCropActivity")
                    wallpaperLockIntent.component = ComponentName("com.sec.android.wallpapercropper2", "com.sec.android.wallpapercropper2.KeyguardCropActivity")
                    wallpaperBothIntent.component = ComponentName("com.sec.android.wallpapercropper2", "com.sec.android.wallpapercropper2.BothCropActivity")
                }
                // The clear-task and new-task flags are added only outside the desktop-launcher
                // branch.
                wallpaperHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                wallpaperLockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                wallpaperBothIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            wallpaperHomeIntent.putExtra("type", "penup_image")
            wallpaperLockIntent.putExtra("type", "penup_image")
            wallpaperBothIntent.putExtra("type", "penup_image")
            wallpaperHomeIntent.setDataAndType(imageUri, "image/*")
            wallpaperLockIntent.setDataAndType(imageUri, "image/*")
            wallpaperBothIntent.setDataAndType(imageUri, "image/*")
            // The read grant lets the chosen activity open imageUri, which it receives as data
            // with an image MIME type and the type extra.
            wallpaperHomeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            wallpaperLockIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            wallpaperBothIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            chooserIntents = ArrayList()
            // Each LabeledIntent is labelled with this app's package, with 0 for both the label
            // resource and the icon.
            chooserIntents.add(LabeledIntent(wallpaperHomeIntent, "com.talriren.pen", 0, 0))
            chooserIntents.add(LabeledIntent(wallpaperLockIntent, "com.talriren.pen", 0, 0))
            chooserIntents.add(LabeledIntent(wallpaperBothIntent, "com.talriren.pen", 0, 0))
            // The chooser title comes from the activity's resources, and CLEAR_TOP is set on the
            // chooser intent itself.
            chooserIntent = Intent.createChooser(Intent(), activity.getString(R.string.set_as_wallpaper))
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray())
            return chooserIntent
        }

        /**
         * 12-word counterpart of squareFieldTimes. The first square reads xx and later ones read
         * zz, and a count of 0 or less still squares once.
         */
        @JvmStatic
        fun squareWideTimes(count: Int, xx: IntArray, zz: IntArray) {
            val tt = IntArray(24)
            NatOps.y2(xx, tt)

            var i = count
            while (true) {
                reduceWide(tt, zz)
                i--
                if (i <= 0)
                    break
                NatOps.y2(zz, tt)
            }
        }

        /**
         * Opens the current region's privacy document in a viewer and returns at once for a null
         * activity. Regions are tested in the same order as getRegionCode.
         */
        @JvmStatic
        fun openAgreementUrl(activity: FragmentActivity?) {
            if (activity == null) return

            val key: String = when {
                DrawingViewUtils.isEuropeanCountry() -> {
                    "key_agreement_eu_pp_url"
                }
                DrawingViewUtils.isKorea() -> {
                    // In Korea the document depends on whether the SSO account manager holds an
                    // access token: PS2 if it does, PS if not. These are the two keys
                    // saveAgreementUrls writes for SSO and non-SSO sign-ups.
                    if (SsoAccountManager.getInstance(activity).hasAccessToken()) "key_agreement_kr_ps2_url" else "key_agreement_kr_ps_url"
                }
                DrawingViewUtils.isBrazil() -> {
                    "key_agreement_br_pp_url"
                }
                DrawingViewUtils.isTurkey() -> {
                    "key_agreement_tr_pp_url"
                }
                DrawingViewUtils.isUnitedStates() -> {
                    "key_agreement_usa_pp_url"
                }
                DrawingViewUtils.isVietnam() -> {
                    "key_agreement_vn_pp_url"
                }
                else -> {
                    "key_agreement_gl_pp_url"
                }
            }

            // Reads the URL saved by saveAgreementUrls, or the default when none has been saved.
            val url = PreferenceStores.agreementPreferences.getString(key, "")

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no activity takes the VIEW intent directly, the start is retried through a
                // chooser titled with the URL. An ActivityNotFoundException from this second start
                // is not caught.
                activity.startActivity(Intent.createChooser(intent, url))
            }
        }

        /**
         * Same region table as getPrivacyPolicyUrlKey, but for the TC document; saveAgreementUrls
         * uses it for TC items.
         */
        @JvmStatic
        fun getTermsUrlKey(): String {
            return when (getRegionCode()) {
                "BR" -> "key_agreement_br_tc_url"
                "EU" -> "key_agreement_eu_tc_url"
                "GL" -> "key_agreement_gl_tc_url"
                "KR" -> "key_agreement_kr_tc_url"
                "TR" -> "key_agreement_tr_tc_url"
                "US" -> "key_agreement_usa_tc_url"
                "VN" -> "key_agreement_vn_tc_url"
                else -> ""
            }
        }

        /**
         * Passes x, y and z to NatOps.J2. When J2 returns nonzero, it calls NatOps.M2 on the 6
         * words of z with 4553, the constant that also appears in fieldModulus and reduceField.
         */
        @JvmStatic
        fun conditionalSubtract(x: IntArray, y: IntArray, z: IntArray) {
            val borrow = NatOps.J2(x, y, z)
            if (borrow != 0) {
                NatOps.M2(6, 4553, z)
            }
        }

        /**
         * Names the scope on top of a parser's state stack. state is the stack size, so the top
         * entry is stack[state - 1]. Code 2 and any value above 6 have no name and throw
         * IOException, and a state of 0 indexes outside the array.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getParserStateName(state: Int, stack: IntArray): String {
            when (stack[state - 1]) {
                0 -> {
                    return "EMPTY_DOCUMENT"
                }

                1 -> {
                    return "NONEMPTY_DOCUMENT"
                }

                3 -> {
                    return "ELEMENT_OPENING"
                }

                4 -> {
                    return "ELEMENT_ATTRIBUTE"
                }

                5 -> {
                    return "ELEMENT_CONTENT"
                }

                6 -> {
                    return "CLOSED"
                }

                else -> {
                    throw IOException("Unexpected token on top of the stack. Was " + stack[state - 1])
                }
            }
        }

        // When the 12-word NatOps.E2 step returns nonzero, words 0..4 change by -1, +1, 0, -1, -1
        // with carries. This subtracts 1 - 2^32 + 2^96 + 2^128, which adds orderWords back modulo
        // 2^384.
        @JvmStatic
        fun decrementField(value: IntArray, modulus: IntArray, output: IntArray) {
            // borrow from the diff
            if (NatOps.E2(12, value, modulus, output) != 0) {
                // Each step masks a word to unsigned, adds that word's delta, and adds the
                // previous step's carry taken with signed shr 32, so a borrow arrives as -1. Word
                // 2 changes only when word 1 carried or borrowed.
                var long: Long

                long = (output[0].toLong() and 0xffffffffL) - 1L
                output[0] = long.toInt()
                long = (output[1].toLong() and 0xffffffffL) + 1L + (long shr 32)
                output[1] = long.toInt()
                if (long shr 32 != 0L) {
                    long = (output[2].toLong() and 0xffffffffL) + (long shr 32)
                    output[2] = long.toInt()
                }
                // Word 3 always takes its delta of -1 plus any carry from the word below.
                long = (output[3].toLong() and 0xffffffffL) - 1L + (long shr 32)
                output[3] = long.toInt()
                long = (output[4].toLong() and 0xffffffffL) - 1L + (long shr 32)
                output[4] = long.toInt()
                // A carry or borrow left after word 4 goes to NatOps.d0 over the 12 words,
                // starting at word 5.
                if (long shr 32 != 0L) {
                    NatOps.d0(12, 5, output)
                }
            }
        }

        /**
         * Returns the ids the user is being asked to accept, using the same region and SSO rules
         * as showAgreementDialog, in input order. A null or empty input gives null, but an input
         * where no item qualifies gives an empty list.
         */
        @JvmStatic
        fun filterAgreementIds(arrayList: ArrayList<*>?, isSsoAccountSignUp: Boolean): ArrayList<String>? {
            if (arrayList == null || arrayList.isEmpty()) {
                return null
            }
            val ids = ArrayList<String>()
            var id: String
            for (agreementItem in arrayList) {
                val agreementItem = agreementItem as AgreementItem
                when (agreementItem.agreementType) {
                    "PP" -> {
                        if (!DrawingViewUtils.isKorea()) {
                            id = agreementItem.agreementId
                            ids.add(id)
                        }
                    }
                    "PS" -> {
                        if (DrawingViewUtils.isKorea() && !isSsoAccountSignUp) {
                            id = agreementItem.agreementId
                            ids.add(id)
                        }
                    }
                    "TC" -> {
                        id = agreementItem.agreementId
                        ids.add(id)
                    }
                    "PS2" -> {
                        if (DrawingViewUtils.isKorea() && isSsoAccountSignUp) {
                            id = agreementItem.agreementId
                            ids.add(id)
                        }
                    }
                }
            }
            return ids
        }

        /**
         * Rethrows virtual machine errors, ThreadDeath and linkage errors, and returns normally
         * for anything else. Callers can call it first inside a broad catch and then swallow the
         * remaining throwables.
         */
        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            if (e is VirtualMachineError) throw e
            if (e is ThreadDeath) throw e
            if (e is LinkageError) throw e
        }

        /**
         * Inverse of digestOid for its four OIDs, but the names have no hyphens ("SHA256", not
         * "SHA-256"). Any other OID throws IllegalArgumentException.
         */
        @JvmStatic
        fun getDigestName(oid: ASN1ObjectIdentifier): String {
            return when {
                oid.equals(NISTObjectIdentifiers.id_sha256) -> "SHA256"
                oid.equals(NISTObjectIdentifiers.id_sha512) -> "SHA512"
                oid.equals(NISTObjectIdentifiers.id_shake128) -> "SHAKE128"
                oid.equals(NISTObjectIdentifiers.id_shake256) -> "SHAKE256"
                else -> throw IllegalArgumentException("unrecognized digest OID: $oid")
            }
        }

        /**
         * Joins the elements' string forms with commas. Each element is prefixed with a comma and
         * the first comma is then removed, so [a, b] builds ",a,b" and returns "a,b". A null list
         * returns the empty string, and the result is logged.
         */
        @JvmStatic
        fun joinAgreementIds(arrayList: ArrayList<*>?): String {
            if (arrayList == null) {
                return ""
            }
            val agreementIdStringBuilder = StringBuilder()
            for (agreementItem in arrayList) {
                agreementIdStringBuilder.append(',')
                agreementIdStringBuilder.append(agreementItem)
            }
            // Length above 1 means at least one non-empty element was appended; a lone comma from
            // a single empty element is kept.
            if (agreementIdStringBuilder.length > 1) {
                agreementIdStringBuilder.deleteCharAt(0)
            }
            PenLog.logDebug("AgreementUtil", PLog.LogCategory.COMMON, "getAgreementIdListAsString() : $agreementIdStringBuilder")
            return agreementIdStringBuilder.toString()
        }

        /**
         * Copies the first entry, in the map's own iteration order, into an immutable single-entry
         * map. An empty map makes iterator.next throw NoSuchElementException.
         */
        @JvmStatic
        fun <T> singletonFirstEntry(entry: Map<T, *>): Map<T, *> {
            val entryIterator = entry.entries.iterator()
            val firstEntry = entryIterator.next()
            return Collections.singletonMap(firstEntry.key, firstEntry.value)
        }

        /**
         * Looks up isAccessoryKeyboardState on InputMethodManager through p1_2.v and invokes it on
         * imm through p1_2.x. Returns 0 when the lookup gives null or the result is not an Int.
         */
        @JvmStatic
        fun getAccessoryKeyboardState(imm: InputMethodManager): Int {
            val method = p1_2.v(InputMethodManager::class.java, "isAccessoryKeyboardState")
            method?.apply {
                val result = p1_2.x(imm, method)
                if (result is Int) {
                    return result
                }
            }
            return 0
        }

        /**
         * Extracts a backup archive into destinationFolder, creating the folder if needed. It
         * resets the shared progress fields, writes each entry through unzipEntry, and broadcasts
         * restore progress between 35 and 70 percent. Any exception ends the loop and is only
         * logged, so files already written stay in place and the caller gets no signal.
         */
        @JvmStatic
        fun unzipFile(sourceFile: File, destinationFolder: File) {
            PenLog.logDebug(
                "kotlin.reflect.w",
                PLog.LogCategory.COMMON,
                "Unzip start\n zipFile: $sourceFile\n destDir: $destinationFolder"
            )
            if (!destinationFolder.exists()) {
                if (!destinationFolder.mkdirs()) {
                    PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.IO, "Failed to delete file/folder")
                }
            }
            try {
                FileInputStream(sourceFile).use { fileInputStream ->
                    ZipInputStream(fileInputStream).use { zipInputStream ->
                        var entry: ZipEntry? = null
                        var copiedBytes: Long
                        fileCount = 0
                        bytesDone = 0
                        bytesTotal = sourceFile.length()
                        // nextEntry returns null after the last entry. also stores each entry in
                        // entry for the loop body.
                        while (zipInputStream.nextEntry.also({ entry = it }) != null) {
                            val entryName = entry!!.name
                            // Entries with empty names are skipped before any file is touched.
                            if (TextUtils.isEmpty(entryName)) {
                                continue
                            }
                            val entryFile = File(destinationFolder, entryName)
                            if (!entryFile.setLastModified(entry!!.time)) {
                                PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.IO, "Failed to set modified time to target file")
                            }
                            // Directory entries only create folders. They add nothing to bytesDone
                            // or fileCount.
                            if (entry!!.isDirectory) {
                                if (!entryFile.absoluteFile.mkdirs()) {
                                    PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.IO, "Failed to make file/folder")
                                }
                                continue
                            }
                            // Skip entries that would be written outside the destination folder
                            if (!entryFile.canonicalPath.startsWith(destinationFolder.canonicalPath + File.separator)) {
                                continue
                            }
                            // Parent folders are created because an archive may list a file
                            // before, or without, its directory entry.
                            val parent = entryFile.parentFile
                            if (parent != null && !parent.exists()) {
                                if (!parent.mkdirs()) {
                                    PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.IO, "Failed to make file/folder")
                                }
                            }
                            // The entry is counted even when unzipEntry logged a failure, since
                            // errors are handled inside it.
                            unzipEntry(zipInputStream, entryFile)
                            // bytesDone is advanced by the entry's uncompressed size after it has
                            // been written.
                            bytesDone += entry!!.size
                            copiedBytes = bytesDone
                            // Progress is sent on every 1000th extracted file, starting with the
                            // first, where fileCount is 0, and only while bytesTotal is positive.
                            // For example, 5 MB extracted against a 10 MB archive gives a ratio of
                            // 0.5, and 0.5 × 35 = 17.5 truncates to 17, plus 35 gives 52.
                            if (fileCount % 1000 == 0 && bytesTotal > 0) {
                                var progress = copiedBytes.toDouble() / bytesTotal.toDouble()
                                // Uncompressed sizes are summed against the compressed archive
                                // length, so the ratio can pass 1. Clamping keeps the percentage
                                // at 70 or below.
                                if (progress >= 1.0) {
                                    progress = 1.0
                                }
                                val percentage = (progress * 35.0).toInt() + 35
                                BrushStorageUtils.sendRestoreBroadcast(percentage, "com.privivik.android.intent.action.PROGRESS_RESTORE_PENUP")
                                PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.COMMON, "UNZIP send Progress Intent: $percentage")
                            }
                            fileCount++
                        }
                    }
                }
            } catch (e: Exception) {
                PenLog.logError("kotlin.reflect.w", PLog.LogCategory.COMMON, "unzip err: $e")
            }
            PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.COMMON, "Unzip done")
        }

        // Asks the user to rate the app; shouldRequestAppRating decides when.
        @JvmStatic
        fun showAppRatingDialog(activity: FragmentActivity?) {
            WinsetDialogFragment.showFragment(activity, RatePenupDialogFragment())
        }

        /**
         * Decides whether the rating prompt may appear now. The gates run in order: a network
         * connection, the request not yet completed, more than a week since the last showing, and
         * then either the stored conditions flag or enough actions of this type. Only the last
         * gate writes to preferences.
         */
        @JvmStatic
        fun shouldRequestAppRating(type: AppRatingUtil.ActionType): Boolean {
            if (!NetworkUtils.isNetworkConnected()) {
                return false
            }
            val preferences = PreferenceStores.preferences
            val appRatingDisabled = preferences.getBoolean("key_app_rating_request_completed", false)
            if (appRatingDisabled) {
                return false
            }
            // Request app rating is to be avoided more than once a week.
            val lastTs = (preferences.preferences as SharedPreferences).getLong("key_app_rating_last_showing_time", 0L)
            // 604800000 ms is 7 × 24 × 3600 × 1000, one week. A stored time of 0, the default,
            // passes this check.
            if (System.currentTimeMillis() - lastTs <= 604800000L) {
                return false
            }

            // When the conditions flag is already true, the counters are neither read nor
            // incremented and the method returns true.
            if (!preferences.getBoolean("key_app_rating_meet_the_conditions", false)) {
                // The thresholds are 3 starts of coloring or drawing, 1 posted artwork, and 5
                // comments, favorites or reposts. No counter is reset here, so once the third
                // START_DRAWING call stores 3 and passes, the fourth stores 4 and passes as well.
                // Other action types return 0 without touching preferences.
                val actionNumber: Int = when (type) {
                    AppRatingUtil.ActionType.START_COLORING -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_start_coloring", 0) + 1
                        // putInt takes the value before the key.
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_start_coloring")
                        if (actionCount >= 3) 1 else 0
                    }
                    AppRatingUtil.ActionType.START_DRAWING -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_start_drawing", 0) + 1
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_start_drawing")
                        if (actionCount >= 3) 1 else 0
                    }
                    AppRatingUtil.ActionType.POST_ARTWORK -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_post_artwork", 0) + 1
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_post_artwork")
                        if (actionCount >= 1) 1 else 0
                    }
                    AppRatingUtil.ActionType.COMMENTS -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_comments", 0) + 1
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_comments")
                        if (actionCount >= 5) 1 else 0
                    }
                    AppRatingUtil.ActionType.FAVORITES -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_favorites", 0) + 1
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_favorites")
                        if (actionCount >= 5) 1 else 0
                    }
                    AppRatingUtil.ActionType.REPOSTS -> {
                        val actionCount = preferences.getInt("key_app_rating_action_count_of_reposts", 0) + 1
                        preferences.putInt(actionCount, "key_app_rating_action_count_of_reposts")
                        if (actionCount >= 5) 1 else 0
                    }
                    else -> 0
                }
                if (actionNumber == 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Copies the remaining bytes of the current zip entry into file in 1 KB chunks. read
         * returns -1 at the end of the entry, not of the archive. Errors are logged and swallowed,
         * so unzipFile goes on to the next entry.
         */
        @JvmStatic
        fun unzipEntry(zipInputStream: ZipInputStream, file: File) {
            try {
                FileOutputStream(file).use { outputStream ->
                    val buf = ByteArray(1024)
                    var nLength: Int
                    while (zipInputStream.read(buf).also { nLength = it } != -1) {
                        outputStream.write(buf, 0, nLength)
                    }
                }
            } catch (e: Exception) {
                PenLog.logError("kotlin.reflect.w", PLog.LogCategory.COMMON, "unzipEntry err: $e")
            }
        }

        /**
         * For an SSO sign-up, returns userIsNotMinor from the result JSON, or false when the
         * response, its result or the key is missing. Otherwise it returns
         * AgreementController.parseIsNotMinor(response). Both values are logged before either
         * branch.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun isNotMinor(response: ServerResponse?, isSsoAccountSignUp: Boolean): Boolean {
            val userIsNotMinor = if (response != null && response.result != null && response.result.has("userIsNotMinor")) response.result.getBoolean("userIsNotMinor") else false
            PenLog.logDebug("AgreementUtil", PLog.LogCategory.COMMON, "user.isNotMinor : $userIsNotMinor, guest.isNotMinor : " + AgreementController.parseIsNotMinor(response))
            return if (isSsoAccountSignUp) response?.result?.let {
                if (it.has("userIsNotMinor")) it.getBoolean("userIsNotMinor") else false
            } ?: false else AgreementController.parseIsNotMinor(response)
        }

        /**
         * Counts UTF-8 bytes, not chars. "é" is 1 char but 2 bytes, a surrogate pair encodes to 4
         * bytes, and null counts as 0.
         */
        @JvmStatic
        fun utf8Length(sequence: String?): Int {
            if (sequence == null) {
                return 0
            }
            try {
                return sequence.toByteArray(charset("UTF-8")).size
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException() // Cannot happen
            }
        }

        /**
         * Exact, case-sensitive match against a fixed set of preference keys that hold account
         * tokens, user ids, emails, the auth server URL and the push token. Any other key,
         * including one differing only in case, returns false.
         */
        @JvmStatic
        fun isSensitiveKey(key: String): Boolean {
            return ("key_access_token" == key || "key_auth_server_url" == key || "key_facebook_user_id" == key
                || "key_facebook_user_name" == key || "key_facebook_user_email" == key
                || "key_googleplus_token" == key || "key_googleplus_user_id" == key
                || "key_googleplus_user_email" == key || "key_twitter_token" == key
                || "key_twitter_token_secret" == key || "key_twitter_user_id" == key
                || "fcm_token" == key || "KEY_SAMSUNG_EMAIL" == key
                || "KEY_APP_KEY_FOR_SERVER" == key || "KEY_THIRD_PARTY_ACCESS_TOKEN" == key
                || "KEY_THIRD_PARTY_USER_ID" == key || "KEY_THIRD_PARTY_REFRESH_TOKEN" == key)
        }

        /**
         * Writes folderPath, recursively, into the archive zipName and broadcasts backup progress
         * between 35 and 70 percent. Missing parent folders of the archive are created first.
         * RuntimeExceptions reach the caller, while other exceptions such as IOException are only
         * logged and the method returns normally.
         */
        @JvmStatic
        fun zipFile(folderPath: File, zipName: File) {
            PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.COMMON, "Zip start")

            val parent = zipName.parentFile
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.IO, "Failed to make file/folder")
                }
            }
            try {
                FileOutputStream(zipName).use { fos ->
                    BufferedOutputStream(fos).use { bos ->
                        ZipOutputStream(bos).use { zipOutputStream ->
                            zipOutputStream.setLevel(8)
                            fileCount = 0
                            bytesDone = 0
                            // The shared progress fields are reset before the tree walk, and
                            // bytesTotal comes from m_2.T(folderPath).
                            bytesTotal = m_2.T(folderPath)
                            addFileToZip(folderPath, zipName.name, zipOutputStream)
                            // Entry names start with zipName's file name rather than the folder's
                            // name. finish writes the archive's central directory before the
                            // streams close.
                            zipOutputStream.finish()
                        }
                    }
                }
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                PenLog.logError("kotlin.reflect.w", PLog.LogCategory.COMMON, "zipException")
            }
        }


        /**
         * Adds file under the entry name fileName, recursing into directories; children are named
         * fileName + "/" + child name. For example, folder img holding a.png, called with "b.zip",
         * yields the entries "b.zip/" and "b.zip/a.png".
         */
        @JvmStatic
        fun addFileToZip(file: File, fileName: String, zipOutputStream: ZipOutputStream) {
            val category = PLog.LogCategory.COMMON
            PenLog.logDebug("kotlin.reflect.w", category, "fileToZip: $file - fileName: $fileName")
            // Hidden files are skipped, and so are hidden folders along with everything inside
            // them.
            if (file.isHidden) {
                return
            }
            if (file.isDirectory) {
                PenLog.logDebug("kotlin.reflect.w", category, "fileToZip: $file is directory ")
                // ZipEntry treats names ending in "/" as directories, so the slash is added when
                // missing.
                zipOutputStream.putNextEntry(if (fileName.endsWith("/")) ZipEntry(fileName) else ZipEntry("$fileName/"))
                zipOutputStream.closeEntry()
                // listFiles returns null on an I/O error; then only the directory entry is
                // written.
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        addFileToZip(child, fileName + "/" + child.name, zipOutputStream)
                    }
                }
                PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.COMMON, "fileToZip: $file return ")
                return
            }
            PenLog.logDebug("kotlin.reflect.w", category, "fileToZip: $file is NOT directory ")
            FileInputStream(file).use { inputStream ->
                zipOutputStream.putNextEntry(ZipEntry(fileName))
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    // End of this file returns from the whole method. use closes the input stream,
                    // while the zip entry stays open until the next putNextEntry or finish closes
                    // it.
                    if (read < 0) {
                        return
                    }
                    zipOutputStream.write(buffer, 0, read)
                    bytesDone += read.toLong()
                    val copiedBytes = bytesDone
                    // fileCount grows by one per buffer written here, not per file. Progress is
                    // therefore sent every 1000 buffers of up to 1 KB, with the same 35 to 70
                    // mapping as unzipFile.
                    if (fileCount % 1000 == 0) {
                        val total = bytesTotal
                        if (total > 0L) {
                            var progress = copiedBytes.toDouble() / total
                            if (progress >= 1.0) {
                                progress = 1.0
                            }
                            val percentage = (progress * 35.0).toInt() + 35
                            BrushStorageUtils.sendRestoreBroadcast(percentage, "com.privivik.android.intent.action.PROGRESS_BACKUP_PENUP")
                            PenLog.logDebug("kotlin.reflect.w", PLog.LogCategory.COMMON, "ZIP send Progress Intent: $percentage")
                        }
                    }
                    fileCount++
                }
            }
        }

        /**
         * Logs only when the InstallReferrerClient tag is loggable at priority 2, Log.VERBOSE.
         */
        @JvmStatic
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", 2)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        /**
         * Same check at priority 5, Log.WARN.
         */
        @JvmStatic
        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        // Hash map capacity that holds the expected number of entries at load factor 0.75
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // A negative input is returned unchanged. Sizes 0 to 2 get size + 1. Sizes below 2^30
            // get size / 0.75 + 1 truncated, so 12 gives 17. Anything larger gets Int.MAX_VALUE.
            var capacity = expectedSize
            if (capacity >= 0) {
                capacity = if (capacity < 3) {
                    capacity + 1
                } else if (capacity < 1073741824) {
                    (capacity / 0.75f + 1.0f).toInt()
                } else {
                    Int.MAX_VALUE
                }
            }
            return capacity
        }

        /**
         * Maps every row of cursor to a list. rowMapper receives no argument, so it must read the
         * cursor's current row itself. Null results and rows whose mapper throws an Exception are
         * left out. A null or closed cursor yields an empty list.
         */
        @JvmStatic
        fun queryList(cursor: Cursor?, rowMapper: Callable<*>): ArrayList<Any?> {
            if(cursor == null || cursor.isClosed()) {
                return arrayListOf()
            }
            // Rewinding to -1 makes the first moveToNext land on row 0 wherever the cursor was.
            // The cursor is left past the last row and is not closed.
            cursor.moveToPosition(-1)
            val result = ArrayList<Any?>(cursor.count)
            while (cursor.moveToNext()) {
                try {
                    val row = rowMapper.call()
                    if(row != null) {
                        result.add(row)
                    }
                } catch(e : java.lang.Exception) {
                    continue
                }
            }
            return result
        }

        /**
         * Single-element form of CoroutineContext.minusKey: the empty context when the element's
         * key equals key, and the element itself otherwise.
         */
        @JvmStatic
        fun minusKey(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        // Adds 1 - 2^32 + 2^96 + 2^128 to the 12-word z. That is 2^384 minus the value in
        // orderWords, so it subtracts orderWords modulo 2^384. A carry or borrow moves into word 2
        // only when word 1 produces one. A carry out of word 4 is pushed further by NatOps.s1.
        @JvmStatic
        fun addModulusComplement(z: IntArray) {
            // Same word pattern as decrementField with every sign reversed. Carries are taken with
            // signed shr 32, so word 1's -1 can pass a borrow of -1 upward.
            val c0 = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c0.toInt()
            val c1 = (z[1].toLong() and 0xffffffffL) - 1L + (c0 shr 32)
            z[1] = c1.toInt()
            // Word 2 has no delta of its own and is touched only when word 1 produced a carry or
            // borrow.
            var carry = c1 shr 32
            if (carry != 0L) {
                val c2 = carry + (z[2].toLong() and 0xffffffffL)
                z[2] = c2.toInt()
                carry = c2 shr 32
            }
            val c3 = (z[3].toLong() and 0xffffffffL) + 1L + carry
            z[3] = c3.toInt()
            val c4 = (0xffffffffL and z[4].toLong()) + 1L + (c3 shr 32)
            z[4] = c4.toInt()
            if (c4 shr 32 != 0L) {
                NatOps.s1(12, 5, z)
            }
        }

        // Product of two polynomials over GF(2), reduced by the given polynomial
        @JvmStatic
        fun gfMultiply(a: Int, b: Int, polynomial: Int): Int {
            // Both operands are reduced first, so right stays below 2^degree(polynomial)
            // throughout the shift-and-add loop. Each set bit of left XORs in the current right;
            // right then doubles and, on reaching the overflow bit, is reduced with one XOR.
            var left = polyMod(a, polynomial)
            var right = polyMod(b, polynomial)
            var result = 0
            if (right != 0) {
                // For example, with polynomial 0b1011, 0b010 times 0b100 gives 0b011. On the first
                // pass right grows to 8 and becomes 8 XOR 11 = 3, which the second pass adds into
                // result.
                val overflow = 1 shl degree(polynomial)
                while (left != 0) {
                    if ((left and 1).toByte().toInt() == 1) {
                        result = result xor right
                    }
                    left = left ushr 1
                    right = right shl 1
                    if (right >= overflow) {
                        right = right xor polynomial
                    }
                }
            }
            return result
        }

        /**
         * x and y go to NatOps.R1 with the 12-word scratch tt, and reduceField folds tt back into
         * the 6 words of z.
         */
        @JvmStatic
        fun multiplyField(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(12)
            NatOps.R1(x, y, tt)
            reduceField(tt, z)
        }

        /**
         * Array of size nulls. A negative size throws IllegalArgumentException before arrayOfNulls
         * is reached, and 0 gives an empty array.
         */
        @JvmStatic
        fun arrayOfCapacity(size: Int): Array<Any?> {
            if (size < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            return arrayOfNulls(size)
        }

        /**
         * x and y go to NatOps.U1 with a 24-word scratch, and reduceWide folds it into the 12
         * words of z.
         */
        @JvmStatic
        fun multiplyWide(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(24)
            NatOps.U1(x, y, tt)
            reduceWide(tt, z)
        }


        /**
         * True when the user must go through the agreement step. Not being confirmed as an adult,
         * which includes a missing flag for SSO sign-ups, always requires it.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun isAgreementRequired(response: ServerResponse?, isSsoAccountSignUp: Boolean): Boolean {
            if (!isNotMinor(response, isSsoAccountSignUp)) {
                return true
            }
            val list = AgreementController.parseAgreements(response)
            // In Korea, agreement is required only if the pending list holds TC or the privacy
            // type for this sign-up path: PS2 for SSO, PS otherwise. A Korean non-SSO sign-up
            // whose list holds only PS2 returns false. Elsewhere any non-empty list requires
            // agreement.
            if (DrawingViewUtils.isKorea()) {
                if (list != null && list.size > 0) {
                    val types = ArrayList<String>()
                    for (item in list) {
                        types.add((item as AgreementItem).agreementType)
                    }
                    if (types.contains("TC") || types.contains(if (isSsoAccountSignUp) "PS2" else "PS")) {
                        return true
                    }
                }
                return false
            }
            return !(list == null || list.size <= 0)
        }

        /**
         * Closes a resource after a block has run; a null closeable is ignored. With no cause, a
         * failure in close propagates. With a cause, the close failure is attached to it as
         * suppressed, so the block's own exception stays the one the caller sees.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }


        // Seconds since 1904-01-01, as used by MP4 boxes
        @JvmStatic
        fun toMp4Time(date: Date): Long {
            // 2082844800 is the offset in seconds between the MP4 epoch and the Unix epoch.
            // Milliseconds are dropped, and division truncates toward zero for times before the
            // Unix epoch.
            return date.time / 1000L + 2082844800L
        }


        /**
         * Decodes bytes as UTF-8, returning null for null input. Malformed bytes become
         * replacement characters rather than an exception.
         */
        @JvmStatic
        fun utf8String(bytes: ByteArray?): String? {
            if (bytes != null) {
                try {
                    return String(bytes, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    throw Error(e)
                }
            }
            return null
        }


        /**
         * Inverse of toMp4Time at whole-second precision.
         */
        @JvmStatic
        fun fromMp4Time(seconds: Long): Date {
            return Date((seconds - 2082844800L) * 1000L)
        }


        @JvmStatic
        fun utf8Bytes(text: String?): ByteArray? {
            if (text != null) {
                try {
                    return text.toByteArray(charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    throw Error(e)
                }
            }
            return null
        }


        /**
         * Returns a new array holding first followed by the extra bytes; neither input is
         * modified.
         */
        @JvmStatic
        fun concatBytes(first: ByteArray, vararg more: Byte): ByteArray {
            val result = ByteArray(first.size + more.size)
            System.arraycopy(first, 0, result, 0, first.size)
            System.arraycopy(more, 0, result, first.size, more.size)
            return result
        }


        /**
         * A null first counts as empty, so concatLongs(null, 1, 2) gives [1, 2].
         */
        @JvmStatic
        fun concatLongs(first: LongArray?, vararg more: Long): LongArray {
            val base = first ?: LongArray(0)
            val result = LongArray(base.size + more.size)
            System.arraycopy(base, 0, result, 0, base.size)
            System.arraycopy(more, 0, result, base.size, more.size)
            return result
        }

        /**
         * Parses a server XML reply into a ServerResponse and closes the stream in finally, even
         * when parsing throws.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseResponse(stream: InputStream): ServerResponse {
            try {
                val parser = Xml.newPullParser()
                // Namespace processing is off, so element names are matched literally. A null
                // encoding lets the parser detect it, and nextTag moves to the root START_TAG,
                // which readResponse requires to be response.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
                parser.setInput(stream, null)
                parser.nextTag()
                return readResponse(parser)
            } finally {
                stream.close()
            }
        }

        /**
         * Builds a session for one of four account types, with host as owner, and records the type
         * on it. A null type returns null, and any other type throws IllegalArgumentException.
         */
        @JvmStatic
        fun createAccountSession(host: AccountOwner?, type: AccountType?): AccountSession? {
            if (type == null) {
                return null
            }
            val session: AccountSession = when (type) {
                AccountType.SAMSUNG_ACCOUNT -> SamsungAuthHandler(host)
                AccountType.FACEBOOK -> FacebookAuthProvider(host)
                AccountType.GOOGLE -> GoogleAuthHandler(host)
                AccountType.TWITTER -> TwitterAuthHandler(host)
                else -> throw IllegalArgumentException("Type[$type] is not valid")
            }
            session.accountType = type
            return session
        }


        /**
         * Builds the styled agreement text for a dialog type. Strings are formatted with marker
         * characters around the link words. Those words are cut out between the markers, the
         * markers are stripped, and the words are made clickable and bold. Types 1, 3, 4 and 6 end
         * with a privacy link, 2 gets only a terms link, 5 a link on the details text, and other
         * types return null.
         */
        @JvmStatic
        fun buildAgreementMessage(fragment: Fragment, type: Int): SpannableStringBuilder? {
            val builder: SpannableStringBuilder
            var privacyText: String
            when (type) {
                1 -> {
                    // When m_2.s0() is false, the string marks terms with braces and privacy with
                    // angle brackets, and both links are applied. When it is true, only the
                    // privacy link is applied.
                    if (!m_2.s0()) {
                        val string = fragment.getString(R.string.agreement_tc_and_pp_non_gdpr_without_samsung_account,
                                "{", "}", "<", ">")
                        // For example, "Accept {Terms} and <Privacy>" gives termsText "Terms" and
                        // privacyText "Privacy", and the final message reads "Accept Terms and
                        // Privacy".
                        val termsText = string.substring(string.indexOf('{') + 1, string.indexOf('}'))
                        privacyText = string.substring(string.indexOf('<') + 1, string.indexOf('>'))
                        var message = string.replace("{", "").replace("}", "")
                        // In Korea the privacy words are replaced with a shorter Korean string,
                        // which then becomes the linked text so the span still finds it in the
                        // message.
                        if (DrawingViewUtils.isKorea()) {
                            val koreanPrivacyText = fragment.getString(R.string.samsung_privacy_policy_kor_short)
                            message = message.replace(privacyText, koreanPrivacyText)
                            privacyText = koreanPrivacyText
                        }
                        // Link words are located later by text, so a marker character elsewhere in
                        // the translated string would also be stripped.
                        builder = SpannableStringBuilder(message.replace("<", "").replace(">", ""))
                        applyTermsLink(fragment, termsText, builder)
                    } else {
                        var string = fragment.getString(R.string.agreement_tc_and_pp_non_gdpr_with_samsung_account, "<", ">")
                        privacyText = string.substring(string.indexOf('<') + 1, string.indexOf('>'))
                        if (DrawingViewUtils.isKorea()) {
                            val koreanPrivacyText = fragment.getString(R.string.samsung_privacy_policy_kor_short)
                            string = string.replace(privacyText, koreanPrivacyText)
                            privacyText = koreanPrivacyText
                        }
                        builder = SpannableStringBuilder(string.replace("<", "").replace(">", ""))
                    }
                }
                // Types 2 and 5 return early because they link something other than privacyText.
                2 -> {
                    val string = fragment.getString(R.string.agreement_terms_and_conditions_gdpr, "<", ">")
                    val termsText = string.substring(string.indexOf('<') + 1, string.indexOf('>'))
                    builder = SpannableStringBuilder(string.replace("<", "").replace(">", ""))
                    applyTermsLink(fragment, termsText, builder)
                    return builder
                }
                3, 6 -> {
                    val string = fragment.getString(R.string.agreement_privacy_notice_gdpr, "<", ">")
                    privacyText = string.substring(string.indexOf('<') + 1, string.indexOf('>'))
                    builder = SpannableStringBuilder(string.replace("<", "").replace(">", ""))
                }
                4 -> {
                    val string = fragment.getString(R.string.agreement_privacy_notice_turkey, "<", ">")
                    privacyText = string.substring(string.indexOf('<') + 1, string.indexOf('>'))
                    builder = SpannableStringBuilder(string.replace("<", "").replace(">", ""))
                }
                // The details text is appended after a space and made the privacy link, so the
                // cross-border message itself stays plain.
                5 -> {
                    val details = fragment.getString(R.string.agreement_details)
                    val message = fragment.getString(R.string.agreement_cross_border_data_transfer) + " " + details
                    builder = SpannableStringBuilder(message)
                    applyPrivacyLink(fragment, details, builder)
                    return builder
                }
                else -> return null
            }
            applyPrivacyLink(fragment, privacyText, builder)
            return builder
        }

        @JvmStatic
        fun probeSuspended(frame: kotlin.coroutines.Continuation<*>) {
        }

        /**
         * Passes text to c_2.makeClickable with FragmentTask(fragment, 0), then to
         * c_2.applyTextAppearance with the bold onboarding style. Nothing happens without a
         * fragment. applyTermsLink differs only in passing 1 to FragmentTask.
         */
        @JvmStatic
        fun applyPrivacyLink(fragment: Fragment?, text: String, builder: SpannableStringBuilder) {
            if (fragment == null) {
                return
            }
            c_2.makeClickable(builder, text, true, FragmentTask(fragment, 0))
            c_2.applyTextAppearance(fragment.context, builder, text, R.style.TextAppearance_OnboardingAgreementMessage_Bold)
        }



        /**
         * Reads size bytes as an unsigned value and advances the buffer. One byte is widened by
         * adding 256 to negatives, so 0xFF gives 255. Sizes 2, 3, 4 and 8 go to the matching c_2
         * readers, and any other size throws RuntimeException.
         */
        @JvmStatic
        fun readUInt(size: Int, buffer: ByteBuffer): Long {
            return when (size) {
                1 -> {
                    val value = buffer.get().toInt()
                    (if (value < 0) value + 256 else value).toLong()
                }
                2 -> c_2.readUInt16(buffer).toLong()
                3 -> c_2.readUInt24(buffer).toLong()
                4 -> c_2.readUInt32(buffer).toLong()
                8 -> c_2.readUInt64(buffer).toLong()
                else -> throw RuntimeException("I don't know how to read $size bytes")
            }
        }

        /**
         * Terms counterpart of applyPrivacyLink, using FragmentTask(fragment, 1).
         */
        @JvmStatic
        fun applyTermsLink(fragment: Fragment?, text: String, builder: SpannableStringBuilder) {
            if (fragment == null) {
                return
            }
            c_2.makeClickable(builder, text, true, FragmentTask(fragment, 1))
            c_2.applyTextAppearance(fragment.context, builder, text, R.style.TextAppearance_OnboardingAgreementMessage_Bold)
        }

        /**
         * Reads the children of response. The result and commercialSellerYN texts go into the JSON
         * object, the error element's code and message become the response code and message, and
         * any other element is skipped with its subtree. A repeated element overwrites the earlier
         * value.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun readResponse(parser: XmlPullParser): ServerResponse {
            val json = JSONObject()
            var message: String? = null
            parser.require(XmlPullParser.START_TAG, null, "response")
            var error: Array<String?>? = null
            // The loop stops at response's END_TAG because each handled child is consumed up to
            // its own END_TAG before next is called again.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                val name = parser.name
                if (name == "result") {
                    try {
                        json.put("result", readText(parser, "result"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (name == "error") {
                    parser.require(XmlPullParser.START_TAG, null, "error")
                    var errorCode: String? = null
                    var errorMessage: String? = null
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        val childName = parser.name
                        if (childName == "code") {
                            errorCode = readText(parser, "code")
                            continue
                        }
                        if (childName == "message") {
                            errorMessage = readText(parser, "message")
                            continue
                        }
                        skipElement(parser)
                    }
                    // An error element lacking code or message leaves that slot null, so the
                    // response code or message is null.
                    error = arrayOf(errorCode, errorMessage)
                } else if (name != "commercialSellerYN") {
                    skipElement(parser)
                } else {
                    try {
                        json.put("commercialSellerYN", readText(parser, "commercialSellerYN"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            val code: String?
            if (error != null) {
                code = error[0]
                message = error[1]
            } else {
                // Without an error element the code is SCOM_0000 and the message stays null.
                code = "SCOM_0000"
            }
            return ServerResponse(code, message, json)
        }

        // Index of the highest set bit, -1 for zero
        @JvmStatic
        fun degree(value: Int): Int {
            // ushr shifts in zeros, so negative inputs end too: -1 gives 31 and 0b1011 gives 3.
            var result = -1
            var remaining = value
            while (remaining != 0) {
                result++
                remaining = remaining ushr 1
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun readText(parser: XmlPullParser, name: String): String {
            parser.require(XmlPullParser.START_TAG, null, name)
            val text: String
            if (parser.next() == XmlPullParser.TEXT) {
                text = parser.text
                parser.nextTag()
            } else {
                text = ""
            }
            parser.require(XmlPullParser.END_TAG, null, name)
            return text
        }


        /**
         * Folds a 12-word value into 6 words modulo fieldModulus. Because 2^192 is congruent to
         * 2^32 + 4553 under that modulus, each high word xx[6 + i] is added as 4553 times the word
         * at position i plus the word itself at position i + 1.
         */
        @JvmStatic
        fun reduceField(xx: IntArray, z: IntArray) {
            // c is 4553 as an unsigned 64-bit multiplier; 4553 times a 32-bit word plus two words
            // and a carry still fits in a Long.
            val c = 4553L and 0xffffffffL
            val xx06 = xx[6].toLong() and 0xffffffffL
            val cc0 = c * xx06 + (xx[0].toLong() and 0xffffffffL) + 0L
            val z0 = cc0.toInt()
            z[0] = z0
            val xx07 = xx[7].toLong() and 0xffffffffL
            val cc1 = c * xx07 + xx06 + (xx[1].toLong() and 0xffffffffL) + (cc0 ushr 32)
            val z1 = cc1.toInt()
            z[1] = z1
            val xx08 = xx[8].toLong() and 0xffffffffL
            val cc2 = c * xx08 + xx07 + (xx[2].toLong() and 0xffffffffL) + (cc1 ushr 32)
            val z2 = cc2.toInt()
            z[2] = z2
            val xx09 = xx[9].toLong() and 0xffffffffL
            val cc3 = c * xx09 + xx08 + (xx[3].toLong() and 0xffffffffL) + (cc2 ushr 32)
            val z3 = cc3.toInt()
            z[3] = z3
            val xx10 = xx[10].toLong() and 0xffffffffL
            val cc4 = c * xx10 + xx09 + (xx[4].toLong() and 0xffffffffL) + (cc3 ushr 32)
            z[4] = cc4.toInt()
            val xx11 = xx[11].toLong() and 0xffffffffL
            val cc5 = c * xx11 + xx10 + (xx[5].toLong() and 0xffffffffL) + (cc4 ushr 32)
            z[5] = cc5.toInt()
            // high is the coefficient of 2^192 left after the first pass: the carry out of word 5
            // plus xx[11], which has no word above it. It is folded the same way again, low into
            // words 0 and 1, and highWord into words 1 and 2.
            val high = (cc5 ushr 32) + xx11
            val low = high and 0xffffffffL
            val t0 = c * low + (z0.toLong() and 0xffffffffL) + 0L
            z[0] = t0.toInt()
            val highWord = high ushr 32
            val t1 = c * highWord + low + (z1.toLong() and 0xffffffffL) + (t0 ushr 32)
            z[1] = t1.toInt()
            val t2 = highWord + (z2.toLong() and 0xffffffffL) + (t1 ushr 32)
            z[2] = t2.toInt()
            val t3 = (t2 ushr 32) + (z3.toLong() and 0xffffffffL)
            z[3] = t3.toInt()
            // fieldModulus has an all-ones top word, so a result whose z[5] is not all ones is
            // already below it. The NatOps.g correction is tried only after a carry out of word 3
            // runs past the top, or when z[5] is all ones and the NatOps.U0 test against fieldModulus
            // holds.
            if ((if (t3 ushr 32 == 0L) 0 else NatOps.t1(6, 4, z)) != 0
                    || z[5] == -1 && NatOps.U0(z, fieldModulus)) {
                NatOps.g(6, 4553, z)
            }
        }

        /**
         * Builds an assertion message, prefixed with message and a space when message is
         * non-empty. When both sides print the same, class names are added to tell them apart. For
         * example, expected null and actual "null" give "expected: null<null> but was:
         * java.lang.String<null>". Different texts give the plain "expected:<a> but was:<b>" form.
         */
        @JvmStatic
        fun formatComparison(expected: String?, message: String?, actual: String?): String {
            var prefix = ""
            if (message != null && "" != message) {
                prefix = "$message "
            }
            val expectedText = expected.toString()
            val actualText = actual.toString()
            if (expectedText == actualText) {
                return prefix + "expected: " + formatClassAndValue(expected, expectedText) + " but was: " +
                        formatClassAndValue(actual, actualText)
            }
            return prefix + "expected:<" + expectedText + "> but was:<" + actualText + ">"
        }

        /**
         * Folds a 24-word value into 12 words. The high words xx[12] to xx[23] are combined into
         * the partial sums t0 to t7, and those are added to or subtracted from xx[0] to xx[11]
         * word by word.
         */
        @JvmStatic
        fun reduceWide(xx: IntArray, z: IntArray) {
            val xx16 = xx[16].toLong() and 0xffffffffL
            val xx17 = xx[17].toLong() and 0xffffffffL
            val xx18 = xx[18].toLong() and 0xffffffffL
            val xx19 = xx[19].toLong() and 0xffffffffL
            val xx20 = xx[20].toLong() and 0xffffffffL
            val xx21 = xx[21].toLong() and 0xffffffffL
            val xx22 = xx[22].toLong() and 0xffffffffL
            val xx23 = xx[23].toLong() and 0xffffffffL
            val t0 = (xx[12].toLong() and 0xffffffffL) + xx20 - 1L
            val t1 = (xx[13].toLong() and 0xffffffffL) + xx22
            val t2 = (xx[14].toLong() and 0xffffffffL) + xx22 + xx23
            val t3 = (xx[15].toLong() and 0xffffffffL) + xx23
            val t4 = xx17 + xx21
            val t5 = xx21 - xx23
            val t6 = t0 + t5
            val t7 = xx22 - xx23
            // cc is carried with signed shr 32 because some terms are subtracted, so a step can
            // hand a negative carry to the next word.
            var cc = (xx[0].toLong() and 0xffffffffL) + t6 + 0L
            z[0] = cc.toInt()
            cc = (xx[1].toLong() and 0xffffffffL) + xx23 - t0 + t1 + (cc shr 32)
            z[1] = cc.toInt()
            cc = (xx[2].toLong() and 0xffffffffL) - xx21 - t1 + t2 + (cc shr 32)
            z[2] = cc.toInt()
            cc = (xx[3].toLong() and 0xffffffffL) - t2 + t3 + t6 + (cc shr 32)
            z[3] = cc.toInt()
            cc = (xx[4].toLong() and 0xffffffffL) + xx16 + xx21 + t1 - t3 + t6 + (cc shr 32)
            z[4] = cc.toInt()
            cc = (xx[5].toLong() and 0xffffffffL) - xx16 + t1 + t2 + t4 + (cc shr 32)
            z[5] = cc.toInt()
            cc = (xx[6].toLong() and 0xffffffffL) + xx18 - xx17 + t2 + t3 + (cc shr 32)
            z[6] = cc.toInt()
            cc = (xx[7].toLong() and 0xffffffffL) + xx16 + xx19 - xx18 + t3 + (cc shr 32)
            z[7] = cc.toInt()
            cc = (xx[8].toLong() and 0xffffffffL) + xx16 + xx17 + xx20 - xx19 + (cc shr 32)
            z[8] = cc.toInt()
            cc = (xx[9].toLong() and 0xffffffffL) + xx18 - xx20 + t4 + (cc shr 32)
            z[9] = cc.toInt()
            cc = (xx[10].toLong() and 0xffffffffL) + xx18 + xx19 - t5 + t7 + (cc shr 32)
            z[10] = cc.toInt()
            cc = (xx[11].toLong() and 0xffffffffL) + xx19 + xx20 - t7 + (cc shr 32)
            z[11] = cc.toInt()
            // The carry left above word 11, plus 1, is folded into z as one more word by
            // reduceWideWord.
            reduceWideWord(((cc shr 32) + 1L).toInt(), z)
        }

        /**
         * Always the plain form without class names. Nulls print as "null", and an empty message
         * adds no prefix.
         */
        @JvmStatic
        fun formatSimpleComparison(expected: String?, message: String?, actual: String?): String {
            return (if (message != null && message.length > 0) "$message " else "") + "expected:<" + expected + "> but was:<" + actual + ">"
        }

        /**
         * Adds x × 2^192 into the 6-word z modulo fieldModulus, as x × 4553 at word 0 and x at
         * word 1, with the carry running into word 2. A carry out of word 2 goes to NatOps.t1.
         * When that reports an overflow past the top, the NatOps.g correction runs and the method
         * returns.
         */
        @JvmStatic
        fun reduceWord(x: Int, z: IntArray) {
            if (x != 0) {
                val xx = x.toLong() and 0xffffffffL
                var cc = (4553L and 0xffffffffL) * xx + (z[0].toLong() and 0xffffffffL) + 0L
                z[0] = cc.toInt()
                cc = xx + (z[1].toLong() and 0xffffffffL) + (cc ushr 32)
                z[1] = cc.toInt()
                cc = (cc ushr 32) + (0xffffffffL and z[2].toLong())
                z[2] = cc.toInt()
                if ((if (cc ushr 32 != 0L) NatOps.t1(6, 3, z) else 0) != 0) {
                    NatOps.g(6, 4553, z)
                    return
                }
            }
            // Whether or not x was 0, z gets the same final range check as reduceField. Only a top
            // word of all ones can still reach fieldModulus, and then NatOps.U0 decides whether
            // NatOps.g runs.
            if (z[5] != -1 || !NatOps.U0(z, fieldModulus)) {
                return
            }
            NatOps.g(6, 4553, z)
        }

        /**
         * The class name is taken from the runtime value, so a String prints as
         * java.lang.String<text>, and null prints as null<text>.
         */
        @JvmStatic
        fun formatClassAndValue(value: String?, text: String): String {
            return (if (value == null) "null" else value.javaClass.name) + "<" + text + ">"
        }

        /**
         * Adds x, read as unsigned, times 1 - 2^32 + 2^96 + 2^128 into the 12-word z. This is the
         * word pattern of addModulusComplement scaled by x, so x = 1 makes exactly that method's
         * word changes. At most one addModulusComplement then follows.
         */
        @JvmStatic
        fun reduceWideWord(x: Int, z: IntArray) {
            val carry: Long
            if (x != 0) {
                val xx = x.toLong() and 0xffffffffL
                var cc = (z[0].toLong() and 0xffffffffL) + xx + 0L
                z[0] = cc.toInt()
                cc = (z[1].toLong() and 0xffffffffL) - xx + (cc shr 32)
                z[1] = cc.toInt()
                // A borrow from word 1 reaches word 2 only when it is nonzero. Words 3 and 4 then
                // add x with the carry and report any carry out of word 4.
                var borrow = cc shr 32
                if (borrow != 0L) {
                    val c2 = borrow + (z[2].toLong() and 0xffffffffL)
                    z[2] = c2.toInt()
                    borrow = c2 shr 32
                }
                cc = (z[3].toLong() and 0xffffffffL) + xx + borrow
                z[3] = cc.toInt()
                cc = (0xffffffffL and z[4].toLong()) + xx + (cc shr 32)
                z[4] = cc.toInt()
                carry = cc shr 32
            } else {
                carry = 0L
            }
            // orderWords has an all-ones top word, so only a result with z[11] all ones can still
            // be at or above it. One more reduction runs when a carry out of word 4 gets past the
            // top, as reported by NatOps.s1, or when z[11] is all ones and NatOps.R0 holds against
            // orderWords.
            if (carry != 0L && NatOps.s1(12, 5, z) != 0
                    || z[11] == -1 && NatOps.R0(12, z, orderWords)) {
                addModulusComplement(z)
            }
        }

        /**
         * Single-element form of CoroutineContext.get: the element when its key equals key,
         * otherwise null.
         */
        @JvmStatic
        fun getElement(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext.Element? {
            return if (element.key != key) null else element
        }

        // Remainder of polynomial division over GF(2)
        @JvmStatic
        fun polyMod(dividend: Int, divisor: Int): Int {
            // A zero divisor prints to standard error and returns 0 instead of throwing.
            if (divisor == 0) {
                System.err.println("Error: to be divided by 0")
                return 0
            }
            var remainder = dividend
            // Each pass XORs the divisor shifted under the leading bit, which clears that bit,
            // until the remainder's degree drops below the divisor's. For example, 0b1101 mod 0b11
            // becomes 0b1101 XOR 0b1100 = 1, of degree 0, so the result is 1.
            while (degree(remainder) >= degree(divisor)) {
                remainder = remainder xor (divisor shl (degree(remainder) - degree(divisor)))
            }
            return remainder
        }

        /**
         * Returns the first region that matches, in a fixed order, so Europe wins over Korea and
         * so on if more than one check holds; GL when none do. getPrivacyPolicyUrlKey and
         * getTermsUrlKey map these codes to preference keys.
         */
        @JvmStatic
        fun getRegionCode(): String {
            if (DrawingViewUtils.isEuropeanCountry()) {
                return "EU"
            }
            if (DrawingViewUtils.isKorea()) {
                return "KR"
            }
            if (DrawingViewUtils.isBrazil()) {
                return "BR"
            }
            if (DrawingViewUtils.isTurkey()) {
                return "TR"
            }
            if (DrawingViewUtils.isUnitedStates()) {
                return "US"
            }
            if (DrawingViewUtils.isVietnam()) {
                return "VN"
            }
            return "GL"
        }

        /**
         * Nulls array[fromIndex] up to but not including toIndex. An empty or reversed range
         * changes nothing.
         */
        @JvmStatic
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            var index = fromIndex
            while (index < toIndex) {
                array[index] = null
                index++
            }
        }

        /**
         * Stores each agreement's file URL under a key that openAgreementUrl can read later; null
         * or empty input stores nothing. PP and TC go to the current region's keys, while the
         * Korean PS and PS2 URLs are saved only on the matching sign-up path. A later item of the
         * same type overwrites an earlier one.
         */
        @JvmStatic
        fun saveAgreementUrls(arrayList: ArrayList<*>?, isSsoAccountSignUp: Boolean) {
            if (arrayList != null && !arrayList.isEmpty()) {
                for (element in arrayList) {
                    val agreementItem = element as AgreementItem
                    val preferences = PreferenceStores.agreementPreferences
                    when (agreementItem.agreementType) {
                        "PP" -> preferences.putString(getPrivacyPolicyUrlKey(), agreementItem.fileUrl)
                        "PS" -> if (DrawingViewUtils.isKorea() && !isSsoAccountSignUp) {
                            preferences.putString("key_agreement_kr_ps_url", agreementItem.fileUrl)
                        }
                        "TC" -> preferences.putString(getTermsUrlKey(), agreementItem.fileUrl)
                        "PS2" -> if (DrawingViewUtils.isKorea() && isSsoAccountSignUp) {
                            preferences.putString("key_agreement_kr_ps2_url", agreementItem.fileUrl)
                        }
                    }
                }
            }
        }

        /**
         * Two flags give four outcomes: reposted and copied gives REPOST_REMIXED_ARTWORK, reposted
         * only REPOST_ARTWORK, copied only REMIX_ARTWORK, and neither ORIGINAL_ARTWORK. The choice
         * is logged.
         */
        @JvmStatic
        fun getArtworkUploadType(item: ArtworkItem): Utility.ArtworkUploadType {
            val reposted = item.isReposted
            val copied = item.isCopied
            val type: Utility.ArtworkUploadType = if (reposted) {
                if (copied) {
                    Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK
                } else {
                    Utility.ArtworkUploadType.REPOST_ARTWORK
                }
            } else if (copied) {
                Utility.ArtworkUploadType.REMIX_ARTWORK
            } else {
                Utility.ArtworkUploadType.ORIGINAL_ARTWORK
            }
            PenLog.logDebug("ArtworkUtils", PLog.LogCategory.UI, "getArtworkUploadType > uploadType : $type")
            return type
        }

        /**
         * Looks up an int-taking method on InputDevice through p1_2: hidden_setPointerType with
         * p1_2.s from API 29, and semSetPointerType with p1_2.v before that. It then invokes the
         * method on device with pointerType through p1_2.x. A null device or a null lookup result
         * does nothing.
         */
        @JvmStatic
        fun setPointerType(device: InputDevice?, pointerType: Int) {
            if (device == null) {
                return
            }
            val method = if (Build.VERSION.SDK_INT >= 29) {
                p1_2.s(InputDevice::class.java, "hidden_setPointerType", Int::class.javaPrimitiveType)
            } else {
                p1_2.v(InputDevice::class.java, "semSetPointerType", Int::class.javaPrimitiveType)
            }
            if (method != null) {
                p1_2.x(device, method, pointerType)
            }
        }

        /**
         * Screen width minus the dialog margin on both sides. On tablets the artwork detail start
         * padding is also taken off and the remainder halved. For example, a 1600px width with
         * 192px margins gives 1216, and a tablet with 32px padding gives (1216 - 32) / 2 = 592.
         */
        @JvmStatic
        fun getContentWidth(context: Context): Int {
            val defaultDisplay = (context.getSystemService("window") as WindowManager).defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            val width = point.x - getDialogMargin(context) * 2
            return if (DrawingViewUtils.isTablet(context))
                (width - context.resources.getDimensionPixelSize(R.dimen.artwork_detail_layout_padding_start)) / 2
            else
                width
        }

        /**
         * Caps the effective font scale at 1.2. The view's current pixel size is treated as
         * already scaled, so it is divided by fontScale and multiplied by 1.2; 26px at scale 1.3
         * becomes 24px. Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the new size is applied without
         * being scaled again.
         */
        @JvmStatic
        fun limitFontScale(context: Context, view: TextView) {
            val textSize = view.textSize
            val fontScale = context.resources.configuration.fontScale
            if (fontScale > 1.2f) {
                view.setTextSize(0, textSize / fontScale * 1.2f)
            }
        }
    }
}
