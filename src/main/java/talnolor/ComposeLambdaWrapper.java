/*
 * Turns a content block that takes a layout scope into a two-argument composable lambda that can
 * skip its work.
 */
package talnolor;

public final class ComposeLambdaWrapper implements Function2 {
    @Override
    public final java.lang.Object invoke(java.lang.Object $composer, java.lang.Object $changed) {
        final Composer composer = (Composer) $composer;
        // When the low two bits of changed equal 2 and the composer is skipping, content is not
        // run and the composer jumps to the end of the group.
        if ((((java.lang.Number) $changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each time content runs it gets a new LayoutScope and a change value of 0.
            final LayoutScope owner = new LayoutScope();
            this.content.invoke(owner, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public final ComposableBlock content;


    public ComposeLambdaWrapper(ComposableBlock content) {
        this.content = content;
    }
}
