package host;

/**
 * Drawing screen that the document model's fill and mode actions act on (SpenProDrawingActivity).
 */
public interface DrawingActivityHost {
}
