/*
 * Component factory that passes the lookup to a static method of FirebaseInstallationsRegistrar
 * and returns its result.
 */
package talnolor;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class FirebaseInstallationsComponent implements ComponentCreator {
    @Override
    public final Object create(ComponentLookup componentLookup) {
        return FirebaseInstallationsRegistrar.a(componentLookup);
    }
}
