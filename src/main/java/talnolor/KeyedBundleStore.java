/*
 * Contract for putting a Bundle under a string key and clearing a key.
 */
package talnolor;

import android.os.Bundle;

public interface KeyedBundleStore {
    void clearKey(String key);

    void putBundle(Bundle bundle, String key);

}
