package talnolor;

/**
 * Asked before the navigation switches to a stack; returning true cancels the switch.
 */
public interface ShowStackInterceptor {
    boolean matches(NavigationHostActivity navigationHostActivity, NavigationState navigationState, NavigationStack navigationStack);
}
