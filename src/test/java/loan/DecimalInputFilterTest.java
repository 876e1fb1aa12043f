/*
 * Runs DecimalInputFilter on an EditText and checks which keys survive. It expects at most two
 * digits before the dot, two after it, and one dot. An insert inside the text is judged by the
 * text it would produce.
 */
package loan;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    private static EditText rateFieldWithKeys(String keys) {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        field.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Appending one character at a time passes each key through the filter separately, as
        // typing does.
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field;
    }

    @Test
    public void rateFieldKeepsTwoDigitsTwoDecimalsAndOneDot() {
        // The third whole digit is dropped, leaving "12". The dot and two decimals are kept, and
        // every later digit is dropped.
        assertEquals("12.45", rateFieldWithKeys("123.4567").getText().toString());
        assertEquals(".5", rateFieldWithKeys(".5.x").getText().toString());
    }

    @Test
    public void editInsideTheTextIsCheckedAsTheWholeResult() {
        EditText field = rateFieldWithKeys("9.5");
        field.getText().insert(0, "1");
        assertEquals("19.5", field.getText().toString());
        // Inserting "2" would make 219.5, with three whole digits, so the text stays 19.5.
        field.getText().insert(0, "2");
        assertEquals("19.5", field.getText().toString());
    }
}
