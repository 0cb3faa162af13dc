/*
 * Keeps a global list of Tink KmsClient objects and returns the first one that reports support for
 * a key URI, throwing GeneralSecurityException when none does.
 */
package talnolor;

import com.google.crypto.tink.KmsClient;
import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {
    public static final CopyOnWriteArrayList<KmsClient> clients = new CopyOnWriteArrayList<>();

    public static KmsClient getClient(String uri) throws GeneralSecurityException {
        // Clients are tried in list order, so the earliest added one that supports the URI wins;
        // the copy-on-write list lets this loop run while other threads add clients.
        for (KmsClient client : clients) {
            if (client.doesSupport(uri)) {
                return client;
            }
        }
        throw new GeneralSecurityException(StringConcat.concat("No KMS client does support: ", uri));
    }
}
