/*
 * Gives each language constant a list of its codes, built from the constructor's arguments;
 * Bengali carries two codes.
 */
package app.locale.codes;

import java.util.Arrays;
import java.util.List;

public enum LanguageCode {
    BENGALI( "beng", "bng2");


    private LanguageCode(String... codes) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to or
        // removing from codes throws UnsupportedOperationException.
        this.codes = Arrays.asList(codes);
    }

    public final List<String> codes;
}
