/*
 * Loads a flow of screen data driven by a readable live integer value.
 */
package talnolor;

public interface ScreenDataSource {

    public static final class Providers {
        /**
         * Shared defaults, created once when Providers is first used.
         */
        public static final EagerlySharingStrategy defaults = new EagerlySharingStrategy();
        public static final ScreenOptions options = new ScreenOptions();
    }

    FlowSource<ScreenData> load(ReadableLiveValue<Integer> readableliveValue);

}
