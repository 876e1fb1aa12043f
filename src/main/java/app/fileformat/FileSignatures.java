/*
 * Keeps three byte patterns, each built by ByteStrings.toBytes, in one shared static table.
 */
package app.fileformat;

import encoding.ByteStrings;

public final class FileSignatures {
    public static final byte[][] signatures = {
            ByteStrings.toBytes("\n"),
            ByteStrings.toBytes("%PDF-"),
            ByteStrings.toBytes("\n%âãÏÓ\n")
    };
}
