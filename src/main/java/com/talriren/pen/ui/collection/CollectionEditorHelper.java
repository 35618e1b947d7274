/*
 * An empty final class with no members.
 */
package com.talriren.pen.ui.collection;

public final class CollectionEditorHelper {
}
