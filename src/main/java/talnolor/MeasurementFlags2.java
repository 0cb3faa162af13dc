/*
 * Exposes the Phenotype boolean flag measurement.gmscore_network_migration, which defaults to
 * false and is read through FLAG on each call.
 */
package talnolor;

import android.net.Uri;

public final class MeasurementFlags2 implements NetworkMigrationFlags {
    public static final FlagValue FLAG;

    static {
        Uri uri = PhenotypeUris.getUri("com.google.android.gms.measurement");
        // The flag object is created once, when the class initialises.
        FLAG = new ValueParent(uri, "", "", true, true).createFlag("measurement.gmscore_network_migration", false);
    }

    @Override
    public final boolean isNetworkMigrationEnabled() {
        return ((Boolean) FLAG.get()).booleanValue();
    }
}
