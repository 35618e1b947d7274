/*
 * An empty final class with no fields or methods.
 */
package com.talriren.pen.internal.observer;

public final class ObserverStub {

}
