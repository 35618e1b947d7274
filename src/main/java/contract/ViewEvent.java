package contract;

public interface ViewEvent {
}
