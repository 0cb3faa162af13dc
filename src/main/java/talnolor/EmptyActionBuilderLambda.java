/*
 * A callback that does no work: it only rejects a null receiver, then returns Unit without
 * configuring the builder.
 */
package talnolor;

import de.talnolor.app.menu.NavigationMenuBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EmptyActionBuilderLambda implements Function1 {
    @Override
    public final Object invoke(Object actionBuilder) {
        Intrinsics.checkNotNullParameter((NavigationMenuBuilder.ActionBuilder) actionBuilder, "<this>");
        return Unit.INSTANCE;
    }
}
