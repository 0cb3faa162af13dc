package de.talnolor.utils

import kotlinx.serialization.json.Json

/** The JSON format of the app's own parcels and configuration files; unknown keys are skipped. */
val NxJson = Json { ignoreUnknownKeys = true }
