/*
 * Returns SdkExtensions' extension version for a fixed extension id.
 */
package talnolor;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
