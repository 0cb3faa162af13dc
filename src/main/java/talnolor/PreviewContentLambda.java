/*
 * Composable body for the form input preview. It reads two composition locals, remembers one
 * handler across recompositions, and renders FormInputField with them.
 */
package talnolor;

public final class PreviewContentLambda implements Function2 {
    public static final PreviewContentLambda instance = new PreviewContentLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        // Skips when the low two bits equal 2 and the composer allows skipping, as with flags 6 (6
        // & 3 = 2).
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean booleanValue = (Boolean) CompositionLocals.primaryFlag.read(composer);
            composer.startReplaceGroup(-338678421);
            Object remembered = composer.rememberedValue();
            // Only the first composition creates the handler; later ones reuse the stored
            // instance.
            if (remembered == Composer.Companion.Empty) {
                remembered = new MultiActionFunction(0);
                composer.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composer.endReplaceGroup();
            FormInputField.render(booleanValue, function1, null, (Boolean) CompositionLocals.secondaryFlag.read(composer), composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
