/*
 * Compose helpers. showContent renders one item through a StateRenderer and skips the work when
 * its arguments are unchanged. rememberStyle keeps a saveable ScrollAnimationState alive, and
 * withStyle attaches that state to a modifier.
 */
package talnolor;

public final class ComposeHelpers2 {

    /**
     * Each of the four arguments owns a pair of bits in dirty. Its pair is only computed when the
     * caller left those bits as zero, and then holds 4, 32, 256 or 2048 for a change and 2, 16,
     * 128 or 1024 for no change.
     */
    public static final void showContent(ItemProvider states, StateRenderer stateRender, int index, Object key, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.p(1439843069);

        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restartComposer.J(states) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.J(stateRender) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.h(index) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.J(key) ? 2048 : 1024;
        }
        // The mask 0x493 is 1171. A result of 1170, that is 2+16+128+1024, means that all four
        // arguments are unchanged and bit 1 is clear, and only then may rendering be skipped
        // through the w() path, provided s() also returns true.
        if ((dirty & 0x493) != 1170 || !restartComposer.s()) {
            stateRender.render(key, ComposableLambdaKt.b(980966366, new ItemContentLambda(
                                                    states,
                                                    index,
                                                    key), restartComposer),
                            restartComposer, 48);
        } else {
            restartComposer.w();
        }

        // When a scope comes back, it gets a lambda that holds the same arguments, so showContent
        // can be run again with the original changed flags.
        RecomposeScopeImpl endRestartGroup = restartComposer.V();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ItemContentRestartLambda(states, stateRender, index, key, changed);
        }
    }

        /**
         * Caches an IndexedFactoryLambda(0) in the composer slot. A new one is created when h(0)
         * reports a change or when the slot holds Composer.a.a. The factory and SAVER are passed
         * to rememberSaveable with no inputs.
         */
        public static final ScrollAnimationState rememberStyle(Composer composer) {
            Object[] inputs = new Object[0];
            BlockAdapter saver = ScrollAnimationState.SAVER;
            boolean changed = composer.h(0);
            Object value = composer.f();
            if (changed || value == Composer.a.a) {
                value = new IndexedFactoryLambda(0);
                composer.D(value);
            }
            return (ScrollAnimationState) RememberSaveable.rememberSaveable(
                    inputs,
                    saver,
                    (Function0) value,
                    composer,
                    0, 4);
        }
        /**
         * Returns the given modifier combined with LambdaHolder.NO_OP and a foundation element
         * built from state and fixed flags.
         */
        public static androidx.compose.ui.f withStyle(androidx.compose.ui.f modifier, ScrollAnimationState state) {
            return androidx.compose.ui.e.a(
                    modifier,
                    LambdaHolder.NO_OP,
                    new androidx.compose.foundation.e(state,
                            false,
                            null, true, true));
        }
    }
