/*
 * Declares a final writable object whose class initializer constructs thirteen NameToken
 * instances, one per blend name, and whose writeTo runs a version check before handing output to
 * the inherited writer.
 */
package blend;

import java.io.OutputStream;

public final class BlendMode extends WritableObject {
    // The names are built only for what their constructor does; none is kept here.
    static {
        new NameToken("Normal", true);
        new NameToken("Compatible", true);
        new NameToken("Multiply", true);
        new NameToken("Screen", true);
        new NameToken("Overlay", true);
        new NameToken("Darken", true);
        new NameToken("Lighten", true);
        new NameToken("ColorDodge", true);
        new NameToken("ColorBurn", true);
        new NameToken("HardLight", true);
        new NameToken("SoftLight", true);
        new NameToken("Difference", true);
        new NameToken("Exclusion", true);
    }

    @Override
    public final void writeTo(final Version version, final OutputStream out) {
        // Runs before super.writeTo so the check against 6 happens before any bytes reach out.
        Version.requireVersion(version, 6, this);
        super.writeTo(version, out);
    }
}
