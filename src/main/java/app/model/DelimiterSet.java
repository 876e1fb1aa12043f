/*
 * Mutable holder of open, close and escape characters, with a depth starting at 1.
 */
package app.model;

public final class DelimiterSet {
    public char openChar;
    public char closeChar;
    public char escapeChar;

    public int depth = 1;
}
