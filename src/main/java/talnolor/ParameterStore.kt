/*
 * Keeps named lists of parameter values and registered value providers, with a validator given at
 * construction. pop consumes stored values front to back, while build merges the stored map with
 * the results of calling every provider.
 */
package talnolor

public class ParameterStore(
    values: Map<String, List<Any?>>?,
    validator: (Any?) -> Boolean
) : ParameterSource {

    private val validator: (Any?) -> Boolean

    private val values: MutableMap<String, List<Any?>>

    private val registrations =
        mutableMapOf<String, MutableList<() -> Any?>>()

    public override fun validate(value: Any?): Boolean {
        return validator(value)
    }

    /**
     * Takes the first value and puts back the rest, so ["a","b"] returns "a" and leaves ["b"]; a
     * name holding an empty list is dropped and yields null.
     */
    public override fun pop(name: String): Any? {
        val parameterValues = values.remove(name)
        if (parameterValues == null || parameterValues.isEmpty()) {
            return null
        }
        if (parameterValues.size > 1) {
            values[name] = parameterValues.subList(1, parameterValues.size)
        }
        return parameterValues[0]
    }

    public fun build(): Map<String, List<Any?>> {
        val map = values.toMutableMap()
        // Provider results replace stored values of the same name. A single provider returning
        // null leaves the stored values untouched, but with several providers nulls stay in the
        // list.
        for ((name, providers) in registrations) {
            if (providers.size == 1) {
                val value = providers[0]()
                if (value != null) {
                    // A value failing the validator throws IllegalStateException.
                    check(validate(value)) { invalidValueMessage(value) }
                    map[name] = mutableListOf(value)
                }
            } else {
                val valueList = mutableListOf<Any?>()
                for (i in providers.indices) {
                    val value = providers[i]()
                    if (value != null) {
                        check(validate(value)) { invalidValueMessage(value) }
                    }
                    valueList.add(value)
                }
                map[name] = valueList
            }
        }
        return map
    }

    public override fun register(name: String, value: () -> Any?): ParameterSource.Registration {
        require(name.isNotBlank()) { "Registered key is empty or blank" }
        registrations.getOrPut(name) {
            mutableListOf()
        }.add(value)
        return object : ParameterSource.Registration {
            override fun unregister() {
                // Removes only this provider, and drops the name entirely once no providers
                // remain.
                val valueList = registrations.remove(name)
                valueList?.remove(value)
                if (valueList != null && valueList.isNotEmpty()) {
                    registrations[name] = valueList
                }
            }
        }
    }

    init {
        this.validator = validator
        this.values =
            (values?.toMutableMap() ?: mutableMapOf())
    }
}
