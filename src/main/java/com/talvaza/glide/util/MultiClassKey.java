package com.talvaza.glide.util;

import com.bumptech.glide.util.Util;

/**
 * Key made of two or three classes. A null third class counts as absent in equals and hashCode.
 */
public class MultiClassKey {
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second) {
        final Class<?> obj_first = first;
        final Class<?> obj_second = second;
        // The two-class form stores null as third, so it equals a three-class key only when that
        // key's third is also null.
        MultiClassKey.this.set(obj_first, obj_second);
    }

    public void set(Class<?> first, Class<?> second) {
        final Class<?> obj_first = first;
        final Class<?> obj_second = second;

        final Class<?> obj = null;
        MultiClassKey.this.set(obj_first, obj_second, obj);
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        final Class<?> obj_first = first;
        final Class<?> obj_second = second;
        final Class<?> obj_third = third;
        MultiClassKey.this.set(obj_first, obj_second, obj_third);
    }

    public void set(Class<?> f,
                    Class<?> s,
                    Class<?> t) {

        final Class<?> obj_f = f;
        final Class<?> obj_s = s;
        final Class<?> obj_t = t;

        MultiClassKey.this.first = obj_f;
        MultiClassKey.this.second = obj_s;
        MultiClassKey.this.third = obj_t;
    }

    /**
     * Leaves every field null. Call set before equals or hashCode, because both dereference first
     * and second.
     */
    public MultiClassKey() {
    }

    @Override
    public boolean equals(Object o) {

        final Object obj_o = o;
        if (MultiClassKey.this == obj_o) return true;
        if (obj_o == null || getClass() != obj_o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) obj_o;

        if (!MultiClassKey.this.first.equals(that.first)) {
            return false;
        }
        if (!MultiClassKey.this.second.equals(that.second)) {
            return false;
        }
        if (!Util.bothNullOrEqual(MultiClassKey.this.third, that.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = MultiClassKey.this.first.hashCode() * 31 + MultiClassKey.this.second.hashCode();
        // With no third class this adds 0, so the hash is (h(first) * 31 + h(second)) * 31.
        result = result * 31 + ((MultiClassKey.this.third != null) ? MultiClassKey.this.third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        StringBuilder append = new StringBuilder();
        append = append.append("MultiClassKey{first=");
        append = append.append(MultiClassKey.this.first);

        append = append.append(", second=");
        append = append.append(MultiClassKey.this.second);
        final StringBuilder m = append.append('}');
        return m.toString();
    }
}
