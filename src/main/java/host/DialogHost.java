package host;

/**
 * Screen that PalmRejectionSettingsDialog asks to open the palm rejection settings.
 */
public interface DialogHost {
    void openSettingsForPalmRejection();
}
