/*
 * Empty interface; an implementing class has nothing it must define.
 */
package contract;

public interface ColorSettingsView {
}
