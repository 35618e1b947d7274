package contract;

public interface ColorSelectionCallback {
}
