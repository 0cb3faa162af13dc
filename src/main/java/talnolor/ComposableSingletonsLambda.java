/*
 * Composable body that draws a NotificationBadge using a count read from composition state.
 */
package talnolor;

public final class ComposableSingletonsLambda implements Function2 {
    public static final ComposableSingletonsLambda INSTANCE = new ComposableSingletonsLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // If the low two changed bits equal 2 and hasPending is true, only flush runs and no badge
        // is drawn; for example, changed = 6 gives 6 & 3 = 2.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
        } else {
            NotificationBadge.NotificationBadge(((Number) NotificationBadgeAttribute.countProperty.read(composer)).intValue(), null, composer, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
