package talnolor;

/**
 * Goes to the default screen unless it is already shown.
 */
public final class DefaultSessionInitializer implements Runnable {
    public final NavigationHostActivity presenter;

    public DefaultSessionInitializer(NavigationHostActivity activity) {
        this.presenter = activity;
    }

    @Override
    public final void run() {
        NavigationHostActivity activity = this.presenter;
        // Any failure while going there is ignored, so the screen simply stays as it is.
        try {
            if (!(((ScreenNavigator) activity.getNavigation()).getCurrentScreen() instanceof DefaultScreen)) {
                Navigator navigator = activity.getNavigation();
                DefaultScreen screen = new DefaultScreen();
                ((ScreenNavigator) navigator).showScreen(screen, null, 7);
            }
        } catch (Exception e) {
        }
    }
}
