/*
 * Holds the attribute id arrays that the winset views pass to obtainStyledAttributes. Each
 * TypedArray index a view reads is a position in one of these arrays, so reordering or inserting
 * entries shifts what those views read.
 */
package com.talriren.pen.winset;

public abstract class StyleableAttrs {
    public static final int[] BUTTON_ATTRS = {2130969276};
    public static final int[] LIST_SECONDARY_TEXT_ATTRS = {2130970053};
    public static final int[] MULTIPLE_SELECTION_ATTRS = {2130969804};
    public static final int[] PADDING_ATTRS = {2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130};
    public static final int[] PROGRESS_BAR_ATTRS = {2130969275};
    /**
     * Index 11, the last entry, is read by WinsetSecondaryTextView as its line number.
     */
    public static final int[] SECONDARY_TEXT_VIEW_ATTRS = {16842901, 16842902, 16842903, 16842904, 16843087, 16843105, 16843106, 16843107,
            16843108, 16843660, 2130969274, 2130969624};
    public static final int[] SMART_TIPS_BUBBLE_ATTRS = {2130969990};
    public static final int[] SUB_APP_BAR_ATTRS = {2130969927, 2130969928};
    public static final int[] SWITCH_ATTRS = {2130969272};
    public static final int[] TAB_ATTRS = {2130969271};
    public static final int[] VIEW_ATTRS = {16842804, 16842927, 16842964, 16843087, 16843660, 2130968700, 2130969064, 2130969248,
            2130969249, 2130969250, 2130969406, 2130969769, 2130970062, 2130970122};
}
