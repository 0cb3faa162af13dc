/*
 * Encoder contract: encode maps an input plus an EnumMap of options to a result, and reset takes
 * no arguments.
 */
package talnolor;

import java.util.EnumMap;

public interface Encoder2 {

    EncodeResult encode(
            EncodeInput input,
            EnumMap flags
    ) throws PrebuiltException, CachedException, SilentException;

    void reset();

}
