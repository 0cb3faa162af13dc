/*
 * Gives each thread its own SecureRandom, created the first time that thread asks for one. The
 * generator comes from the first installed provider found among the preferred names. If that
 * fails, a Conscrypt provider loaded by reflection is tried, and the platform default is the last
 * resort.
 */
package talnolor;

import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;

public final class SecureRandomSource {
    /**
     * Shared by all threads; ThreadLocal calls initialValue once per thread, so threads do not
     * share one generator.
     */
    public static final SecureRandomThreadLocal secureRandom = new SecureRandomThreadLocal();

    public static final class SecureRandomThreadLocal extends ThreadLocal<Random> {
        // Prefers the first installed named provider, then Conscrypt, then the platform default.
        @Override
        public final Random initialValue() {
            String[] providerNames = ProviderNames.PREFERRED;
            Provider namedProvider = null;
            // ProviderNames.PREFERRED must hold at least three names; the loop stops at the first
            // one that is installed.
            for (int i = 0; i < 3; i++) {
                namedProvider = Security.getProvider(providerNames[i]);
                if (namedProvider != null) {
                    break;
                }
            }
            SecureRandom random = null;
            if (namedProvider != null) {
                try {
                    random = SecureRandom.getInstance("", namedProvider);
                } catch (GeneralSecurityException ignored) {
                }
            }
            if (random == null) {
                Provider conscryptProvider = null;
                try {
                    // Reflection keeps Conscrypt optional: if the class or its newProvider method
                    // is missing, or the call fails, the provider stays null and the next fallback
                    // is used.
                    conscryptProvider = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignored) {
                }
                if (conscryptProvider != null) {
                    try {
                        random = SecureRandom.getInstance("", conscryptProvider);
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                // new SecureRandom() is the final fallback, so random is never null past this
                // point.
                if (random == null) {
                    random = new SecureRandom();
                }
            }
            // One value is drawn at creation, so any seeding work happens here rather than on the
            // first real use.
            random.nextLong();
            return random;
        }
    }
}
