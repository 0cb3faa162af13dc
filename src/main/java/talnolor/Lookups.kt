/*
 * Wrap a mutable property reference in an HciExtensionDelegate tied to a list of extension names
 * and to the shared tag. Two builders do the work: createDelegate passes a default value in the
 * owner slot, while createDelegateNoOwner passes null there. Most other companion functions, the
 * top-level functions and the typealiases only forward to one of these two under another name.
 * Each build passes tag as it is at that moment, whereas setIfSupported reads tag anew on every
 * call.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

/**
 * Fields of the HCI model that only some HCI extensions (interface versions) carry: while the
 * active extension (tag) is not one of a field's versions, the field holds its default.
 */
class Lookups {

    companion object {
        /**
         * Active extension name passed to every delegate builder here; when it is null,
         * setIfSupported matches no extension.
         */
        @JvmField
        var tag: String? = null

        @JvmField
        var instance: Lookups? = null

        /**
         * Passes thisRef into the owner slot and uses an unchecked cast as converter, so a value
         * of the wrong type is not caught at this point.
         */
        @JvmStatic
        fun <T> createDelegate(thisRef: T, backingProperty: KMutableProperty0<T>, vararg extensions: String): HciExtensionDelegate<T, T> {
            return HciExtensionDelegate(backingProperty, thisRef, tag, extensions, { it as T })
        }

        /**
         * Same as createDelegate, but passes null into the owner slot.
         */
        @JvmStatic
        fun <T> createDelegateNoOwner(backingProperty: KMutableProperty0<T>, vararg extensions: String): HciExtensionDelegate<T, T> {
            return HciExtensionDelegate(backingProperty, null, tag, extensions, { it as T })
        }

        /**
         * The converter is it!!, so converting a null value throws NullPointerException; the
         * delegate is built but not returned.
         */
        @JvmStatic
        fun registerProperty(backingProperty: KMutableProperty0<*>, vararg extensions: String) {
            HciExtensionDelegate(backingProperty, null, tag, extensions, { it!! })
        }

        /** Sets a field that only the given extensions carry, when one of them is active. */
        @JvmStatic
        fun <T> setIfSupported(value: T, setter: (T) -> Unit, vararg extensions: String) {
            // Example: with tag "A" and extensions ("A", "B") the setter runs; with tag "C" or
            // null it is skipped and the field keeps its current value.
            if (tag in extensions) setter(value)
        }

        /** Binds a field that only the given extensions carry: while none of them is active it holds [default]. */
        @JvmStatic
        fun <T> bind(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) {
            // Returns Unit, so the caller does not get back the delegate that createDelegate
            // returns.
            createDelegate(default, backingProperty, *extensions)
        }

        /** [bind] of a nullable field, which holds null while none of the extensions is active. */
        @JvmStatic
        fun <T> bindNullable(backingProperty: KMutableProperty0<T?>, vararg extensions: String) {
            createDelegateNoOwner(backingProperty, *extensions)
        }

        /**
         * Throws for every message and never returns normally.
         */
        @JvmStatic
        fun requireArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /**
         * This and the following overloads forward without change: those without a default go to
         * createDelegateNoOwner, and those that take a default go to createDelegate.
         */
        @JvmStatic
        fun <T> register(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> register(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> registerWithDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> versioned(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> versionedWithDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> delegate(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> delegate(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> of(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> withDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> registerVersions(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> applyDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> addKeys(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        fun <T> addDelegates(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        fun <T> clearForVersions(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> setForVersions(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        @JvmStatic
        fun <T> addSotContext(backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegateNoOwner(backingProperty, *extensions)

        @JvmStatic
        fun <T> addCallback(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = createDelegate(default, backingProperty, *extensions)

        /**
         * Stores T? but exposes T, which is the pairing the it!! converter produces.
         */
        @JvmStatic
        fun <T : Any> withDefault(backingProperty: KMutableProperty0<T?>, vararg extensions: String): HciExtensionDelegate<T?, T> =
            // The value must be set while one of the extensions is active; reading it otherwise throws.
            HciExtensionDelegate(backingProperty, null, tag, extensions, { it!! })
    }
}

/**
 * Top-level forwards to Lookups.versioned, for callers that don't name Lookups; the extensions are
 * passed on as a spread array.
 */
fun <T> registerVersions(backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versioned(backingProperty, *extensions)

fun <T> versionDependent(backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versioned(backingProperty, *extensions)

fun <T> versionedDelegate(backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versioned(backingProperty, *extensions)

/**
 * Forwards with a default to versionedWithDefault, and through it to createDelegate, as
 * serverPropertyForRivier and requireTypes do.
 */
fun <T> versionedDelegateWithDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versionedWithDefault(default, backingProperty, *extensions)

fun <T> serverPropertyForRivier(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versionedWithDefault(default, backingProperty, *extensions)

fun <T> requireTypes(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versionedWithDefault(default, backingProperty, *extensions)

/** The same extension delegates under the name the request classes use. */
typealias VersionedProperty = Lookups.Companion

/**
 * Same forwards under lookup names: without a default to versioned, with one to
 * versionedWithDefault.
 */
fun <T> lookup(backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versioned(backingProperty, *extensions)

fun <T> lookupWithDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versionedWithDefault(default, backingProperty, *extensions)

/** The same extension delegates under the name the journey geo position request uses. */
typealias RequestDefaults = Lookups.Companion

/** The same extension delegates under the name the Reiseplan storage data uses. */
typealias PropertyVersions = Lookups.Companion

/**
 * Same forwards under hciExtension names, with the same split by default.
 */
fun <T> hciExtension(backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versioned(backingProperty, *extensions)

fun <T> hciExtensionOrDefault(default: T, backingProperty: KMutableProperty0<T>, vararg extensions: String) = Lookups.versionedWithDefault(default, backingProperty, *extensions)
