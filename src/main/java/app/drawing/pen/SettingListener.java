/*
 * Declares an empty interface with no methods.
 */
package app.drawing.pen;

public interface SettingListener {
}
