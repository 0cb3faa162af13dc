package de.rendavia.mticket;

/**
 * Constants of the library's screens.
 */
public final class AppConstants {

    /**
     * The flags the library's dialogs are shown with.
     */
    public static final int DIALOG_FLAGS = 0;

    private AppConstants() {
    }
}
