/*
 * Dispatches script function calls by name: registerFunction indexes a handler under the string
 * form of each operator it lists, and evaluate routes a FunctionCallValue to the matching handler
 * or else to defaultFunction.
 */
package talnolor;

import java.util.ArrayList;
import java.util.HashMap;

public final class FunctionRegistry {
    public HashMap functions;
    public DefaultFunctionHandler defaultFunction;

    public final void registerFunction(FunctionHandler handler) {
        for (OperatorType operatorType : (ArrayList<OperatorType>) handler.operators) {
            String key = operatorType.toString();
            // A handler whose operator string matches one already registered replaces the earlier
            // handler for that key.
            this.functions.put(key, handler);
        }
    }

    public final ScriptValue evaluate(EvalScope scope, ScriptValue value) {
        // The scope check runs before dispatch, for every value including non-calls.
        ScopeGuard.verify(scope);
        if (value instanceof FunctionCallValue) {
            FunctionCallValue call = (FunctionCallValue) value;
            ArrayList<ScriptValue> arguments = call.arguments;
            HashMap map = this.functions;
            String name = call.functionName;
            return (map.containsKey(name) ? (FunctionHandler) map.get(name) : this.defaultFunction).call(name, scope, arguments);
        }
        // Values that are not function calls are returned unchanged.
        return value;
    }
}
