/*
 * Holds one BlendState in a mutable field. A static initializer reads BlendMode.DEFAULT many times
 * when this class is first initialized.
 */
package app.fileformat;

import blend.BlendMode;
import blend.BlendState;

public final class DefaultSettings {
    /**
     * Starts null. Nothing here assigns it, so callers must set it before reading it.
     */
    public BlendState settings;

    static {
        // Reads BlendMode.DEFAULT repeatedly; the values are not used.
        BlendMode mode = BlendMode.DEFAULT;
        // Reading a static field of BlendMode makes the JVM initialize BlendMode, if it has not
        // been already, before DefaultSettings finishes its own initialization.
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
        mode = BlendMode.DEFAULT;
    }
}
