/*
 * Fetches the entitlement list through the service's error-handling wrapper, sending the "etag"
 * stored in the data store, and returns the outcome as a Result. Failures and service errors
 * become Result.failure. An authorized token state syncs its entitlements and then stores its
 * access token as the next etag, while an anonymous state yields an empty list. Cancellation is
 * rethrown rather than wrapped.
 */
package talnolor

import androidx.core.content.edit
import talnolor.SpfService.Response
import talnolor.SpfService.TokenState.Anonymous
import talnolor.SpfService.TokenState.Authorized
import java.util.concurrent.CancellationException

internal suspend fun synchronizeEntitlementList(synchronizer: EntitlementSynchronizer, listId: String?) =
    try {
        synchronizer.spfService.let {
            it
                .withErrorHandling(EntitlementListContinuation(it, listId, synchronizer.dataStore.getString("etag", null)))
                .let { response ->
                    when (response) {
                        is Response.Failure -> throw response.cause
                        is Response.ServiceError -> throw EntitlementSynchronizer.SyncException(response.error)
                        is Response.Success -> response.value
                    }
                }
                .let { tokenState ->
                    when (tokenState) {
                        is Authorized -> {
                            // The access token is stored only after syncEntitlements returns, so
                            // if the sync throws, the old etag stays for the next request.
                            synchronizer.syncEntitlements(tokenState.entitlements).also {
                                // Remember the etag of the received list for the next request
                                synchronizer.dataStore.edit {
                                    putString("etag", tokenState.accessToken)
                                }
                            }
                        }
                        // The anonymous case leaves the stored etag untouched.
                        Anonymous -> emptyList()
                    }
                }
                .let { Result.success(it) }
        }
    } catch (cancellation: CancellationException) {
        // Without this rethrow, the Throwable catch below would turn coroutine cancellation into
        // an ordinary failed Result.
        throw cancellation
    } catch (e: Throwable) {
        Result.failure(e)
    }
