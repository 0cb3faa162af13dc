package de.talnolor.app.menu;

/**
 * Lets a navigation menu close or open the container that shows it.
 */
public interface MenuActionDelegate {
    void hideMenu();

    void showMenu();
}
