package contract;

public interface ListenerSet2 {
}
