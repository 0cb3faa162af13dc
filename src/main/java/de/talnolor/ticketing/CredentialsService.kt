package de.talnolor.ticketing

import talnolor.ActivityContext

interface CredentialsService {
    /**
     * Both calls suspend until the credentials are there; a failure comes back as a failed Result.
     */
    suspend fun getCredentials(ctx: ActivityContext, app: String): Result<String>
    suspend fun createCredentials(ctx: ActivityContext, app: String): Result<String>
}
