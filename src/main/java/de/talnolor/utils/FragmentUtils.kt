package de.talnolor.utils

import androidx.fragment.app.Fragment
import talnolor.ArgumentProvider
import talnolor.StringArgumentProvider
import java.io.Serializable

/**
 * Get required `Serializable` argument from arguments Bundle.
 */
fun <T : Serializable> Fragment.requireSerializableArgument(key: String, clazz: Class<T>): Lazy<T> =
    lazy(ArgumentProvider(this, key, clazz))

/**
 * Get required `String` argument from arguments Bundle.
 */
fun Fragment.requireStringArgument(key: String): Lazy<String> =
    lazy(StringArgumentProvider(this, key))
