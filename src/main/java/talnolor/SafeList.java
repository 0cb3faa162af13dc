package talnolor;

import java.util.List;

/**
 * Raw List extended with clearAll, a payload getter and a snapshot list.
 */
public interface SafeList extends List {
    void clearAll();

    Object getPayload();

    List<?> snapshot();
}
