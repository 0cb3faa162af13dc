/*
 * Function whose behaviour depends on kind: 0 invokes source as a Function0 and returns Unit; any
 * other value returns the push lead time string array from the resources of source, taken as a
 * PushChannelChoiceScreen.
 */
package talnolor;

/**
 * Runs a callback or loads the push lead time texts, selected by {@link #kind}.
 */
public final class SwitchableThunk implements Function0 {
    public final int kind;
    public final Object source;

    public SwitchableThunk(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0 -> {
                Function0 invoke = (Function0) this.source;
                invoke.invoke();
                result = Unit.INSTANCE;
            }
            // A source of the wrong type for its kind fails with ClassCastException.
            default -> result = ((PushChannelChoiceScreen) source).getResources().getStringArray(de.talnolor.android.R.array.haf_push_lead_time_text_array);
        }
        return result;
    }
}
