package de.rendavia.mticket;

/**
 * Extras of the results the library's screens send back.
 */
public final class TickeosLibraryExtras {

    public static final String EXTRA_EXTRAS = BaseFragment.EXTRA_EXTRAS;

    private TickeosLibraryExtras() {
    }
}
