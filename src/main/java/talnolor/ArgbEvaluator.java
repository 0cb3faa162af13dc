/*
 * Animator type evaluator that blends two packed ARGB integers into a boxed Integer. evaluate only
 * casts its arguments and delegates to interpolateColor, and INSTANCE is a shared instance.
 */
package talnolor;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    /* Interpolates the color channels in linear space (gamma 2.2) and converts the result back */
    public static Integer interpolateColor(float fraction, Integer startValue, Integer endValue) {
        // Alpha is only scaled to 0..1 and gets no gamma step. A color channel of 128 becomes
        // 128/255 ≈ 0.502, and raising it to 2.2 gives ≈ 0.22.
        float startA = ((startValue.intValue() >> 24) & 255) / 255.0f;
        float startR = (float) Math.pow(((startValue.intValue() >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startValue.intValue() >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startValue.intValue() & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endValue.intValue() >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endValue.intValue() >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endValue.intValue() & 255) / 255.0f, 2.2d);
        float alpha = WorkSpecMapper.mapLinear(((endValue.intValue() >> 24) & 255) / 255.0f, startA, fraction, startA);
        float red = WorkSpecMapper.mapLinear(endR, startR, fraction, startR);
        float green = WorkSpecMapper.mapLinear(endG, startG, fraction, startG);
        float blue = WorkSpecMapper.mapLinear(endB, startB, fraction, startB);
        // 0.4545… is 1/2.2, which reverses the earlier power: 0.22 raised to it is ≈ 0.502, and
        // times 255 it rounds back to 128.
        float redOut = ((float) Math.pow(red, 0.45454545454545453d)) * 255.0f;
        float greenOut = ((float) Math.pow(green, 0.45454545454545453d)) * 255.0f;
        float blueOut = ((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f;
        // Each channel is rounded and packed as alpha<<24 | red<<16 | green<<8 | blue.
        return Integer.valueOf(Math.round(blueOut) | (Math.round(alpha * 255.0f) << 24) | (Math.round(redOut) << 16) | (Math.round(greenOut) << 8));
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer objects, or the cast throws ClassCastException; a null
        // throws NullPointerException when interpolateColor unboxes it.
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
}
