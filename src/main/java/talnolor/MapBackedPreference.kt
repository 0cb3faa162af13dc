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
         * Setting a value goes straight to writeValue, which subclasses implement.
         */
        override fun setValue(value: T) = writeValue(value)
        abstract fun writeValue(data: T)
    }
