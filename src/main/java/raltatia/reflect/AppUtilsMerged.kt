package raltatia.reflect

import app.account.AccountSession
import account.FacebookSession
import account.GoogleSession
import app.account.SnsHost
import app.account.SsoAccountManager
import account.SsoAccountSession
import account.TwitterSession
import adapter.AdapterItem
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
import org.bouncycastle.asn1.DEROctetString
import boxes.Box
import boxes.Container
import boxes.NestedBox
import receiver.LocalBroadcastHelper
import com.privivik.pen.R
import com.google.android.gms.tasks.Task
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
import common.Composer
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.prefs.PreferenceStores
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import functions.BooleanSupplier
import io.reactivex.internal.util.AtomicThrowable
import org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import keyutil.PqcKeyUtils
import kotlinx.coroutines.selects.NatOps
import listener.ConfirmationListener
import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.crypto.Digest
import org.bouncycastle.pqc.crypto.xmss.XMSSNode
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.c_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
import org.bouncycastle.pqc.asn1.XMSSKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTPublicKey
import org.bouncycastle.pqc.asn1.XMSSPublicKey
import androidx.appcompat.app.AppCompatActivity
import vellalor.core.view.p1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import raltatia.jvm.internal.m_2
import qtesla.QTESLAPublicKeyParameters
import reactive.Subscriber
import reactivex.Observer
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters
import app.drawing.storage.BrushStorageUtils
import storage.WotsPublicKey
import app.task.ServerResponse
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

// Bouncy Castle (XMSS tree, subject public key info), mp4 box, RxJava half-serializer, Play Tasks await and adapter
// code that the shrinker merged into AppUtils. No app code calls it and it does not compile against the
// served libraries, which hold the real code; it stays out of the build.
abstract class AppUtilsMerged {
    abstract fun size(): Int

    abstract fun getItem(position: Int): AdapterItem

    @Throws(IOException::class)
    abstract fun writeTo(builder: retrofit2.s0_2, value: Any?)

    companion object {
        // Hashes the public-key chains pairwise, layer by layer, into one node. Each layer of
        // stepsLeft nodes becomes ceil(stepsLeft / 2). Pairs go through combineTreeNodes and an
        // odd last node moves up unchanged. Example: 5 leaves become 3, then 2, then 1. Results
        // are written back into nodes in place, which works because slot i is written only after
        // slots 2i and 2i+1 are read.
        @JvmStatic
        fun buildXmssTree(params: org.bouncycastle.pqc.crypto.xmss.j_2, publicKey: WotsPublicKey, address: org.bouncycastle.pqc.crypto.xmss.g_2): XMSSNode? {
            var stepsLeft = params.a.c
            var treeAddress = address

            val keys = c_2.n(publicKey.publicKey as Array<ByteArray>)
            val nodes = arrayOfNulls<XMSSNode>(keys.size)
            for (i in keys.indices) {
                nodes[i] = XMSSNode(0, keys[i])
            }

            var builder = org.bouncycastle.pqc.crypto.xmss.f_2().d(treeAddress.a).e(treeAddress.b) as org.bouncycastle.pqc.crypto.xmss.f_2
            builder.e = treeAddress.e
            builder.f = 0
            while (true) {
                builder.g = treeAddress.g
                treeAddress = org.bouncycastle.pqc.crypto.xmss.g_2(builder.c(treeAddress.d) as org.bouncycastle.pqc.crypto.xmss.f_2)
                // Returns as soon as one node remains. A single leaf is returned without any
                // combining.
                if (stepsLeft <= 1) {
                    return nodes[0]
                }
                var i = 0
                var half: Double
                var layerAddress: Int
                var treeHeight: Int
                var treeIndex: Int
                while (true) {
                    half = (stepsLeft / 2).toDouble()
                    val pairCount = Math.floor(half).toInt()
                    layerAddress = treeAddress.a
                    treeHeight = treeAddress.f
                    treeIndex = treeAddress.e
                    if (i >= pairCount) {
                        break
                    }
                    val nodeBuilder = org.bouncycastle.pqc.crypto.xmss.f_2().d(layerAddress).e(treeAddress.b) as org.bouncycastle.pqc.crypto.xmss.f_2
                    nodeBuilder.e = treeIndex
                    nodeBuilder.f = treeHeight
                    nodeBuilder.g = i
                    val nodeAddress = org.bouncycastle.pqc.crypto.xmss.g_2(nodeBuilder.c(treeAddress.d) as org.bouncycastle.pqc.crypto.xmss.f_2)
                    nodes[i] = combineTreeNodes(params, nodes[2 * i], nodes[2 * i + 1], nodeAddress)
                    i++
                    treeAddress = nodeAddress
                }
                // An odd node is copied to the slot just after the last pair's output, so the next
                // layer stays contiguous.
                if (stepsLeft % 2 == 1) {
                    nodes[Math.floor(half).toInt()] = nodes[stepsLeft - 1]
                }
                stepsLeft = Math.ceil(stepsLeft / 2.0).toInt()
                builder = org.bouncycastle.pqc.crypto.xmss.f_2().d(layerAddress).e(treeAddress.b) as org.bouncycastle.pqc.crypto.xmss.f_2
                builder.e = treeIndex
                // The next layer's address carries a height one greater than this layer.
                treeHeight++
                builder.f = treeHeight
            }
        }
        // A completed task returns its result or throws without suspending, and a failure is
        // reported ahead of cancellation. An unfinished task is resumed later through a completion
        // listener.
        @JvmStatic
        fun await(task: Task<*>, continuation: ContinuationImpl): Any? {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            val cancellable = kotlinx.coroutines.h_2(1, m_2.z0(continuation))
            cancellable.t()
            task.addOnCompleteListener(kotlinx.coroutines.tasks.a_2.a, kotlinx.coroutines.tasks.b_2(cancellable))
            return cancellable.s()
        }
        // Only the caller that moves wip off 0 signals. If an onNext is running, its decrement
        // finds wip nonzero and it delivers completion or the pending error itself. wip stays
        // nonzero afterwards, so later onNext calls are dropped.
        @JvmStatic
        fun completeObserver(observer: Observer<Any?>, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    observer.onError(ex)
                } else {
                    observer.onComplete()
                }
            }
        }
        // Same protocol as completeObserver, for a Subscriber.
        @JvmStatic
        fun completeSubscriber(subscriber: Subscriber<Any?>, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    subscriber.onError(ex)
                } else {
                    subscriber.onComplete()
                }
            }
        }
        // addThrowable fails once the error has been terminated. Such a late error goes to m_2.Y0
        // instead of the observer, so at most one terminal event reaches it.
        @JvmStatic
        fun errorObserver(observer: Observer<Any?>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    observer.onError(error.terminate())
                }
            } else {
                m_2.Y0(ex)
            }
        }
        // Same protocol as errorObserver, for a Subscriber.
        @JvmStatic
        fun errorSubscriber(subscriber: Subscriber<Any?>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    subscriber.onError(error.terminate())
                }
            } else {
                m_2.Y0(ex)
            }
        }
        // Only the caller that moves wip from 0 to 1 emits. A concurrent onNext is dropped, never
        // queued. If completion or an error arrived while onNext ran, wip is still nonzero after
        // the decrement and this caller delivers the terminal event, so it never overlaps onNext.
        @JvmStatic
        fun nextObserver(observer: Observer<Any?>, value: Any?, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                observer.onNext(value)
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        observer.onError(ex)
                    } else {
                        observer.onComplete()
                    }
                }
            }
        }
        // Same protocol as nextObserver, for a Subscriber.
        @JvmStatic
        fun nextSubscriber(subscriber: Subscriber<Any?>, value: Any?, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                subscriber.onNext(value)
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        subscriber.onError(ex)
                    } else {
                        subscriber.onComplete()
                    }
                }
            }
        }
        // Drains queued values after completion; the top bit of the requested count marks completion
        @JvmStatic
        fun postCompleteDrain(n: Long, subscriber: Subscriber<Any?>, queue: ArrayDeque<*>, state: AtomicLong, isCancelled: BooleanSupplier): Boolean {
            var requested = n
            // emitted keeps only the completion bit of n, with a count of zero. So emitted ==
            // requested exactly when every requested item has gone out. Example: n =
            // Long.MIN_VALUE or 2 emits two values before state is read again.
            var emitted = requested and Long.MIN_VALUE
            while (true) {
                if (emitted != requested) {
                    val cancelled = try {
                        isCancelled.getAsBoolean()
                    } catch (e: Throwable) {
                        // A non-fatal exception from isCancelled counts as cancelled. Only
                        // VirtualMachineError, ThreadDeath and LinkageError escape.
                        rethrowFatal(e)
                        true
                    }
                    if (cancelled) {
                        return true
                    }
                    val value = queue.poll()
                    // A drained queue ends the stream with onComplete even if requests remain.
                    if (value == null) {
                        subscriber.onComplete()
                        return true
                    }
                    subscriber.onNext(value)
                    emitted += 1L
                    continue
                }
                val cancelled = try {
                    isCancelled.getAsBoolean()
                } catch (e: Throwable) {
                    rethrowFatal(e)
                    true
                }
                if (cancelled) {
                    return true
                }
                // With no outstanding request, an empty queue still completes, since onComplete
                // needs no request.
                if (queue.isEmpty()) {
                    subscriber.onComplete()
                    return true
                }
                // All requests are met, so state is read again. If more were requested meanwhile,
                // the loop continues with the new value. Otherwise the emitted count is subtracted
                // atomically with the completion bit kept, and false is returned when no requests
                // remain, leaving a later request to resume the drain.
                requested = state.get()
                if (requested == emitted) {
                    requested = state.addAndGet(-(emitted and Long.MAX_VALUE))
                    if ((Long.MAX_VALUE and requested) == 0L) {
                        return false
                    }
                    emitted = requested and Long.MIN_VALUE
                }
            }
        }
        // Merges two nodes of equal height. Three PRF outputs come from the same public seed, with
        // the address rebuilt through c(0), c(1) and c(2) in turn. The first is the hash key, and
        // the other two mask the left and right values before hashing. An address of neither
        // handled type is used unchanged for all three calls.
        @JvmStatic
        fun combineTreeNodes(params: org.bouncycastle.pqc.crypto.xmss.j_2, left: XMSSNode?, right: XMSSNode?, tree: org.bouncycastle.pqc.crypto.xmss.m_2): XMSSNode {
            if (left == null) {
                throw NullPointerException("left == null")
            }
            if (right == null) {
                throw NullPointerException("right == null")
            }
            if (left.height != right.height) {
                throw IllegalStateException("height of both nodes must be equal")
            }
            val publicSeed = c_2.l(params.d)
            var address = tree
            if (address is org.bouncycastle.pqc.crypto.xmss.g_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.f_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.f_2
                builder.e = address.e
                builder.f = address.f
                builder.g = address.g
                address = org.bouncycastle.pqc.crypto.xmss.g_2(builder.c(0) as org.bouncycastle.pqc.crypto.xmss.f_2)
            } else if (address is org.bouncycastle.pqc.crypto.xmss.e_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.d_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.d_2
                builder.e = address.e
                builder.f = address.f
                address = org.bouncycastle.pqc.crypto.xmss.e_2(builder.c(0) as org.bouncycastle.pqc.crypto.xmss.d_2)
            }
            val hashFunctions = params.b
            val key = hashFunctions.PRF(publicSeed, address.b())
            if (address is org.bouncycastle.pqc.crypto.xmss.g_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.f_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.f_2
                builder.e = address.e
                builder.f = address.f
                builder.g = address.g
                address = org.bouncycastle.pqc.crypto.xmss.g_2(builder.c(1) as org.bouncycastle.pqc.crypto.xmss.f_2)
            } else if (address is org.bouncycastle.pqc.crypto.xmss.e_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.d_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.d_2
                builder.e = address.e
                builder.f = address.f
                address = org.bouncycastle.pqc.crypto.xmss.e_2(builder.c(1) as org.bouncycastle.pqc.crypto.xmss.d_2)
            }
            val bitmaskLeft = hashFunctions.PRF(publicSeed, address.b())
            if (address is org.bouncycastle.pqc.crypto.xmss.g_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.f_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.f_2
                builder.e = address.e
                builder.f = address.f
                builder.g = address.g
                address = org.bouncycastle.pqc.crypto.xmss.g_2(builder.c(2) as org.bouncycastle.pqc.crypto.xmss.f_2)
            } else if (address is org.bouncycastle.pqc.crypto.xmss.e_2) {
                val builder = org.bouncycastle.pqc.crypto.xmss.d_2().d(address.a).e(address.b) as org.bouncycastle.pqc.crypto.xmss.d_2
                builder.e = address.e
                builder.f = address.f
                address = org.bouncycastle.pqc.crypto.xmss.e_2(builder.c(2) as org.bouncycastle.pqc.crypto.xmss.d_2)
            }
            val bitmaskRight = hashFunctions.PRF(publicSeed, address.b())
            val n = params.a.a
            val input = ByteArray(n * 2)
            for (i in 0 until n) {
                input[i] = (left.value[i].toInt() xor bitmaskLeft[i].toInt()).toByte()
            }
            for (i in 0 until n) {
                input[i + n] = (right.value[i].toInt() xor bitmaskRight[i].toInt()).toByte()
            }
            val digestSize = hashFunctions.digestSize
            // The key must be one digest long and the masked input exactly two digests, so n must
            // equal the digest size.
            if (key.size != digestSize) {
                throw IllegalArgumentException("wrong key length")
            }
            if (n * 2 != digestSize * 2) {
                throw IllegalArgumentException("wrong in length")
            }
            val hash = hashFunctions.coreDigest(1, key, input)
            return XMSSNode(left.height, hash)
        }
        // Maps each known post-quantum public key type to its SubjectPublicKeyInfo. The q_2 type
        // is handled last, and anything else raises IOException.
        @JvmStatic
        @Throws(IOException::class)
        fun createSubjectPublicKeyInfo(key: AsymmetricKeyParameter): SubjectPublicKeyInfo {
            if (key is QTESLAPublicKeyParameters) {
                return SubjectPublicKeyInfo(PqcKeyUtils.qTeslaLookupAlgID(key.securityCategory), c_2.l(key.publicData))
            }
            if (key is SPHINCSPublicKeyParameters) {
                val algorithmId = AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256,
                        SPHINCS256KeyParams(PqcKeyUtils.sphincs256LookupTreeAlgID(key.treeDigest)))
                return SubjectPublicKeyInfo(algorithmId, key.getKeyData())
            }
            if (key is NHPublicKeyParameters) {
                return SubjectPublicKeyInfo(AlgorithmIdentifier(PQCObjectIdentifiers.newHope), c_2.l(key.pubData))
            }
            // A single key is written with a leading 32-bit 1. Both LMS branches thus share the
            // layout of a count followed by key bytes under the HSS/LMS identifier.
            if (key is org.bouncycastle.pqc.crypto.lms.i_2) {
                val composer = Composer.compose()
                composer.u32str(1)
                composer.bytes(key)
                val encoded = composer.build()
                return SubjectPublicKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig), DEROctetString(encoded))
            }
            if (key is org.bouncycastle.pqc.crypto.lms.c_2) {
                val composer = Composer.compose()
                composer.u32str(key.b)
                composer.bytes(key.c)
                val encoded = composer.build()
                return SubjectPublicKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig), DEROctetString(encoded))
            }
            if (key is org.bouncycastle.pqc.crypto.xmss.u_2) {
                val publicSeed = c_2.m(key.f)
                val root = c_2.m(key.e)
                val encoded = key.getEncoded()
                // An encoding longer than seed plus root holds more than those two fields, so it
                // is kept whole under the ISARA identifier. Otherwise the PQC identifier with
                // height and tree digest is used, and only seed and root are stored.
                if (encoded.size > publicSeed.size + root.size) {
                    return SubjectPublicKeyInfo(AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmss), DEROctetString(encoded))
                }
                val height = key.c.b
                val algorithmId = AlgorithmIdentifier(PQCObjectIdentifiers.xmss,
                        XMSSKeyParams(height, PqcKeyUtils.xmssLookupTreeAlgID(key.b)))
                return SubjectPublicKeyInfo(algorithmId, XMSSPublicKey(publicSeed, root))
            }
            if (key !is org.bouncycastle.pqc.crypto.xmss.q_2) {
                throw IOException("key parameters not recognized")
            }
            val publicSeed = c_2.m(key.f)
            val rootValue = key.e
            val root = c_2.m(rootValue)
            val encoded = key.b()
            // Same rule as the single-tree branch, with layers added to the parameters.
            if (encoded.size > publicSeed.size + root.size) {
                return SubjectPublicKeyInfo(AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmssmt), DEROctetString(encoded))
            }
            val keyParameters = key.c
            val height = keyParameters.c
            val treeDigest = PqcKeyUtils.xmssLookupTreeAlgID(key.b)
            val layers = keyParameters.d
            val algorithmId = AlgorithmIdentifier(PQCObjectIdentifiers.xmss_mt, XMSSMTKeyParams(height, layers, treeDigest))
            return SubjectPublicKeyInfo(algorithmId, XMSSMTPublicKey(c_2.m(key.f), c_2.m(rootValue)))
        }
        // Returns the byte position of target inside container, plus offset, searching nested
        // containers depth-first, or -1 when absent. A nested search starts from 0, and its result
        // is shifted by the position of the box that holds it.
        @JvmStatic
        fun findOffset(container: Container, target: NestedBox, offset: Long): Long {
            var position = offset
            for (box in container.boxes as List<Box>) {
                if (box === target) {
                    return position
                }
                if (box is Container) {
                    val nested = findOffset(box, target, 0L)
                    if (nested >= 0L) {
                        return nested + position
                    }
                }
                position += box.size
            }
            return -1L
        }
    }
}
