/*
 * No-argument callback that pops the held navigation when invoked and returns Unit, so it fits
 * wherever a Function0 is expected.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionInvoker2 implements Function0 {

    public final TalnolorViewNavigation action;

    public ActionInvoker2(TalnolorViewNavigation talnolorViewNavigation) {
        action = talnolorViewNavigation;
    }

    @Override
    public final Object invoke() {
        action.pop();
        return Unit.INSTANCE;
    }
}
