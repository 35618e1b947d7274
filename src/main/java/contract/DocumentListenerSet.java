package contract;

public interface DocumentListenerSet {
}
