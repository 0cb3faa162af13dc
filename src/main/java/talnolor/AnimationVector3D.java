/*
 * A three-component float vector for animation values, read and written by index 0, 1 or 2.
 * Indexes outside that range read as 0 and are ignored on write. newZeroVector gives a fresh
 * all-zero vector of the same kind, while reset zeroes this one in place.
 */
package talnolor;

public final class AnimationVector3D extends AnimVector {

    public AnimationVector3D(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
        // Fixed at 3 and returned by getSize, whatever the component values are.
        this.size = 3;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final float get(int i) {
        if (i == 0) {
            return this.first;
        }
        if (i == 1) {
            return this.second;
        }
        // Any index other than 0, 1 or 2, negative ones included, reads as 0 instead of throwing.
        if (i != 2) {
            return 0.0f;
        }
        return this.third;
    }

    @Override
    public final void set(float f, int i) {
        if (i == 0) {
            this.first = (float) f;
        } else if (i == 1) {
            this.second = (float) f;
        } else if (i == 2) {
            this.third = (float) f;
        }
    }

    @Override
    public final void reset() {
        this.first = 0.0f;
        this.second = 0.0f;
        this.third = 0.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AnimationVector3D)) {
            return false;
        }
        AnimationVector3D animationVector3D = (AnimationVector3D) obj;
        // Uses float ==, so a component holding NaN never compares equal, even to itself.
        return animationVector3D.first == this.first && animationVector3D.second == this.second && animationVector3D.third == this.third;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: ((h(first) * 31) + h(second)) * 31 + h(third).
        return (((Float.hashCode(this.first) * 31) + Float.hashCode(this.second)) * 31) + Float.hashCode(this.third);
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.first + ", v2 = " + this.second + ", v3 = " + this.third;
    }

    @Override
    public final AnimVector newZeroVector() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    public final int size;
    public float first;
    public float second;
    public float third;
}
