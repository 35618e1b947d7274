/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.talriren.pen.model;

public final class DescriptionModel {
}
