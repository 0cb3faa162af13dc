/*
 * Supplies a set of strings on request.
 */
package talnolor;

import java.util.Set;

public interface StringSetSource {
    Set<String> getStrings();
}
