package talnolor;

/**
 * Navigation over NavigationStack tabs holding TalnolorFragment entries.
 */
public interface TalnolorViewNavigation {
    void clear();

    TalnolorFragment currentTabState();

    void flush();

    void insert(TalnolorFragment fragment, int i);

    void pop();

    void push(TalnolorFragment fragment, NavigationStack navigationStack, int i);

    NavigationStack topTab();

    int size();

    boolean isEmpty();

    NavigationStack peekTab();

    void setState(int i);

    void commit();

    void setActive(NavigationStack navigationStack, boolean animated);

    void remove(NavigationStack navigationStack);

    // The callers name these operations in several forms; each form runs one of the above.

    default void show(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void showScreen(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    /** The native ticket fetcher's form: a provider's booking screen for a stored booking. */
    default void showProviderFragment(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    /** The stack shown, under whose tag the booking screens keep their booking navigation's model. */
    default NavigationStack navigationStack() {
        return topTab();
    }

    default void navigate(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void navigateTo(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void push(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void openScreen(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void popBackStack(int count) {
        for (int n = 0; n < count; n++) {
            pop();
        }
    }

    default void showForResult(TalnolorFragment fragment, int i) {
        insert(fragment, i);
    }

    default void navigate(TalnolorFragment fragment, NavigationStack navigationStack, int i) {
        push(fragment, navigationStack, i);
    }

    default void navigateTo(TalnolorFragment fragment, NavigationStack navigationStack, int i) {
        push(fragment, navigationStack, i);
    }

    default void navigateWithAction(TalnolorFragment fragment, NavigationStack navigationStack, int i) {
        push(fragment, navigationStack, i);
    }

    default void navigateTo(NavigationStack navigationStack) {
        remove(navigationStack);
    }

    default void showStack(NavigationStack navigationStack) {
        remove(navigationStack);
    }

    default void setStack(NavigationStack navigationStack) {
        remove(navigationStack);
    }

    default void push(NavigationStack navigationStack) {
        remove(navigationStack);
    }

    default void goBack() {
        pop();
    }

    default void navigateBack() {
        pop();
    }

    default void navigateUp() {
        pop();
    }

    default void close() {
        pop();
    }

    default void reset() {
        flush();
    }

    default NavigationStack getCurrentAction() {
        return topTab();
    }

    /** Makes the stack the current one (showing its screens), for a screen then shown in it. */
    default void setCurrentAction(NavigationStack navigationStack) {
        setActive(navigationStack, false);
    }

    default TalnolorFragment getCurrentScreen() {
        return currentTabState();
    }

    default TalnolorFragment currentScreen() {
        return currentTabState();
    }

    default TalnolorFragment currentFragment() {
        return currentTabState();
    }

    default void clearBackStack() {
        flush();
    }

    default void refreshNavigation() {
        commit();
    }

    /** The screen before the current one, where the navigation keeps it (the fragment navigation replaces it, so none). */
    default TalnolorFragment getPreviousScreen() {
        return null;
    }

    /** Closes a flyout shown over the screens; a navigation without flyouts has none to close. */
    default void closeFlyout() {
    }

    default int getBackStackSize() {
        return size();
    }

    default boolean isNavigationLocked() {
        return isEmpty();
    }
}
