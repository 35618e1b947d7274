package com.privivik.pen;

/**
 * The start command (StartApp) as part of the test suite: the launcher intent reaches the main
 * page through the privacy agreement and the splash.
 */
public class StartAppTest extends StartApp {
}
