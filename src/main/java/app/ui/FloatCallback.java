/*
 * Adds the float path to ValueCallback: forwardScaled passes mode and value to
 * SliderHelper.callScaled along with the same helper.
 */
package app.ui;

public final class FloatCallback extends ValueCallback {
    public final SliderHelper owner2;

    public FloatCallback(SliderHelper sliderHelper) {
        super(sliderHelper);
        this.owner2 = sliderHelper;
    }

    @Override
    public final void forwardScaled(int mode, float value) {
        SliderHelper.callScaled(this.owner2, mode, value);
    }
}
