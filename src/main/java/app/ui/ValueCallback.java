/*
 * Holds the SliderHelper both in the base holder and in owner, and turns forwardPrimary and
 * forwardSecondary into calls to SliderHelper's static callPrimary and callSecondary.
 */
package app.ui;

import app.base.HistoryActivityHolder;

// Forwards each call to the owning helper's static entry points.
public class ValueCallback extends HistoryActivityHolder {
    public final SliderHelper owner;

    public ValueCallback(SliderHelper sliderHelper) {
        super(sliderHelper);
        this.owner = sliderHelper;
    }

    @Override
    public final void forwardPrimary(int value) {
        SliderHelper.callPrimary(this.owner, value);
    }

    @Override
    public final void forwardSecondary(int value) {
        SliderHelper.callSecondary(this.owner, value);
    }
}
