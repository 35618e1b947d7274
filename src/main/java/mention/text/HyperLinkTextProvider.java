/*
 * Supplies a hyperlink's text; MentionClickSpan hands one to the profile opener.
 */
package mention.text;

public interface HyperLinkTextProvider {
    String getHyperLinkText();
}
