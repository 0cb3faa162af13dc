package talnolor

/**
 * An event at a place, as the event search's answer (EventLocGeoPosResult) and the location
 * details (RouteResult) list them: the HCI model's [HCIEventLocation], which holds its members
 * (the event's index in the common events, its place's index in the common locations, its day and
 * its start time).
 */
typealias EventLocation = HCIEventLocation
