package vellalor.core.view;

/**
 * The gesture detector's implementation under its short name: the holder of the framework
 * GestureDetector that a gesture helper hands touch events to.
 */
public interface GestureDetectorHolder {
}
