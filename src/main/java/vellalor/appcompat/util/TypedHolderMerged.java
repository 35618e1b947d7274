package vellalor.appcompat.util;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.CompatActionMode;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.brush.db.BrushSource;

import app.callback.CallbackDispatcher;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ControllerProvider;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.controller.request.Request$HttpMethod;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushDataSource;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelHelper;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.main.CipherFactory;

import app.brush.db.BrushWriter;

import galois.FieldPolynomial;
import galois.FiniteField;

import handling.BasicInflater;
import handling.SharedInflateThread;
import handling.HolderCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

import menus.CompatMenuItem;

import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;

import pools.MatrixState;
import pools.ObjectPool;

import app.prefs.AppDataHelper;

import vellalor.appcompat.view.menu.e0_2;
import androidx.collection.SimpleArrayMap;
import vellalor.emoji2.text.r_2;
import vellalor.emoji2.text.v_2;
import vellalor.lifecycle.BaseMutableLiveData;

import app.drawing.storage.ArtworkSelectionListener;

// AppCompat's action-mode callback wrapper, an AspectJ join-point holder, pooled solver rows, emoji2's
// metadata index and Bouncy Castle's GF(2^m) squaring matrix that the shrinker merged into TypedHolder
// (the c_2 of its callers). No app code builds them and they do not compile against the served
// libraries, which hold the real code; it stays out of the build.
abstract class TypedHolderMerged implements ActionModeCallback {
    Object primary;
    Object secondary;
    Object tertiary;
    Object quaternary;

    /**
     * Wrappers are matched by identity and never removed in this class, so every callback for one
     * mode gets the same wrapper. Null entries are skipped.
     */
    public final ActionModeWrapper getActionModeWrapper(CompatActionMode mode) {
        int size = ((ArrayList) this.tertiary).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.tertiary).get(i);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) this.secondary, mode);
        ((ArrayList) this.tertiary).add(newWrapper);
        return newWrapper;
    }

    /**
     * Cached so that create and prepare hand the callback the same Menu object for one builder.
     */
    public final Menu getMenuWrapper(vellalor.appcompat.view.menu.n_2 menuBuilder) {
        Menu menu = (Menu) ((SimpleArrayMap) this.quaternary).get(menuBuilder);
        if (menu == null) {
            menu = new e0_2((Context) this.secondary, menuBuilder);
            ((SimpleArrayMap) this.quaternary).put(menuBuilder, menu);
        }
        return menu;
    }

    @Override // ActionModeCallback
    public final boolean onActionItemClicked2(CompatActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(getActionModeWrapper(mode), new vellalor.appcompat.view.menu.v_2((Context) this.secondary, (CompatMenuItem) menuItem));
    }

    @Override // ActionModeCallback
    public final boolean onCreateActionMode2(CompatActionMode mode, vellalor.appcompat.view.menu.n_2 menuBuilder) {
        return ((ActionMode.Callback) this.primary).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menuBuilder));
    }

    @Override // ActionModeCallback
    public final void onDestroyActionMode2(CompatActionMode mode) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(getActionModeWrapper(mode));
    }

    @Override // ActionModeCallback
    public final boolean onPrepareActionMode2(CompatActionMode mode, vellalor.appcompat.view.menu.n_2 menuBuilder) {
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menuBuilder));
    }

    // The constructors moved with these roles, under the class they build.
    static class TypedHolder {
        Object primary;
        Object secondary;
        Object tertiary;
        Object quaternary;
        int type;

        /**
         * Type 1 adapts the framework ActionMode.Callback in primary. tertiary lists mode wrappers and
         * quaternary caches menu wrappers by menu builder.
         */
        public TypedHolder(Context context, ActionMode.Callback callback) {
            this.type = 1;
            this.secondary = context;
            this.primary = callback;
            this.tertiary = new ArrayList();
            this.quaternary = new SimpleArrayMap();
        }

        public TypedHolder(org.mp4parser.aj.lang.a_2 joinPoint, Object obj, Object obj2, Object[] objArr) {
            this.type = 14;
            this.quaternary = joinPoint;
            this.primary = obj;
            this.secondary = obj2;
            this.tertiary = objArr;
        }

        /**
         * Type 10 gets four int[10]. Any other value gets three ObjectPool(256, 0) and 32 empty
         * MatrixState slots.
         */
        public TypedHolder(int i) {
            this.type = i;
            if (i != 10) {
                this.primary = new ObjectPool(256, 0);
                this.secondary = new ObjectPool(256, 0);
                this.tertiary = new ObjectPool(256, 0);
                this.quaternary = new MatrixState[32];
                return;
            }
            this.primary = new int[10];
            this.secondary = new int[10];
            this.tertiary = new int[10];
            this.quaternary = new int[10];
        }

        /**
         * The argument is ignored, so this equals TypedHolder(10).
         */
        public TypedHolder(Object obj) {
            this(10);
            this.type = 10;
        }

        /**
         * secondary holds two chars per metadata entry, starting at index i * 2. Character.toChars
         * writes one char for a Basic Multilingual Plane code point, leaving the second slot '\0', and
         * a surrogate pair otherwise, e.g. U+1F600 fills both slots.
         */
        public TypedHolder(Typeface typeface, vellalor.emoji2.text.flatbuffer.b_2 metadataList) {
            this.type = 5;
            this.quaternary = typeface;
            this.primary = metadataList;
            this.tertiary = new v_2(1024);
            this.secondary = new char[metadataList.b() * 2];
            int count = metadataList.b();
            for (int i = 0; i < count; i++) {
                r_2 metadata = new r_2(this, i);
                Character.toChars(metadata.c(), (char[]) this.secondary, i * 2);
                a0_2.b(metadata.b() > 0, "invalid metadata codepoint length");
                ((v_2) this.tertiary).a(metadata, 0, metadata.b() - 1);
            }
        }

        // Builds the squaring matrix modulo the polynomial and its inverse.
        public TypedHolder(FiniteField field, FieldPolynomial modulus) {
            this.type = 13;
            this.primary = field;
            this.secondary = modulus;
            int degree = modulus.getDegree();
            this.tertiary = new FieldPolynomial[degree];
            // tertiary[i] becomes x^(2i) reduced modulo the modulus. Below degree / 2, 2i is already
            // under the degree, so those powers are stored as they are. With degree 5, x^0 and x^2 are
            // stored directly, while x^4, x^6 and x^8 go through the division, where x^4 comes out
            // unchanged.
            int half = degree >> 1;
            for (int i = 0; i < half; i++) {
                int exponent = i << 1;
                int[] coefficients = new int[exponent + 1];
                coefficients[exponent] = 1;
                ((FieldPolynomial[]) this.tertiary)[i] = new FieldPolynomial(field, coefficients);
            }
            for (int i = half; i < degree; i++) {
                int exponent = i << 1;
                int[] coefficients = new int[exponent + 1];
                coefficients[exponent] = 1;
                FieldPolynomial square = new FieldPolynomial(field, coefficients);
                int[] dividend = square.coefficients;
                int[] divisor = ((FieldPolynomial) this.secondary).coefficients;
                int divisorDegree = FieldPolynomial.computeDegree(divisor);
                // A zero modulus throws before the division loop.
                if (divisorDegree == -1) {
                    throw new ArithmeticException("Division by zero");
                }
                int length = dividend.length;
                int[] remainder = new int[length];
                int leadIndex = FieldPolynomial.computeDegree(divisor);
                int leadInverse = field.inverse(leadIndex == -1 ? 0 : divisor[leadIndex]);
                System.arraycopy(dividend, 0, remainder, 0, length);
                // Long division: each pass adds factor * x^shift * modulus to remainder. factor is
                // remainder's leading coefficient times the inverse of the modulus's leading
                // coefficient. The loop ends once remainder's degree drops below the modulus's.
                while (divisorDegree <= FieldPolynomial.computeDegree(remainder)) {
                    int remainderLead = FieldPolynomial.computeDegree(remainder);
                    int factor = field.multiply(remainderLead == -1 ? 0 : remainder[remainderLead], leadInverse);
                    int shift = FieldPolynomial.computeDegree(remainder) - divisorDegree;
                    int currentDivisorDegree = FieldPolynomial.computeDegree(divisor);
                    int[] shifted;
                    if (currentDivisorDegree == -1) {
                        shifted = new int[1];
                    } else {
                        shifted = new int[currentDivisorDegree + shift + 1];
                        System.arraycopy(divisor, 0, shifted, shift, currentDivisorDegree + 1);
                    }
                    remainder = square.addCoefficients(square.multiplyCoefficients(factor, shifted), remainder);
                }
                ((FieldPolynomial[]) this.tertiary)[i] = new FieldPolynomial(field, remainder);
            }
            // Gauss-Jordan elimination on rows. quaternary gets every swap, scaling and row addition
            // applied to rows, so it becomes the inverse as rows becomes the identity.
            int size = ((FieldPolynomial) this.secondary).getDegree();
            FieldPolynomial[] rows = new FieldPolynomial[size];
            for (int i = size - 1; i >= 0; i--) {
                rows[i] = new FieldPolynomial(((FieldPolynomial[]) this.tertiary)[i]);
            }
            this.quaternary = new FieldPolynomial[size];
            for (int i = size - 1; i >= 0; i--) {
                ((FieldPolynomial[]) this.quaternary)[i] = new FieldPolynomial(field, i);
            }
            for (int column = 0; column < size; column++) {
                // A zero pivot is swapped with the first lower row that has a non-zero entry in this
                // column. If no row has one, the matrix is singular and this throws.
                if (rows[column].getCoefficient(column) == 0) {
                    boolean swapped = false;
                    for (int row = column + 1; row < size; row++) {
                        if (rows[row].getCoefficient(column) != 0) {
                            FieldPolynomial rowSwap = rows[column];
                            rows[column] = rows[row];
                            rows[row] = rowSwap;
                            FieldPolynomial[] inverseRows = (FieldPolynomial[]) this.quaternary;
                            FieldPolynomial inverseSwap = inverseRows[column];
                            inverseRows[column] = inverseRows[row];
                            inverseRows[row] = inverseSwap;
                            swapped = true;
                            break;
                        }
                    }
                    if (!swapped) {
                        throw new ArithmeticException("Squaring matrix is not invertible.");
                    }
                }
                int pivot = rows[column].getCoefficient(column);
                int pivotInverse = field.inverse(pivot);
                rows[column].multiplyThisWith(pivotInverse);
                ((FieldPolynomial[]) this.quaternary)[column].multiplyThisWith(pivotInverse);
                for (int row = 0; row < size; row++) {
                    if (row != column) {
                        int coefficient = rows[row].getCoefficient(column);
                        if (coefficient != 0) {
                            FieldPolynomial scaledRow = rows[column].multiplyWith(coefficient);
                            FieldPolynomial scaledInverseRow = ((FieldPolynomial[]) this.quaternary)[column].multiplyWith(coefficient);
                            rows[row].addToThis(scaledRow);
                            ((FieldPolynomial[]) this.quaternary)[row].addToThis(scaledInverseRow);
                        }
                    }
                }
            }
        }
    }
}
