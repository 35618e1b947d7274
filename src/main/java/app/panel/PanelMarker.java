/*
 * Empty marker interface that declares no members or behaviour.
 */
package app.panel;

public interface PanelMarker {
}
