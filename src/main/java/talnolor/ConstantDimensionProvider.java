/*
 * Returns the same SpringInterpolator, built once from the start and target values, for every
 * index passed to get.
 */
package talnolor;

public final class ConstantDimensionProvider implements SpecProvider {
    public final SpringInterpolator dimension;

    public ConstantDimensionProvider(float startValue, float targetValue) {
        this.dimension = new SpringInterpolator(startValue, targetValue, 4);
    }

    @Override // talnolor.SpecProvider
    public final AnimationSpec get(int i) {
        return this.dimension;
    }
}
