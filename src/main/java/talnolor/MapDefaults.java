/*
 * Provides a default, empty ListLayoutResult and a composer helper for remembered StationPage
 * state. The static block builds DEFAULT_STYLE from a zero-size MeasuredLayout that places nothing
 * and has no alignment lines, together with zeroed values, an empty item list and vertical
 * orientation. createMapState keeps one StationPageFactory in the composer and passes it to
 * rememberSaveable with StationPage.SAVER.
 */
package talnolor;

import java.util.Map;

public final class MapDefaults {
    public static final float DEFAULT_SCALE = 1;
    public static final ListLayoutResult DEFAULT_STYLE;

    static {
        MeasuredLayout STYLE_DATA_NO_MAP = new MeasuredLayout() {
            public final EmptyMapping alignmentLines;

            {
                // ensureReady runs in the instance initializer, before the alignment map is
                // assigned and before the object is handed to ListLayoutResult.
                LayoutRuntime.ensureReady();
                alignmentLines = EmptyMapping.INSTANCE;
            }

            @Override
            public final void placeChildren() {
            }

            @Override
            public final int getHeight() {
                return 0;
            }

            @Override
            public final Map<AlignmentLine, Integer> getAlignmentLines() {
                return alignmentLines;
            }

            @Override
            public final int getWidth() {
                return 0;
            }
        };
        DEFAULT_STYLE = new ListLayoutResult(null, 0, false, 0.0F, STYLE_DATA_NO_MAP, 0.0F, false, ScopeUtilsKt.wrapScope(NoContext.INSTANCE),
                LayoutDensities.defaultDensity(), LayoutConstraints.of(0, 0, 15), EmptyList.INSTANCE, 0, 0, 0, LayoutOrientation.Vertical, 0, 0);
    }

    public static final StationPage createMapState(Composer composer) {
        Object[] inputs = new Object[0];
        StateSaver saver = StationPage.SAVER;
        // The non-short-circuit | makes both changed calls run on every pass, even when the first
        // one returns true.
        boolean changed = composer.changed(0) | composer.changed(0);
        Object factory = composer.rememberedValue();
        // A new factory is made only when changed reported a change or nothing was remembered yet;
        // otherwise the stored factory is reused.
        if (changed || factory == Composer.Companion.Empty) {
            factory = new StationPageFactory(0, 0);
            composer.updateRememberedValue(factory);
        }
        return (StationPage) SaveableStates.rememberSaveable(inputs, saver, (Function0) factory, composer, 0, 4);
    }
}
