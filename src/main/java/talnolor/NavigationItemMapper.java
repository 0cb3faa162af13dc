/*
 * Fold step over a context chain: each entry is appended with plus, and a StateHolder5 entry is
 * appended as the result of its copy() instead of the instance itself.
 */
package talnolor;

public final class NavigationItemMapper implements Func2 {
    @Override
    public final Object invoke(final Object accumulated, final Object entry) {
        final ContextChain contextChain = (ContextChain) accumulated;
        final ContextChain.Entry element = (ContextChain.Entry) entry;
        Object plus = null;
        if (element instanceof StateHolder5) {
            final StateHolder5 stateHolder5 = (StateHolder5) element;
            plus = contextChain.plus(stateHolder5.copy());
        }
        else {
            plus = contextChain.plus(element);
        }
        return plus;
    }
}
