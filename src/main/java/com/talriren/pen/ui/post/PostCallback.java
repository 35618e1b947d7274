/*
 * Declares an interface with no methods, so it carries no behaviour itself.
 */
package com.talriren.pen.ui.post;

public interface PostCallback {
}
