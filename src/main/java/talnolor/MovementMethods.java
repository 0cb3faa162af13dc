package talnolor;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The movement method of texts with links: the links can be clicked.
 */
public final class MovementMethods {
    public static MovementMethod getDefault() {
        return LinkMovementMethod.getInstance();
    }

    public static MovementMethod getInstance() {
        return getDefault();
    }
}
