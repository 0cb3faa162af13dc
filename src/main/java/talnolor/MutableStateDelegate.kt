package talnolor

class MutableStateDelegate : InstanceFactory {

    /**
     * Values come from the source current on this thread when the factory is called.
     */
    override fun create(): Any? = (ValueSources.current.get() as ValueSource).createValue()

    companion object {
        /**
         * Stores [newValue] in the [composer] and applies [stateSetter] with it, but only while
         * inserting or when it differs from the remembered value.
         *
         * @param composer The composer to interact with.
         * @param stateSetter The function applied with the new value.
         * @param newValue The new value to set.
         */
        @JvmStatic
        fun updateIfChanged(
            composer: Composer,
            stateSetter: (Any?, Any?) -> Unit,
            newValue: Any?
        ) {
            // While inserting there is no remembered value yet, so the value is always stored and
            // applied.
            if (composer.inserting || composer.rememberedValue() != newValue) {
                composer.updateRememberedValue(newValue)
                // Storing before applying keeps the next comparison against the value just
                // applied.
                composer.apply(newValue, stateSetter)
            }
        }
    }

}
