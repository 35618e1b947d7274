package vellalor.core.view;

/**
 * The gesture detector's implementation: the holder of the framework
 * GestureDetector that a gesture helper hands touch events to.
 */
public interface GestureDetectorHolder {
}
