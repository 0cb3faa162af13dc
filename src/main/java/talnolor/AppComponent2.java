/*
 * Interface giving access to shared app objects: settings, the Android Context, ticketing, a
 * connectivity logger and navigation.
 */
package talnolor;

import android.content.Context;

public interface AppComponent2 {
    NamespaceUtils getSettings();

    Context getContext();

    TicketingService getTicketing();

    Logger3 getConnectivity();

    NavigatorComponent getNavigator();
}
