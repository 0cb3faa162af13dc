package de.talnolor.ticketing

import androidx.fragment.app.FragmentActivity

interface CredentialsService {
    /**
     * Both calls suspend until the credentials are there; a failure comes back as a failed Result.
     */
    suspend fun getCredentials(ctx: FragmentActivity, app: String): Result<String>
    suspend fun createCredentials(ctx: FragmentActivity, app: String): Result<String>
}
