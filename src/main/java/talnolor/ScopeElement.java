/*
 * A context element whose key defaults to the shared ElementKey singleton, so every implementation
 * is looked up under the same key.
 */
package talnolor;

public interface ScopeElement extends ExecutionContext.Element {
    @Override
    default ExecutionContext.Key<?> getKey() {
        return ScopeElement.ElementKey.INSTANCE;
    }

    Object withFrame(SingleArgFunction block, ContinuationFrame continuation);

    final class ElementKey implements ExecutionContext.Key<ScopeElement> {
        public static final ScopeElement.ElementKey INSTANCE = new ScopeElement.ElementKey();
    }
}
