/*
 * Holds a fixed, shared list of two header names: Transfer-Encoding and Upgrade.
 */
package talnolor;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class HttpHeaders {
    public static final List<String> hopByHopHeaders = CollectionsKt.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
