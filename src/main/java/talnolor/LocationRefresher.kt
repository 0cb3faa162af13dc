/*
 * Fetches a ticket for one location and stores a copy carrying the fetched location in the shared
 * ref. It returns whether that succeeded, and a failed fetch leaves the ref null.
 */
package talnolor

import android.content.Context

import de.talnolor.data.history.SmartLocation

import kotlin.jvm.internal.Ref

 class LocationRefresher(
     val locationWithTicket: Ref.ObjectRef<SmartLocation?>,
     private val location: SmartLocation,
     private val context: Context
 ) : suspend () -> Boolean {

     override suspend fun invoke(): Boolean {
         locationWithTicket.element =
             LocationRepository.fetchTicket(location.location, context, true)
                 .getOrNull()
                 ?.let {
                     location.copy(location = it) }
         return locationWithTicket.element != null
     }
 }
