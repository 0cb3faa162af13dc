/*
 * Singleton FlagSupplier whose get reads the current value from ContextFlagProvider, plus a static
 * check on whether all of a RoundedRect's corner radii are the same.
 */
package talnolor;

public final class CurrentContextProvider implements FlagSupplier {
    public static final CurrentContextProvider INSTANCE = new CurrentContextProvider();

    // True when every corner has the same radius on both axes.
    public static final boolean isExactlyRepresentable(RoundedRect rect) {
        // Every x and y radius is compared with the top-left x radius, so corners that are each
        // circular but of different sizes fail: top-left (4, 4) with top-right (6, 6) returns
        // false. A NaN radius never compares equal, so it also gives false.
        float asFloat = CornerRadii.getX(rect.topLeftRadius);
        long pack = rect.topLeftRadius;
        if (asFloat == CornerRadii.getY(pack)) {
            float asFloat2 = CornerRadii.getX(pack);
            long pack2 = rect.topRightRadius;
            if (asFloat2 == CornerRadii.getX(pack2) && CornerRadii.getX(pack) == CornerRadii.getY(pack2)) {
                float asFloat3 = CornerRadii.getX(pack);
                long pack3 = rect.bottomRightRadius;
                if (asFloat3 == CornerRadii.getX(pack3) && CornerRadii.getX(pack) == CornerRadii.getY(pack3)) {
                    float asFloat4 = CornerRadii.getX(pack);
                    long pack4 = rect.bottomLeftRadius;
                    if (asFloat4 == CornerRadii.getX(pack4) && CornerRadii.getX(pack) == CornerRadii.getY(pack4)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object get() {
        return ((ContextFlagValues) ContextFlagProvider.instance.get()).value();
    }
}
