/*
 * Immutable wrapper for one text value, set once in the constructor.
 */
package model;

/** A parsed result whose text the copy action puts on the clipboard. */
public class ParseResult {
    private final String text;

    public ParseResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
