package contract;

/** A view of the colour settings that the shared colour updates reach (HexColorInputView). */
public interface BrushSettingsViewBase {
}
