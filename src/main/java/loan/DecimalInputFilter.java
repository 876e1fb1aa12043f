package loan;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    public final Pattern pattern;

    public DecimalInputFilter() {
        // Up to two integer digits with up to two decimals, empty text, or a lone dot.
        pattern = Pattern.compile(
                "[0-9]{0,2}+((\\.[0-9]{0,2})?)||(\\.)?"
        );
    }

    @Override
    public final CharSequence filter(CharSequence cs, int start,
                               int end, Spanned spanned, int dstart, int dend) {

        // The text as it would read after the edit: the kept part of spanned with cs put in.
        String result = spanned.subSequence(0, dstart) + cs.subSequence(start, end).toString()
                + spanned.subSequence(dend, spanned.length());
        Matcher matcher = pattern.matcher(result);

        // Returning "" discards the typed text; null keeps it as entered.
        if (!matcher.matches())
            return "";

        return null;
    }
}
