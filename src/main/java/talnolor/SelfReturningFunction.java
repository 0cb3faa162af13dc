/*
 * Script object whose call always returns the object itself, whatever the environment and
 * arguments.
 */
package talnolor;

import java.util.List;

public final class SelfReturningFunction extends ScriptObject {
    public SelfReturningFunction(String str) {
        super(str);
    }

    @Override
    public final JsValue callFunction(Environment2 environment2, List<JsValue> list) {
        return this;
    }
}
