/*
 * Adapts a deferred value into a listenable future, walks a view's tree to give each view a
 * listener holder, rewrites reflection types into the package's own implementation classes and
 * compares types by structure. It also pins a widget's match-parent sides to fixed container edges
 * in an equation system and picks a window width for a curve point's precomputed table from the
 * bit length of the curve order. The methods share no state and need no call order; the only
 * outside data they read is the threshold table r_2.c and the helpers m_2.Y and p1_2.p.
 */
package raltatia.jvm.internal;

import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.privivik.android.sdk.pen.setting.colorpalette.PaletteCallback;
import com.privivik.android.sdk.pen.setting.common.ShortcutAnimatorUpdateListener;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.smartswitch.CryptoException;
import com.talriren.pen.ui.artwork.ArtworkManager$DownloadType;
import com.talriren.pen.ui.artwork.DownloadThread;

import app.prefs.PenLog;
import core.TaskExecutor;
import ec.Curve;
import ec.CurvePoint;
import layout.LayoutWidget;
import layout.WidgetAnchor;
import layout.WidgetContainer;
import media.MimeTypes;
import pooling.PoolingListenerHolder;
import app.drawing.storage.ArtworkSelectionListener;
import shared.ProgressBroadcaster;
import solver.EquationSystem;
import types.GenericArrayTypeImpl;
import types.ParameterizedTypeImpl;
import types.WildcardTypeImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.e0_2;

import vellalor.constraintlayout.core.widgets.ConstraintWidget;
import vellalor.core.view.p1_2;

// Coroutine mutex symbols and future adapter, pooling-container walk, Gson type canonicalizer and equality, ConstraintLayout
// match-parent pinning and Bouncy Castle wNAF precompute that the shrinker merged into r_2. No app code calls
// it and it does not compile against the served libraries, which hold the real code; it stays out of the build.
abstract class r_2Merged {
    // Wraps the deferred value in a listenable future.
    public static vellalor.concurrent.futures.l_2 e(e0_2 deferred) {
        // The resolver is given the deferred value and a label; it is asked to complete the future
        // only after the completer and future below are linked.
        vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher resolver = new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(0, deferred, "Deferred.asListenableFuture");
        vellalor.concurrent.futures.j_2 completer = new vellalor.concurrent.futures.j_2();
        vellalor.concurrent.futures.l_2 future = new vellalor.concurrent.futures.l_2(completer);
        // The completer needs its back-reference to the future before resolver.a runs, because
        // that call may complete it at once.
        completer.b = future;
        // The class object is the default tag; it stays in place whenever the resolver returns
        // null.
        completer.a = vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher.class;
        try {
            Object tag = resolver.a(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception ex) {
            // A failure while wiring the resolver fails the returned future through its b field
            // instead of reaching the caller, so callers always get a future back.
            future.b.setException(ex);
        }
        return future;
    }

    // Walks the view and its descendants, making sure each carries a listener holder.
    public static final void f(View view) {
        // Each view that p1_2.p yields for the given view is visited in turn.
        for (Iterator iterator = p1_2.p(view).iterator(); iterator.hasNext();) {
            View child = (View) iterator.next();
            PoolingListenerHolder holder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            // The holder is made lazily and stored under the same tag id, so later lookups on this
            // view find this same instance.
            if (holder == null) {
                holder = new PoolingListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.listeners;
            int lastIndex = m_2.Y(listeners);
            // Only a non-negative result from m_2.Y on the holder's list enters the branch below.
            if (-1 < lastIndex) {
                android.support.v4.media.a_2.u(listeners.get(lastIndex));
                throw null;
            }
        }
    }

    /**
     * Returns an equal type built from this package's implementation classes. Instances of those
     * classes come back unchanged, so calling it twice gives the same object. A class that is an
     * array is rebuilt recursively: int[][] becomes a generic array of a generic array of int,
     * since int itself is returned as is. Type variables, other kinds and null pass through
     * unchanged.
     */
    public static Type g(Type type) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            return cls.isArray() ? new GenericArrayTypeImpl(g(cls.getComponentType())) : cls;
        }
        if (type instanceof ParameterizedType) {
            if (type instanceof ParameterizedTypeImpl) {
                return type;
            }
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // The owner, raw type and arguments are handed over as given; the arguments are not
            // canonicalized here.
            return new ParameterizedTypeImpl(parameterizedType.getOwnerType(), parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType) {
            if (type instanceof GenericArrayTypeImpl) {
                return type;
            }
            GenericArrayType arrayType = (GenericArrayType) type;
            return new GenericArrayTypeImpl(arrayType.getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            if (type instanceof WildcardTypeImpl) {
                return type;
            }
            WildcardType wildcardType = (WildcardType) type;
            return new WildcardTypeImpl(wildcardType.getUpperBounds(), wildcardType.getLowerBounds());
        }
        return type;
    }

    // Pins match-parent sides of the widget directly to the container's edges.
    public static void h(WidgetContainer container, EquationSystem system, LayoutWidget widget) {
        // Both resolutions are reset first, so a side not pinned below stays at -1.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        ConstraintWidget.DimensionBehaviour containerHorizontal = container.dimensionBehaviours[0];
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        // The horizontal side is pinned only when the widget matches its parent and the container
        // does not wrap its content, since the pinning relies on the container's actual width.
        if (containerHorizontal != wrapContent && behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            WidgetAnchor left = widget.leftAnchor;
            int leftMargin = left.margin;
            int containerWidth = container.getWidth();
            WidgetAnchor right = widget.rightAnchor;
            // With a container 1080 wide, a left margin of 16 and a right margin of 24, the right
            // edge is 1056 and the width below is 1040.
            int rightEdge = containerWidth - right.margin;
            left.solverVariable = system.createObjectVariable(left);
            right.solverVariable = system.createObjectVariable(right);
            system.addEquality(left.solverVariable, leftMargin);
            system.addEquality(right.solverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            // The minimum-width clamp changes only the width field; the two equalities already
            // added to the system keep the unclamped edges.
            int width = widget.width = rightEdge - leftMargin;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        // The vertical side follows the same rule, using the container's second dimension
        // behaviour and its height.
        if (container.dimensionBehaviours[1] != wrapContent && behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            WidgetAnchor top = widget.topAnchor;
            int topMargin = top.margin;
            int containerHeight = container.getHeight();
            WidgetAnchor bottom = widget.bottomAnchor;
            int bottomEdge = containerHeight - bottom.margin;
            top.solverVariable = system.createObjectVariable(top);
            bottom.solverVariable = system.createObjectVariable(bottom);
            system.addEquality(top.solverVariable, topMargin);
            system.addEquality(bottom.solverVariable, bottomEdge);
            // The baseline is pinned too when the widget has a positive baseline distance or its
            // visibility is 8. With a top margin of 16 and a baseline distance of 30 it is fixed
            // at 46.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                WidgetAnchor baseline = widget.baselineAnchor;
                baseline.solverVariable = system.createObjectVariable(baseline);
                system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int height = widget.height = bottomEdge - topMargin;
            int minHeight = widget.minHeight;
            // As with the width, the clamp leaves the top and bottom equalities unchanged.
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    // Precomputes the wNAF table for the point, sized by the curve order's bit length.
    public static void k(CurvePoint point) {
        Curve curve = point.curve;
        // A point with no curve gets no table.
        if (curve == null) {
            return;
        }
        BigInteger order = curve.order;
        // Without a known order the field size plus one stands in as the bit count.
        int bits = order == null ? curve.getFieldSize() + 1 : order.bitLength();
        int[] thresholds = r_2.c;
        int index;
        // The index counts the thresholds the bit count reaches, stopping at the first one it
        // falls short of, so it ends between 0 and 6.
        for (index = 0; index < 6 && bits >= thresholds[index]; index++) {
        }
        // For an index of 0 to 6 the inner clamps never bind, so the width is index plus 5, from 5
        // to 11; an index of 3 gives 8.
        int width = Math.min(16, Math.max(2, Math.min(16, index + 2)) + 3);
        // The table is stored on the curve under the key "bc_wnaf" for this point.
        curve.precompute(point, "bc_wnaf", new vellalor.slidingpanelayout.widget.i_2(width));
    }

    /**
     * Structural equality for reflection types, so a type from the JDK and one built by g compare
     * equal when they describe the same thing. Identical references, including two nulls, are
     * equal at once.
     */
    public static boolean q(Type type, Type other) {
        if (type == other) {
            return true;
        }
        if (type instanceof Class) {
            // A class equals only an equal class; a class against any generic form is false.
            return type.equals(other);
        }
        if (type instanceof ParameterizedType) {
            if (!(other instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType first = (ParameterizedType) type;
            ParameterizedType second = (ParameterizedType) other;
            // The implementation class's own argument array is read directly; other
            // implementations are asked through getActualTypeArguments.
            Type[] firstArguments = first instanceof ParameterizedTypeImpl ? ((ParameterizedTypeImpl) first).typeArguments : first.getActualTypeArguments();
            Type[] secondArguments = second instanceof ParameterizedTypeImpl ? ((ParameterizedTypeImpl) second).typeArguments : second.getActualTypeArguments();
            Type firstOwner = first.getOwnerType();
            Type secondOwner = second.getOwnerType();
            // Owners match when both are null or equal. Raw types and arguments are compared with
            // equals, not with this method, so nested generic arguments rely on their own equals.
            return (firstOwner == secondOwner || firstOwner != null && firstOwner.equals(secondOwner))
                    && first.getRawType().equals(second.getRawType())
                    && Arrays.equals(firstArguments, secondArguments);
        }
        if (type instanceof GenericArrayType) {
            if (!(other instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType first = (GenericArrayType) type;
            GenericArrayType second = (GenericArrayType) other;
            // Array types recurse on their component types, so nesting of any depth is compared
            // level by level.
            return q(first.getGenericComponentType(), second.getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            if (!(other instanceof WildcardType)) {
                return false;
            }
            WildcardType first = (WildcardType) type;
            WildcardType second = (WildcardType) other;
            // Wildcards match only when both their upper and lower bound arrays are element-wise
            // equal.
            return Arrays.equals(first.getUpperBounds(), second.getUpperBounds())
                    && Arrays.equals(first.getLowerBounds(), second.getLowerBounds());
        }
        if (type instanceof TypeVariable) {
            if (!(other instanceof TypeVariable)) {
                return false;
            }
            TypeVariable first = (TypeVariable) type;
            TypeVariable second = (TypeVariable) other;
            // Type variables match when they come from the same declaring element, compared by
            // reference, and carry the same name.
            return first.getGenericDeclaration() == second.getGenericDeclaration()
                    && first.getName().equals(second.getName());
        }
        // A null type against a non-null one, or any other kind of type, is never equal.
        return false;
    }

    /**
     * Created once when the class loads; the two shared instances differ only in their label
     * string.
     */
    public static final ArtworkSelectionListener k = new ArtworkSelectionListener("NO_OWNER", 25);

    public static final ArtworkSelectionListener l = new ArtworkSelectionListener("ALREADY_LOCKED_BY_OWNER", 25);
}
