package com.talriren.pen.ui.post;

/**
 * Told when a tag in the description grows past its limit. The post screen's AppDataHelper, whose
 * target is the BasePostFragment, is the one kind handed in.
 */
public interface PostListener {
}
