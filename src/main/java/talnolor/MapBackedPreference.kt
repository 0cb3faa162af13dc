package talnolor

/**
     * Preference that is backed by another map
     */
    abstract class MapBackedPreference<T : PreferenceValue>(initialValue : T, private val mapName: String) : PreferenceBase<T>(initialValue) {
        /**
         * Every instance has the same cache key.
         */
        val cacheKey = "rp"
        /** The store as the storage gives it at each use (the storage may be set up again). */
        val map: PreferenceStore2
            get() = StorageUtils.getMap(mapName)
        /**
         * Setting a value goes straight to writeValue, which subclasses may replace; by default it
         * is adjusted, shown and stored as every preference value is.
         */
        override fun setValue(value: T) = writeValue(value)
        open fun writeValue(data: T) = super.setValue(data)
    }
