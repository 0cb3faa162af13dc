package talnolor;

import android.text.TextUtils;

import de.talnolor.data.DetailedPushAbo;

/**
 * Predicates selected by {@link #kind}: whether a text is not empty, or whether
 * the details button is shown for a push abo.
 */
public final class SwitchPredicate implements Function1 {
    public final int kind;

    public SwitchPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0 -> {
                CharSequence text = (CharSequence) o;
                return !TextUtils.isEmpty(text);
            }
            default -> {
                return o instanceof DetailedPushAbo
                        && ConfigHolder.config.getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true);
            }
        }
    }
}
