package contract;

public interface LayerListView {
}
