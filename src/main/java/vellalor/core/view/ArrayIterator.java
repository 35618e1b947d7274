/*
 * Walks an array from first element to last; hasNext and next share the public index, so setting
 * it moves the walk.
 */
package vellalor.core.view;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of an array in order (m_2.K0).
 */
public final class ArrayIterator implements Iterator<Object> {

    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // The message is the index reached, such as 3 for a three-element array.
            throw new NoSuchElementException(String.valueOf(index));
        }
        return array[index++];
    }
}
