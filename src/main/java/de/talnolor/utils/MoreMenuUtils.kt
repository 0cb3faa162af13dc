/*
 * Decodes a JSON string into a MoreScreenConfig with the shared NxJson instance.
 */
package de.talnolor.utils

import talnolor.MoreScreenConfig

public fun parseMoreScreenConfig(jsonString: String): MoreScreenConfig = NxJson.decodeFromString<MoreScreenConfig>(jsonString)
