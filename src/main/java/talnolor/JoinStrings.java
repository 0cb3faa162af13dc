package talnolor;

import java.util.List;

public final class JoinStrings implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return String.join("", (List) obj2);
    }
}
