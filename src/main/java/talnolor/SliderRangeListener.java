/*
 * Copies each range change onto the slider's start and end values, writing start before end.
 */
package talnolor;

public final class SliderRangeListener implements RangeChangeListener {
    public final SliderRange<Object> slider;

    public SliderRangeListener(SliderRange<Object> sliderRange) {
        this.slider = sliderRange;
    }

    @Override
    public final void onRangeChanged(float f10, float f11) {
        SliderRange<Object> sliderRange = this.slider;
        sliderRange.startValue.setValue(f10);
        sliderRange.endValue.setValue(f11);
    }
}
