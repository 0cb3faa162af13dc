/*
 * Resolves string and plural resources to text, with formatting arguments supplied as lists.
 */
package talnolor;

import java.util.List;

public interface StringFormatter2 {
    String getString(StringResource sourceTextSpec, List<? extends Object> args);

    String getPluralString(PluralResource res, int count, List<? extends Object> args);
}
