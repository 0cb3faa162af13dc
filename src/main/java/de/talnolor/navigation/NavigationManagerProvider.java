/*
 * Lets a fragment obtain the NavigationManager of NavigationService through a bound-service
 * connection. bindNavigationService passes a ServiceBindingLifecycleObserver to the fragment's
 * lifecycle; its onStart binds, onServiceConnected unwraps the NavigationBinder and hands the
 * manager to the callback, and onStop unbinds. One object serves as both connection and observer,
 * so binding and unbinding use the same connection.
 */
package de.talnolor.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g;
import androidx.lifecycle.m;

import haf.ComponentLifecycleOwner;
import haf.LifecycleAwareComponent;
import haf.NavigationBindingCallback;
import haf.NavigationManager;

/**
 * Binds the NavigationService while the fragment is started and hands its
 * {@link NavigationManager} to a callback.
 */
public abstract class NavigationManagerProvider {

    public static void bindNavigationService(
            final Fragment fragment,
            final NavigationBindingCallback callback)
    {
        // The context is read once here and reused for every bind and unbind, so the fragment must
        // be attached when this is called; getContext returns null otherwise.
        final Context context = fragment.getContext();
        final ServiceBindingLifecycleObserver serviceConnection =
                new ServiceBindingLifecycleObserver(context, callback);
        fragment.getLifecycle().a(serviceConnection);
    }

    public static class ServiceBindingLifecycleObserver implements ServiceConnection, LifecycleAwareComponent {

        public final Context context;
        public final NavigationBindingCallback callback;

        public ServiceBindingLifecycleObserver(
                Context context,
                NavigationBindingCallback callback)
        {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder type is rejected with an IllegalArgumentException naming its class.
            if (!(service instanceof NavigationService.NavigationBinder)) {
                throw new IllegalArgumentException(
                        "Unexpected binder " + service.getClass().getName());
            }
            final NavigationManager navigationManager = ((NavigationService.NavigationBinder) service)
                    .getNavigationManager();
            // Runs on every connection, so after each start the callback receives the manager
            // again.
            callback.onNavigationManagerBound(navigationManager);
        }

        /**
         * The callback gets no notice when the connection drops; it hears of the service again
         * only through a later onServiceConnected.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }

        @m(g.a.ON_START)
        public void onStart() {
            // BIND_AUTO_CREATE starts the service if it is not running, so the fragment's first
            // start creates it.
            context.bindService(
                    new Intent(context, NavigationService.class),
                    this,
                    Context.BIND_AUTO_CREATE
            );
        }

        @m(g.a.ON_STOP)
        public void onStop() {
            // Unbinds the connection made in onStart; Android requires the same ServiceConnection
            // object that was bound.
            context.unbindService(this);
        }

        @m(g.a.ON_DESTROY)
        public void onDestroy(ComponentLifecycleOwner lco) {
            lco.getLifecycle().c(this);
        }
    }
}
