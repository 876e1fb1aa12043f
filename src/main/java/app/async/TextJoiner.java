package app.async;

/** Appends two pieces of text to a builder and returns the whole. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(StringBuilder sb, String first, String second) {
        // The builder keeps both pieces, so a reused builder accumulates text across calls.
        return sb.append(first).append(second).toString();
    }
}
