package talnolor

/**
     * Preference that is backed by another map
     */
    abstract class MapBackedPreference<T : PreferenceValue>(initialValue : T, mapName: String) : PreferenceBase<T>(initialValue) {
        /**
         * Every instance has the same cache key.
         */
        val cacheKey = "rp"
        val map: PreferenceStore2 = StorageUtils.getMap(mapName)
        /**
         * Setting a value goes straight to writeValue, which subclasses may replace; by default it
         * is adjusted, shown and stored as every preference value is.
         */
        override fun setValue(value: T) = writeValue(value)
        open fun writeValue(data: T) = super.setValue(data)
    }
