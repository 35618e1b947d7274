/*
 * Wraps a SemDirectPenInput object and queries pen-input support through reflection.
 * canStartDirectPenInput calls a declared method on the wrapped instance and returns false when no
 * instance was given, while isFrameworkSupportDirectPenInput reads a static boolean field of a
 * framework feature class and needs no instance.
 */
package com.privivik.android.spen.libse;

import com.privivik.android.directpeninput.SemDirectPenInput;
import com.privivik.android.spen.libinterface.DirectPenInputInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SeDirectPenInput implements DirectPenInputInterface {
    SemDirectPenInput instance;

    public SeDirectPenInput(SemDirectPenInput che) {
        instance = che;
    }

    @Override
    public boolean canStartDirectPenInput(boolean isMoved) throws Exception {
        Method method = null;
        if (instance != null) {
            method = SemDirectPenInput.class.getDeclaredMethod("canStartDirectPenInput", new Class[] { boolean.class });
            if (method != null) {
                // Access is opened only around the invoke so a non-public method can be called,
                // then turned off again.
                method.setAccessible(true);
                boolean ret = (Boolean) method.invoke(instance, isMoved);
                method.setAccessible(false);
                return ret;
            }
        }
        return false;
    }

    @Override
    public boolean isFrameworkSupportDirectPenInput() throws Exception {
        boolean ret = false;
        Field field = null;

        Class clazz = Class.forName("com.sec.android.app.SecProductFeature_FRAMEWORK");
        field = clazz.getDeclaredField("SEC_PRODUCT_FEATURE_FRAMEWORK_SUPPORT_DIRECT_PEN_INPUT");
        field.isAccessible();
        field.setAccessible(true);
        // The field is static, so null is the receiver; getBoolean requires the field to be
        // declared boolean.
        ret = (Boolean) field.getBoolean(null);
        field.setAccessible(false);

        return ret;
    }
}
