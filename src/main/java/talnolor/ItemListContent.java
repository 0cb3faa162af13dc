/*
 * Reads each form-input property from FormInputSemantics through the composer and turns the flags
 * into icons, click handlers and corner radii. All of these go to FormInputComposables.FormInput
 * in one call. Each conditional piece is bracketed by its own setPosition key and a matching
 * resume. Handlers that depend on the Context are remembered in the composition and rebuilt when
 * matchesValue reports the context. The value-change handler is created once and then reused.
 */
package talnolor;

import android.content.Context;

/**
 * Composable content showing a form input whose values are read from {@link FormInputSemantics}.
 */
public final class ItemListContent implements Function2 {

    /**
     * Stateless, so one shared instance serves every use.
     */
    public static final ItemListContent INSTANCE = new ItemListContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // Skip path: with changedArg 6, 6 & 3 = 2, so when hasPending is also true the composer
        // flushes and nothing is read; a value such as 3 or 0 runs the whole body.
        if ((((Number) changedArg).intValue() & 3) == 2 && $composer.hasPending()) {
            $composer.flush();
        } else {
            // The Context is read first because both click handlers below are keyed on it.
            final Context context = (Context) $composer.evaluate(androidx.compose.ui.platform.d.b_3);
            final String label = (String) FormInputSemantics.labelKey.read($composer);
            final String input = (String) FormInputSemantics.inputKey.read($composer);
            $composer.setPosition(2102452411);
            // The painter is loaded only when its flag is set, otherwise null is passed on; the
            // surrounding setPosition/resume pair brackets the remembered painter in either case.
            final Icon3 endIcon = ((Boolean) FormInputSemantics.hasEndIconKey.read($composer)).booleanValue()
                    ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, $composer)
                    : null;
            $composer.resume();
            $composer.setPosition(2102455628);
            final Icon3 startIcon = ((Boolean) FormInputSemantics.hasStartIconKey.read($composer)).booleanValue()
                    ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_attr_poi_customer_id, $composer)
                    : null;
            $composer.resume();
            // BorderVisibility is read once per side, and only its four booleans are kept.
            ComposableValue<FormInputSemantics.BorderVisibility> borderVisibility = FormInputSemantics.borderVisibilityKey;
            final boolean bottom = ((FormInputSemantics.BorderVisibility) borderVisibility.read($composer)).bottom;
            final boolean end = ((FormInputSemantics.BorderVisibility) borderVisibility.read($composer)).end;
            final boolean start = ((FormInputSemantics.BorderVisibility) borderVisibility.read($composer)).start;
            final boolean top = ((FormInputSemantics.BorderVisibility) borderVisibility.read($composer)).top;
            final boolean disabled = (Boolean) FormInputSemantics.disabledKey.read($composer);
            final boolean error = (Boolean) FormInputSemantics.errorKey.read($composer);
            $composer.setPosition(2102471709);
            // Uses the same drawable as the end icon, loaded separately under its own group key.
            final Icon3 errorIcon = ((Boolean) FormInputSemantics.hasErrorIconKey.read($composer)).booleanValue()
                    ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, $composer)
                    : null;
            $composer.resume();
            final String message = (String) FormInputSemantics.messageTextKey.read($composer);
            // Two nested groups are opened, so two resume calls close them after the button
            // handler is resolved.
            $composer.setPosition(2102478284);
            $composer.setPosition(2102476644);
            // When matchesValue returns true or the slot still holds EMPTY, a new
            // ButtonClickHandler is created for this context and stored; otherwise the stored
            // handler is reused.
            boolean contextChanged = $composer.matchesValue(context);
            Object remembered = $composer.getSelected();
            if (contextChanged || remembered == Composer.EmptyHolder.EMPTY) {
                remembered = new ButtonClickHandler(context);
                $composer.setValue(remembered);
            }
            final Function0 buttonClick = (Function0) remembered;
            $composer.resume();
            // The handler is created or reused whatever isButtonKey says; the flag only decides
            // whether the handler or null reaches FormInput.
            final Function0 onButtonClick = ((Boolean) FormInputSemantics.isButtonKey.read($composer)).booleanValue() ? buttonClick : null;
            $composer.resume();
            $composer.setPosition(2102481625);
            $composer.setPosition(2102480251);
            boolean contextChangedAgain = $composer.matchesValue(context);
            Object rememberedMessagebox = $composer.getSelected();
            if (contextChangedAgain || rememberedMessagebox == Composer.EmptyHolder.EMPTY) {
                // Same rule as the button handler: a new MessageboxClickHandler is stored on a
                // context match result of true or an EMPTY slot, and isMessageboxClickableKey
                // later decides whether it is passed on.
                rememberedMessagebox = new MessageboxClickHandler(context);
                $composer.setValue(rememberedMessagebox);
            }
            final Function0 messageboxClick = (Function0) rememberedMessagebox;
            $composer.resume();
            final Function0 onMessageboxClick = ((Boolean) FormInputSemantics.isMessageboxClickableKey.read($composer)).booleanValue() ? messageboxClick : null;
            $composer.resume();
            ComposableValue<FormInputSemantics.BorderRadius> borderRadius = FormInputSemantics.borderRadiusKey;
            $composer.setPosition(2102484155);
            // Each corner radius is the theme's corner size when its BorderRadius flag is set, and
            // 0 otherwise; for example, endBottom true and endTop false give endBottomRadius =
            // corner.size and endTopRadius = 0.
            float endBottomRadius;
            if (((FormInputSemantics.BorderRadius) borderRadius.read($composer)).endBottom) {
                // The inner group around the theme lookup is entered only when the flag is true,
                // so the theme is read only for rounded corners.
                $composer.setPosition(606330180);
                ThemeShapes shapes = ((ColorPair) $composer.evaluate(AppTheme.themeDefaults)).shapes;
                $composer.resume();
                endBottomRadius = shapes.corner.size;
            } else {
                endBottomRadius = 0;
            }
            $composer.resume();
            $composer.setPosition(2102487640);
            float endTopRadius;
            if (((FormInputSemantics.BorderRadius) borderRadius.read($composer)).endTop) {
                $composer.setPosition(606330180);
                ThemeShapes shapes = ((ColorPair) $composer.evaluate(AppTheme.themeDefaults)).shapes;
                $composer.resume();
                endTopRadius = shapes.corner.size;
            } else {
                endTopRadius = 0;
            }
            $composer.resume();
            $composer.setPosition(2102491197);
            float startBottomRadius;
            if (((FormInputSemantics.BorderRadius) borderRadius.read($composer)).startBottom) {
                $composer.setPosition(606330180);
                ThemeShapes shapes = ((ColorPair) $composer.evaluate(AppTheme.themeDefaults)).shapes;
                $composer.resume();
                startBottomRadius = shapes.corner.size;
            } else {
                startBottomRadius = 0;
            }
            $composer.resume();
            $composer.setPosition(2102494810);
            float startTopRadius;
            if (((FormInputSemantics.BorderRadius) borderRadius.read($composer)).startTop) {
                $composer.setPosition(606330180);
                ThemeShapes shapes = ((ColorPair) $composer.evaluate(AppTheme.themeDefaults)).shapes;
                $composer.resume();
                startTopRadius = shapes.corner.size;
            } else {
                startTopRadius = 0;
            }
            $composer.resume();
            final boolean singleLine = (Boolean) FormInputSemantics.isSingleLineKey.read($composer);
            $composer.setPosition(2102459466);
            // No key is compared here, so the ValueChangeHandler is created on first composition
            // and reused afterwards.
            Object rememberedChange = $composer.getSelected();
            if (rememberedChange == Composer.EmptyHolder.EMPTY) {
                rememberedChange = new ValueChangeHandler();
                $composer.setValue(rememberedChange);
            }
            final Function1 onValueChange = (Function1) rememberedChange;
            $composer.resume();
            // Radii are passed as startTop, endTop, startBottom, endBottom, which differs from the
            // order they were computed in; borders follow as top, start, bottom, end.
            FormInputComposables.FormInput(null, disabled, error, errorIcon, message, startIcon, null, endIcon, label, input, null,
                    startTopRadius, endTopRadius, startBottomRadius, endBottomRadius, top, start, bottom, end,
                    false, singleLine, 0L, onValueChange, onMessageboxClick, onButtonClick, $composer, 0, 0, 384, 2622529);
        }
        return Unit.INSTANCE;
    }
}
