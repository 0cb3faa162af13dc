/*
 * Declares a "Button" property type with three keys: a destructive flag, a progress float, and a
 * tint state that defaults to ButtonIconTint.DEFAULT. createState reads these keys during
 * composition and combines them with the context, the alarm drawable and a click action to build a
 * ButtonSignetState.
 */
package talnolor;

import android.content.Context;

public final class ButtonIcon extends SignetProperty {
    public static final ButtonIcon TYPE = new ButtonIcon("Button");
    public static final PropertyKey<Boolean> isDestructiveButton = TYPE.booleanProperty("isDestructiveButton");
    public static final PropertyKey<Float> buttonProgress = TYPE.floatProperty("buttonProgress");
    public static final PropertyKey<ButtonIconTint> buttonState = TYPE.valueProperty("buttonState", ButtonIconTint.DEFAULT);

    public ButtonIcon(String str) {
        super(str);
    }

    @Override
    public final SignetState createState(Composer composer) {
        // The group opened here is closed just before the return, and the inner group must close
        // first. Unbalanced start and end calls would corrupt the composer's group structure.
        composer.startReplaceableGroup(1425442294);
        Context context = (Context) composer.consume(androidx.compose.ui.platform.d.b_3);
        boolean booleanValue = (Boolean) isDestructiveButton.current(composer);
        Painter painter = PainterResources_androidKt.a(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, composer);
        Float progress = (Float) buttonProgress.current(composer);
        ButtonIconTint tint = (ButtonIconTint) buttonState.current(composer);
        composer.startReplaceableGroup(-1055982011);
        boolean changed = composer.changed(context);
        Object obj = composer.rememberedValue();
        // Creates a new ButtonIconAction only when the context changed or nothing was remembered
        // yet. Later recompositions reuse the same action object.
        if (changed || obj == Composer.Companion.Empty) {
            obj = new ButtonIconAction(context);
            composer.updateRememberedValue(obj);
        }
        Function0 action = (Function0) obj;
        composer.endReplaceableGroup();
        // The content description passed here is a fixed literal, not a string resource.
        ButtonSignetState state = new ButtonSignetState(booleanValue, tint, painter, "Icon content description", progress, action);
        composer.endReplaceableGroup();
        return state;
    }
}
