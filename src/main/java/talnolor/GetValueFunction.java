package talnolor;

import java.util.List;
import java.util.Map;

/**
 * Script function getValue(key, default) that looks up a value in the store of the referenced label.
 */
public final class GetValueFunction extends ScriptFunction {

    public final LabeledReference store;

    /** Creates a new getValue function instance. */
    public GetValueFunction(LabeledReference store) {
        super("getValue");
        this.store = store;
    }

    @Override
    public final ScriptValue call(ScriptContext context, List<ScriptValue> parameters) {
        ArgumentChecks.checkArgs(2, "getValue", parameters);
        ScriptValue nameValue = context.evaluator.evaluate(context, parameters.get(0));
        ScriptValue defaultValue = context.evaluator.evaluate(context, parameters.get(1));
        String name = nameValue.asString();
        LabeledReference store = this.store;
        // Stored values are cast to String, so a non-string value in the map throws.
        Map values = (Map) store.reference.values.get(store.label);
        String value;
        if (values != null && values.containsKey(name)) {
            value = (String) values.get(name);
        } else {
            value = null;
        }
        return value != null ? new StringValue(value) : defaultValue;
    }
}
