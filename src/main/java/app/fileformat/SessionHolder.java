/*
 * Holds one mutable BlendSession reference, which stays null until a caller assigns it.
 */
package app.fileformat;

import blend.BlendSession;

public final class SessionHolder {
    public BlendSession session;
}
