/*
 * Holds two shared string constants: a key under de.talnolor.extras and a fully qualified class
 * name.
 */
package de.talnolor.app.menu.navigationactions;

public final class StackNavigationActionKt {
    public static final String CALLED_FROM_EXTERNAL_ACTIVITY = "de.talnolor.extras.CALLED_FROM_EXTERNAL_ACTIVITY";
    public static final String TALNOLOR_APP_CLASS_NAME = "de.talnolor.main.TalnolorApp";
}
