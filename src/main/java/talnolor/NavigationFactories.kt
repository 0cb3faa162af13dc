/*
 * Holds three config sets, each built lazily on first read by running its own setup on a fresh
 * builder, and an empty repository input whose four fields are null.
 */
package talnolor

object NavigationFactories {
    /**
     * This is a Lazy object rather than a delegate, so callers read configA.value.
     */
    val configA = lazy {
        val builder = ConfigSet.Builder(ConfigEntries())
        PrimaryConfigSetup.invoke(builder)
        ConfigSet(ConfigEntrySource.from(builder))
    }
    val configB = lazy {
        val builder = ConfigSet.Builder(ConfigEntries())
        SecondaryConfigSetup.invoke(builder)
        ConfigSet(ConfigEntrySource.from(builder))
    }
    val configC = lazy {
        val builder = ConfigSet.Builder(ConfigEntries())
        TertiaryConfigSetup.invoke(builder)
        ConfigSet(ConfigEntrySource.from(builder))
    }
    val EMPTY = NavigationRepositoryInput(null, null, null, null)
}
