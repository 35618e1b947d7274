package tabs;

/**
 * A tab's page that is told whether its tab is the one shown.
 */
public interface FeedVisibilityListener {
    void setFeedVisible(boolean visible);
}
