package com.pridelor.libbase.bean;

import java.io.Serializable;

/**
 * The colours a caller gives the browser's toolbar; 0 keeps the default.
 */
public class ToolbarStyle implements Serializable {
    public int backgroundColor;
    public int titleColor;
}
