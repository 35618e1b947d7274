package app.prefs;

/**
 * One hashtag found in a text: where it starts and its name without the '#'.
 */
public final class HyperLinkRange {
    public final int start;
    public final String text;

    public HyperLinkRange(int start, String text) {
        this.start = start;
        this.text = text;
    }
}
