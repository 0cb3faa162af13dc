/*
 * Works out how far to scroll so that an item at currentOffset with itemSize comes into a
 * viewport, and supplies the animation spec for that scroll. Defaults holds the shared spring spec
 * and a behavior that uses both default methods unchanged.
 */
package talnolor;

public interface ScrollSnapBehavior {
    Defaults defaults = Defaults.instance;

    default float snapOffset(float currentOffset, float itemSize, float viewportSize) {
        // getClass() only checks that Defaults.instance was set.
        defaults.getClass();
        float nextOffset = currentOffset + itemSize;
        float finalOffset;
        // No scrolling when the item already fits in the viewport or covers it completely.
        if (currentOffset >= 0.0f && nextOffset <= viewportSize || currentOffset < 0.0f && nextOffset > viewportSize) {
            return 0.0f;
        } else {
            // Picks the smaller move. Example: viewport 100 with an item at 80 of size 40 gives
            // next 120, final 20, and 20 is returned. An item at -30 of size 40 gives final -90,
            // and -30 is returned, which aligns the item's start.
            finalOffset = nextOffset - viewportSize;
            return Math.abs(currentOffset) < Math.abs(finalOffset) ? currentOffset : finalOffset;
        }
    }

    default AnimSpec<Float> createFloatSpec() {
        defaults.getClass();
        return Defaults.floatSpring;
    }

    final class Defaults {
        public static final Defaults instance = new Defaults();
        public static final ScaledValue floatSpring = AnimSpecs.create(0.0f, null, 7);
        public static final ScrollSnapBehavior defaultBehavior = new ScrollSnapBehavior() {
        };
    }
}
