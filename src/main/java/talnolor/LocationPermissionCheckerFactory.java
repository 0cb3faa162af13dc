/*
 * Each invoke builds a new LocationPermissionChecker from the provider's context, read at call
 * time, not at construction.
 */
package talnolor;

import de.talnolor.app.permission.LocationPermissionChecker;

public final class LocationPermissionCheckerFactory implements Function0 {

    public final ConnectionRequestViewModel2 provider;

    public LocationPermissionCheckerFactory(final ConnectionRequestViewModel2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return new LocationPermissionChecker(this.provider.context);
    }
}
