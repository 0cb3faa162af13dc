package de.rendavia.mticket;

/**
 * Extras of the intents between the library's screens.
 */
public final class IntentExtras {

    public static final String EXTRA_EXTRAS = BaseFragment.EXTRA_EXTRAS;

    private IntentExtras() {
    }
}
