package talnolor

/** Stores values for an option set.
 *
 * @property options the options to store values for.
 * @property values the current values map (option key -> value). */
class ValueStore2(
    val options: ValueMap,
    requestParams: TalnolorRequestParams?
) {
    /**
     * Holds only keys that exist in options; setValues filters and applyValue rejects unknown
     * keys, and values equal to the default are never stored.
     */
    var values: Map<String, Any?> = mapOf()

    init {
        // Without request params the store starts empty, so every lookup falls back to option
        // defaults.
        requestParams?.let { request -> setValues(request.params) }
    }

    fun matchesCondition(condition: OptionValue): Boolean {
        val constraint = condition.constraint() ?: return true
        // The controlling option's value is resolved with its default, so an unset option can
        // still satisfy a constraint; a hidden or unknown controller fails it.
        val resolved = resolveValue(constraint.option, true) ?: return false
        return resolved == constraint.value
    }

    fun getVisibleValues(): LinkedHashMap<String, Any> {
        val current = values
        val linkedHashMap = LinkedHashMap<String, Any>()
        for (entry in current.entries) {
            val value = entry.value
            if (isVisible(entry.key) && value != null) {
                linkedHashMap.put(entry.key, value)
            }
        }
        return linkedHashMap
    }

    fun getBoolean(key: String): Boolean {
        return getValue(key) as Boolean? ?: false
    }

    fun getInt(key: String): Int? {
        return getValue(key) as Int?
    }

    fun getString(key: String): String? {
        return getValue(key) as String?
    }

    fun getValue(key: String): Any? {
        return resolveValue(key, true)
    }

    fun resolveValue(
        key: String,
        withDefault: Boolean = false
    ): Any? {
        val option = options[key]
        // Unknown keys and options whose condition fails both read as null, even when a value is
        // stored for them.
        if (option == null || !matchesCondition(option)) {
            return null
        }
        val stored = values[key]
        return if (stored == null && withDefault) option.defaultValue() else stored
    }

    fun isVisible(key: String): Boolean {
        val option = options[key]
        return option != null && matchesCondition(option)
    }

    @JvmName("putValues")
    fun setValues(value: Map<String, Any?>) {
        val linkedHashMap = LinkedHashMap<String, Any?>()
        for (entry in value.entries) {
            if (options.containsKey(entry.key)) {
                linkedHashMap.put(entry.key, entry.value)
            }
        }
        values = linkedHashMap.toMutableMap()
    }

    /** Sets the value of an option; a value equal to the default is removed.
     * With [propagate], the first trigger of the option that matches its new value is applied. */
    fun applyValue(
        propagate: Boolean,
        key: String,
        value: Any?
    ) {
        val option = options[key]
        if (option == null || value != null && !option.accepts(value)) {
            return
        }
        // Storing only non-default values keeps the map minimal; setting null or the default
        // removes the key.
        values = if (value != null && option.defaultValue() != value) {
            values + Pair(key, value)
        } else {
            values - key
        }
        // Hidden options keep their new value but never fire triggers.
        if (!propagate || !isVisible(key)) {
            return
        }
        val triggeringOption = options[key]
        val resolved = resolveValue(key, true)
        if (triggeringOption == null) {
            return
        }
        // Only the first visible trigger whose target differs is applied; the recursive call may
        // cascade further, and the loop then stops.
        for (trigger in triggeringOption.triggers()) {
            if (trigger.triggerValue == resolved && isVisible(trigger.option)) {
                val current = resolveValue(trigger.option, true)
                if (trigger.value != current) {
                    applyValue(true, trigger.option, trigger.value)
                    return
                }
            }
        }
    }

    fun updateValue(value: Any?, key: String) {
        applyValue(false, key, value)
    }

    /** Sets an option's value, as updateValue, under the name the link handlers call. */
    fun put(value: Any?, key: String) = updateValue(value, key)

    /** Whether the store's options hold the option of the given key. */
    fun supports(key: String): Boolean = options.containsKey(key)
}
