/*
 * Turns a keyset builder input into a keyset handle. Each entry's status is mapped to a key status
 * and its type URL is shortened. The primary key ID is then checked against the converted entries,
 * and the handle keeps the annotations, a read-only entry list and that ID.
 */
package talnolor;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class KeysetHandles {
    public static final KeyFactory keyFactory = new KeyFactory();

    public static final class KeyFactory implements KeysetFactory.Tag {
    }

    public static <P> KeysetHandle toKeysetHandle(KeysetBuilderInput<P> keysetBuilderInput) {
        GeneralSecurityException generalSecurityException;
        ArrayList arrayList = new ArrayList();
        KeysetAnnotations emptyAnnotations = KeysetAnnotations.EMPTY;
        KeysetAnnotations annotations = keysetBuilderInput.annotations;
        Iterator iterator = keysetBuilderInput.entries.values().iterator();
        while (iterator.hasNext()) {
            for (KeysetBuilderInput.Entry entry : (List<KeysetBuilderInput.Entry>) iterator.next()) {
                // Ordinal 1 maps to ENABLED, 2 to DISABLED and 3 to DESTROYED; any other ordinal,
                // 0 included, throws IllegalStateException.
                int ordinal = entry.status.ordinal();
                KeyStatus keyStatus = KeyStatus.ENABLED;
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        keyStatus = KeyStatus.DISABLED;
                    } else if (ordinal != 3) {
                        throw new IllegalStateException("Unknown key status");
                    } else {
                        keyStatus = KeyStatus.DESTROYED;
                    }
                }
                String str = entry.typeUrl;
                // The prefix is 34 characters long, so a URL that starts with it keeps only the
                // part after it; any other URL is stored unchanged.
                if (str.startsWith("type.googleapis.com/google.crypto.")) {
                    str = str.substring(34);
                }
                // Entries are added in the order the map yields its value lists, then in list
                // order; the prefix type is stored by its enum name.
                arrayList.add(new KeysetHandle.Entry(keyStatus, entry.keyId, str, entry.prefixType.name()));
            }
        }
        KeysetBuilderInput.Entry<P> primary = keysetBuilderInput.primary;
        // With no primary entry the ID is null, and the handle is built without any check.
        Integer num = primary != null ? primary.keyId : null;
        try {
            // A linear scan needs at least one converted entry with the primary's key ID; the
            // first match ends the scan.
            if (num != null) {
                Iterator entryIterator = arrayList.iterator();
                while (true) {
                    if (!entryIterator.hasNext()) {
                        throw new GeneralSecurityException("primary key ID is not present in entries");
                    } else if (((KeysetHandle.Entry) entryIterator.next()).keyId == num.intValue()) {
                        break;
                    }
                }
            }
            // The handle gets an unmodifiable view of the entry list.
            return new KeysetHandle(annotations, Collections.unmodifiableList(arrayList), num);
        } catch (GeneralSecurityException e) {
            generalSecurityException = e;
            // A primary ID missing from the entries reaches callers as an unchecked
            // IllegalStateException wrapping the security exception.
            throw new IllegalStateException(generalSecurityException);
        }
    }
}
