/*
 * Decodes an embedded Base64 string once, when the class is initialized, and stores the bytes in
 * the static field data. The loop reads one symbol at a time, skips whitespace, gathers four
 * significant symbols into a quartet, and turns each quartet into one, two or three bytes
 * depending on '=' padding. If the decoded bytes begin with the GZIP magic number, they are
 * inflated and data holds the inflated bytes. A character outside the alphabet makes data null
 * after an error line on standard error.
 */
package app.holder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import e2.Base64Alphabet;

public final class Base64GzipDecoder {

    /**
     * Assigned exactly once by the static block: null after a bad input character, otherwise the
     * decoded bytes, inflated when they are GZIP data and inflation succeeds.
     */
    public static final byte[] data;
    public int counter = 0;
    public int isProbablyRealJava = 0;
    public final int[] fastTriesPerBlock = {10000, 5000, 1000};
    public int fastTriesLeft = 10000;

    static {
        byte[] source;
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback below, which
            // uses the default charset, is reached only if that guarantee fails.
            source = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo="
                    .getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            source = "DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo="
                    .getBytes();
        }
        int length = source.length;
        byte[] decodeTable = Base64Alphabet.decodeTable;
        // Four symbols give at most three bytes, so length * 3 / 4 is an upper bound on the
        // output; skipped whitespace and padding only shrink it. For example, eight symbols
        // reserve 6 bytes.
        byte[] decoded = new byte[length * 3 / 4];
        byte[] quartet = new byte[4];
        int i = 0;
        int quartetIndex = 0;
        int outIndex = 0;
        byte[] result;
        while (true) {
            if (i < length) {
                // Masking to 7 bits keeps the table index in 0..127, so a byte with its high bit
                // set can never produce a negative index. The masked value is also what goes into
                // the quartet.
                byte symbol = (byte) (source[i] & 0x7f);
                byte code = decodeTable[symbol];
                // Codes below -5 end decoding at once with a null result, so no partial output is
                // kept.
                if (code < -5) {
                    System.err.println("Bad Base64 input character at " + i + ": " + ((int) source[i]) + "(decimal)");
                    result = null;
                    break;
                }
                // whitespace is skipped
                if (code < -1) {
                    i++;
                    continue;
                }
                // quartetIndex counts stored symbols. Until the fourth symbol arrives (filled
                // reaches 4), the loop just moves on to the next input character.
                int filled = quartetIndex + 1;
                quartet[quartetIndex] = symbol;
                if (filled <= 3) {
                    quartetIndex = filled;
                    i++;
                    continue;
                }
                byte third = quartet[2];
                int written;
                // 61 is the '=' padding character
                if (third == 61) {
                    // Only the first two symbols carry data here. For example, two symbols with
                    // code 16 give (16 << 18 | 16 << 12) >>> 16 = 0x410000 >>> 16 = 65, one byte.
                    decoded[outIndex] = (byte) ((((decodeTable[quartet[0]] & 255) << 18) | ((decodeTable[quartet[1]] & 255) << 12)) >>> 16);
                    written = 1;
                } else {
                    byte fourth = quartet[3];
                    if (fourth == 61) {
                        // Three symbols carry 18 bits, which is enough for two whole bytes; the
                        // two lowest bits are dropped.
                        int bits = ((decodeTable[quartet[0]] & 255) << 18) | ((decodeTable[quartet[1]] & 255) << 12) | ((decodeTable[third] & 255) << 6);
                        decoded[outIndex] = (byte) (bits >>> 16);
                        decoded[outIndex + 1] = (byte) (bits >>> 8);
                        written = 2;
                    } else {
                        try {
                            int high = (decodeTable[quartet[0]] & 255) << 18;
                            int middle = ((decodeTable[quartet[1]] & 255) << 12) | high | ((decodeTable[third] & 255) << 6);
                            int bits = (decodeTable[fourth] & 255) | middle;
                            // The cast to byte keeps only the low 8 bits, so shifting by 16, by 8
                            // and by 0 yields the three bytes in order. The sum stays below 2^26,
                            // so >> and >>> give the same result here.
                            decoded[outIndex] = (byte) (bits >> 16);
                            decoded[outIndex + 1] = (byte) (bits >> 8);
                            decoded[outIndex + 2] = (byte) bits;
                            written = 3;
                        } catch (Exception e) {
                            // If an exception occurs, the four symbols and their table codes are
                            // printed to standard output, and written is set to -1, which moves
                            // outIndex back by one.
                            PrintStream printStream = System.out;
                            printStream.println(((int) quartet[0]) + ": " + ((int) decodeTable[quartet[0]]));
                            printStream.println(((int) quartet[1]) + ": " + ((int) decodeTable[quartet[1]]));
                            printStream.println(((int) quartet[2]) + ": " + ((int) decodeTable[quartet[2]]));
                            printStream.println(((int) quartet[3]) + ": " + ((int) decodeTable[quartet[3]]));
                            written = -1;
                        }
                    }
                }
                outIndex += written;
                // decoding stops at a padding character
                if (symbol != 61) {
                    // Clears the quartet for the next group of four. A quartet whose fourth symbol
                    // is '=' skips this and falls through to build the result.
                    quartetIndex = 0;
                    i++;
                    continue;
                }
            }
            // Reached both at the end of input and after a padded quartet. A trailing group of
            // fewer than four symbols adds no bytes.
            result = new byte[outIndex];
            System.arraycopy(decoded, 0, result, 0, outIndex);
            break;
        }
        // 35615 is the GZIP magic number
        if (result != null && result.length >= 4 && 35615 == ((result[0] & 255) | ((result[1] << 8) & 65280))) {
            // The GZIP check reads the first byte as the low half and the second as the high half.
            // Inflation then copies 2048-byte chunks until read returns a negative count.
            byte[] buffer = new byte[2048];
            ByteArrayInputStream byteArrayInputStream = null;
            GZIPInputStream gzipInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    byteArrayInputStream = new ByteArrayInputStream(result);
                    gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                    while (true) {
                        int read = gzipInputStream.read(buffer);
                        if (read < 0) {
                            break;
                        } else {
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                    }
                    // result is replaced only after the whole stream has been inflated, so an
                    // IOException partway through leaves the Base64-decoded bytes in place.
                    result = byteArrayOutputStream.toByteArray();
                } finally {
                    // Each close has its own try, so a stream left null by a failed constructor,
                    // or a failing close, does not stop the others from being closed.
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        gzipInputStream.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        byteArrayInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            } catch (IOException ignored) {
                // the bytes stay as they were decoded
            }
        }
        data = result;
    }
}
