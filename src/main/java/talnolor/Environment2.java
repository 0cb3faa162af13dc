/*
 * Scope chain for a small interpreter. Each environment keeps its own variables and constants and
 * links to an optional parent. Evaluation is handed to one FunctionRegistry that receives the
 * current environment, and child scopes share that registry. lookup and isDefined walk from this
 * scope up through the parents. declare writes only here, while assign writes to the nearest scope
 * that already defines the name.
 */
package talnolor;

import java.util.HashMap;
import java.util.Iterator;

public final class Environment2 {

    public final Environment2 parent;
    public final HashMap variables = new HashMap();
    // Names in this map are never changed by declare or assign.
    public final HashMap constants = new HashMap();
    public final FunctionRegistry evaluator;

    public Environment2(Environment2 parent, FunctionRegistry functionRegistry) {
        this.parent = parent;
        this.evaluator = functionRegistry;
    }

    /**
     * Runs statements in index order and returns the last completion, or JsValue.EMPTY for an
     * empty list. An AbruptCompletion stops the loop and is returned as is. For example, if the
     * second of three statements yields one, the third never runs.
     */
    public final JsValue evaluateAll(StatementList statements) {
        JsValue completion = JsValue.EMPTY;
        Iterator it = statements.indices();
        while (it.hasNext()) {
            JsValue expression = statements.get(((Integer) it.next()).intValue());
            completion = evaluator.evaluate(this, expression);
            if (completion instanceof AbruptCompletion) {
                break;
            }
        }
        return completion;
    }

    public final JsValue evaluate(JsValue completion) {
        return evaluator.evaluate(this, completion);
    }

    /**
     * Only the variables maps are searched, never constants. An unknown name throws
     * IllegalArgumentException whose message is the name followed by " is not defined".
     */
    public final JsValue lookup(String s) {
        Environment2 e = this;
        do {
            if (e.variables.containsKey(s))
                return (JsValue) e.variables.get(s);
            e = e.parent;
        } while(e != null);
        throw new IllegalArgumentException(StringConcat.concat(s, " is not defined"));
    }

    public final Environment2 createChild() {
        return new Environment2(this, evaluator);
    }

    /**
     * Touches only this scope's map. A null value removes the binding instead of storing null.
     */
    public final void declare(String s, JsValue t) {
        if (!constants.containsKey(s)) {
            HashMap hashMap = variables;
            if (t == null) {
                hashMap.remove(s);
                return;
            }
            hashMap.put(s, t);
        }
    }

    public final boolean isDefined(String key) {
        Environment2 env = this;
        do {
            if (env.variables.containsKey(key))
                return true;
            env = env.parent;
        } while (env != null);
        return false;
    }

    public final void assign(String constant, JsValue value) {
        Environment2 env = this;
        Environment2 next;
        // Assigns in the nearest environment that defines the name, else in this one.
        while (!env.variables.containsKey(constant)) {
            next = env.parent;
            // isDefined on the parent searches that parent's whole chain, so the walk moves up
            // only while some ancestor still holds the name. If no ancestor has it, the write
            // lands in the scope where the walk started.
            if (next == null || !next.isDefined(constant)) {
                break;
            }
            env = next;
        }

        if (!env.constants.containsKey(constant)) {
            // As in declare, null removes the name from the chosen scope.
            if (value == null) {
                env.variables.remove(constant);
                return;
            }
            env.variables.put(constant, value);
        }
    }
}
