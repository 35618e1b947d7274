/*
 * Kinds of artwork download: save, set as image, or set as SPD.
 */
package com.talriren.pen.ui.artwork;

public enum ArtworkManager$DownloadType {
    SAVE_ARTWORK,
    SET_AS_IMAGE,
    SET_AS_SPD
}
