/*
 * Lists the three ways a draft can be opened.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

enum SaveModel$DraftOpenType {
   
   NONE,
   SAVED,
   AUTO_SAVED
}
