/*
 * Holds a name that the class's single constructor fixes to "identity" and that toString returns;
 * a static array lists four easing names.
 */
package talnolor;

public class EasingType {
    public static final String[] EASING_NAMES = {"standard", "accelerate", "decelerate", "linear"};
    public final String name;

    public EasingType() {
        this.name = "identity";
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
