/*
 * Runnable that makes the activity's view navigation show a DefaultScreen.
 */
package talnolor;

public final class DefaultSessionInitializer implements Runnable {
    public final NavigationHostActivity presenter;

    public DefaultSessionInitializer(NavigationHostActivity activity) {
        this.presenter = activity;
    }

    @Override
    public final void run() {
        NavigationHostActivity activity = this.presenter;
        try {
            TalnolorViewNavigation navigation = activity.ensureViewNavigation();
            // It navigates only when the current screen is not already a DefaultScreen, and any
            // Exception thrown along the way is dropped.
            if (!(navigation.getCurrentScreen() instanceof DefaultScreen)) {
                navigation.navigateTo(new DefaultScreen(), null, 7);
            }
        } catch (Exception e) {
        }
    }
}
