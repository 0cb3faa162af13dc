/*
 * Abstract getter and setter pair for a float property of an AnimatedTarget.
 */
package talnolor;

public abstract class PropertyAccessor3 {

    public abstract float get(AnimatedTarget target);

    public abstract void set(AnimatedTarget target, float value);
}
