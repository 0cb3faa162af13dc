package talnolor;

import java.util.List;

public final class StringBuilders {
    public static String appendWithSuffix(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        String string = sb.toString();
        return string;
    }
}
