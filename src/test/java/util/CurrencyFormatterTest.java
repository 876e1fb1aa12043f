/*
 * Checks that CurrencyFormatter.format groups rupees by lakh and crore and other symbols by
 * thousands, keeping decimals as typed. Also checks percentOf.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyFormatterTest {

    @Test
    public void rupeesAreGroupedTheIndianWayAndDollarsInThousands() {
        assertEquals("12,34,567", CurrencyFormatter.format("1234567", "₹"));
        assertEquals("1,234,567", CurrencyFormatter.format("1234567", "$"));
        assertEquals("999", CurrencyFormatter.format("999", "₹"));
        // A symbol and commas already in the text are removed before regrouping.
        assertEquals("1,00,000", CurrencyFormatter.format("₹ 1,00,000", "₹"));
    }

    @Test
    public void decimalsStayAsTypedAndWholeNumbersStayWhole() {
        assertEquals("40,00,000.0", CurrencyFormatter.format("4000000.0", "₹"));
        assertEquals("1,234.", CurrencyFormatter.format("1234.", "$"));
        assertEquals("", CurrencyFormatter.format("", "₹"));
        assertEquals("0.", CurrencyFormatter.format(".", "₹"));
    }

    @Test
    public void percentOfTotal() {
        // percentOf takes the total first: 25 of 200 is 12.5%, and 1 of 3 is cut to two decimals.
        assertEquals("12.5%", CurrencyFormatter.percentOf(200, 25));
        assertEquals("33.33%", CurrencyFormatter.percentOf(3, 1));
    }
}
