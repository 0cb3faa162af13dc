/*
 * Exposes one SharedPreferences entry as observable data and writes back through it. A Property
 * strategy reads and writes the typed entry. Each factory installs a preference-backed property,
 * or a MockProperty that holds the value in memory while mocking is on. While observed, the object
 * listens for preference changes and republishes the stored value; setValue always writes to the
 * store but publishes directly only while unobserved.
 */
package de.talnolor.utils.livedata;

import android.content.SharedPreferences;

import talnolor.MutableLiveData;

import java.util.Set;

public class SharedPreferenceLiveData<T> extends MutableLiveData<T>
        implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * The factories read this flag when they create an instance, and onActive and onInactive read
     * it again to decide whether to register the preference listener.
     */
    public static boolean mockingActive = false;

    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;
    /**
     * Null until setProperty runs. The factories set it at once, but an instance built with the
     * constructor alone throws in onActive or setValue until a property is set.
     */
    public Property<T> property;
    /**
     * True between onActive and onInactive, that is, while the data is observed. setValue uses it
     * to decide whether to publish itself or leave that to the change listener.
     */
    public boolean active;

    public SharedPreferenceLiveData(SharedPreferences preferences, String key, T defaultValue)
    {
        super(defaultValue);
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static SharedPreferenceLiveData<Boolean> getBooleanLiveData(SharedPreferences preferences, String key, boolean defaultValue)
    {
        SharedPreferenceLiveData<Boolean> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        // The property kind is fixed here. With mocking on, reads and writes go to an in-memory
        // value that starts null instead of to the preferences.
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<Boolean>()
        {
            @Override
            public Boolean get(SharedPreferenceLiveData<Boolean> data)
            {
                return data.preferences.getBoolean(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Boolean> data, Boolean value)
            {
                // A null value is stored as the default, because putBoolean takes a primitive. The
                // same holds for the float, int and long factories.
                data.preferences.edit().putBoolean(data.key, value == null ? data.defaultValue : value).apply();
            }
        });
        return data;
    }

    public static SharedPreferenceLiveData<Float> getFloatLiveData(SharedPreferences preferences, String key, float defaultValue)
    {
        SharedPreferenceLiveData<Float> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<Float>()
        {
            @Override
            public Float get(SharedPreferenceLiveData<Float> data)
            {
                return data.preferences.getFloat(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Float> data, Float value)
            {
                data.preferences.edit().putFloat(data.key, value == null ? data.defaultValue : value).apply();
            }
        });
        return data;
    }

    public static SharedPreferenceLiveData<Integer> getIntLiveData(SharedPreferences preferences, String key, int defaultValue)
    {
        SharedPreferenceLiveData<Integer> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<Integer>()
        {
            @Override
            public Integer get(SharedPreferenceLiveData<Integer> data)
            {
                return data.preferences.getInt(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Integer> data, Integer value)
            {
                data.preferences.edit().putInt(data.key, value == null ? data.defaultValue : value).apply();
            }
        });
        return data;
    }

    public static SharedPreferenceLiveData<Long> getLongLiveData(SharedPreferences preferences, String key, long defaultValue)
    {
        SharedPreferenceLiveData<Long> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<Long>()
        {
            @Override
            public Long get(SharedPreferenceLiveData<Long> data)
            {
                return data.preferences.getLong(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Long> data, Long value)
            {
                data.preferences.edit().putLong(data.key, value == null ? data.defaultValue : value).apply();
            }
        });
        return data;
    }

    public static SharedPreferenceLiveData<String> getStringLiveData(SharedPreferences preferences, String key, String defaultValue)
    {
        SharedPreferenceLiveData<String> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<String>()
        {
            @Override
            public String get(SharedPreferenceLiveData<String> data)
            {
                return data.preferences.getString(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<String> data, String value)
            {
                // Unlike the numeric factories, null is passed to the editor as is rather than
                // replaced by the default; the string-set factory does the same.
                data.preferences.edit().putString(data.key, value).apply();
            }
        });
        return data;
    }

    public static SharedPreferenceLiveData<Set<String>> getStringSetLiveData(SharedPreferences preferences, String key, Set<String> defaultValue)
    {
        SharedPreferenceLiveData<Set<String>> data = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        data.setProperty(mockingActive ? new MockProperty<>() : new Property<Set<String>>()
        {
            @Override
            public Set<String> get(SharedPreferenceLiveData<Set<String>> data)
            {
                return data.preferences.getStringSet(data.key, data.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Set<String>> data, Set<String> value)
            {
                data.preferences.edit().putStringSet(data.key, value).apply();
            }
        });
        return data;
    }

    public final void setProperty(Property<T> property)
    {
        this.property = property;
        // Loads the current value through the new property and posts it, replacing the
        // constructor's default as the published value.
        postValue(property.get(this));
    }

    public static void setMockingActive(boolean mockingActive)
    {
        SharedPreferenceLiveData.mockingActive = mockingActive;
    }

    @Override
    public final synchronized void onActive()
    {
        active = true;

        // Reloads from the store on activation, so a change made while unobserved is picked up
        // before listening starts.
        super.setValue(property.get(this));
        if (!mockingActive)
            preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final synchronized void onInactive()
    {
        active = false;

        // Unregisters only when mocking is off, matching the registration in onActive.
        if (!mockingActive)
            preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs only while registered, that is, while active. A change to any other key is ignored.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // the key is null when the preferences were cleared
        if (key == null || key.equals(this.key))
            super.setValue(property.get(this));
    }

    @Override
    public synchronized void setValue(T value)
    {
        // Writes through the property first. Example: setValue(null) on a Boolean instance with
        // default true stores true. While active, the listener then publishes true, not null;
        // while inactive, nothing listens, so null itself is published here.
        property.put(this, value);
        if (!active)
            super.setValue(value);
    }

    public interface Property<T>
    {
        T get(SharedPreferenceLiveData<T> data);

        void put(SharedPreferenceLiveData<T> data, T value);
    }

    public static class MockProperty<T> implements Property<T>
    {
        /**
         * Starts null, so a mocked instance reads null until a value is put.
         */
        public T value;

        @Override
        public T get(SharedPreferenceLiveData<T> data)
        {
            return value;
        }

        @Override
        public void put(SharedPreferenceLiveData<T> data, T value)
        {
            this.value = value;
        }
    }
}
