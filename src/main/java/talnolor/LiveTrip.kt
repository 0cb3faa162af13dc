package talnolor

/** A location of the trip the user is on (my train), which the planner can take as its start. */
interface LiveTrip
