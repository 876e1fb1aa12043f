/*
 * Reads one boolean styled attribute from a TextView's XML and passes it, and all-caps settings,
 * to the input helper held inside a TextViewHelper. loadFromAttributes should run after
 * construction, since it reads the helper the constructor builds.
 */
package app.ui;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import res.Styleables;
import text.TextInputHelper;
import textview.TextViewHelper;

public final class TextViewStyleHelper {


    public TextViewStyleHelper(TextView textView) {
        this.textView = textView;
        this.helper = new TextViewHelper(textView);
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = this.textView.getContext().obtainStyledAttributes(attrs, Styleables.textAttrs, defStyleAttr, 0);
        boolean enabled;
        try {
            // Index 14 of Styleables.textAttrs defaults to true when absent; recycle in finally
            // releases the array even if reading throws.
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            array.recycle();
        }
        this.setKeyListenerEnabled(enabled);
    }

    public final void setAllCaps(boolean allCaps) {
        ((TextInputHelper)this.helper.inputHelper).setAllCaps(allCaps);
    }

    public final void setKeyListenerEnabled(boolean enabled) {
        ((TextInputHelper)this.helper.inputHelper).setEnabled(enabled);
    }

    public final TextView textView;
    public final TextViewHelper helper;
}
