/*
 * Immutable row of the key-value cache: key, scope and value.
 */
package de.talnolor.app.dataflow.objectcache

data class KeyValuePair(
    val key: String,
    val scope: String,
    val value: String
)
