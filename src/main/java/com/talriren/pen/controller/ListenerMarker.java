/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.talriren.pen.controller;

public interface ListenerMarker {}
