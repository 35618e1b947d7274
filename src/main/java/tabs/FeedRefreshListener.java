package tabs;

/**
 * A tab's page that reloads its feed when its tab is selected again.
 */
public interface FeedRefreshListener {
    void refresh();
}
