package talnolor

/**
 * Shared values built from default factories.
 */
object LazyFactories {
    /**
     * A factory for the shared [SiUnits] default.
     */
    object SiFactory : Function0<Any?> {
        /**
         * Each call returns the same shared default rather than a new instance.
         */
        override fun invoke(): Any? = SiUnits.DEFAULT
    }

    /**
     * A factory for a zero [SymbolHeight].
     */
    object SymbolHeightFactory : Function0<Any?> {
        override fun invoke(): Any? = SymbolHeight(0)
    }

    /** Holder created from [SiFactory] */
    @JvmField
    val lazySiValue = StaticValueHolder<Any?>(SiFactory)

    /** Value created from [SymbolHeightFactory] */
    @JvmField
    val lazySymbolHeightValue = ThemeProvider.provideComposerScope(SymbolHeightFactory)
}
