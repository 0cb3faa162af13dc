package de.talnolor.data

/** The line subscription (a PID filter on the push server: the line's node and its time window) under the name the push server client gives it. */
typealias PidPushAbo = LinePushAbo

/** A subscription whose request can ask for barrier-free connections, under the name the push server client gives it. */
typealias PushAboBaim = BarrierfreeRequestHolder

/** A subscription whose barrier-free choice the push subscription manager refreshes, under the name it gives it. */
typealias Subscription = BarrierfreeRequestHolder

/** A subscription with a weekday schedule in the timetable period, under the name the push server client gives it. */
typealias ScheduledPushAbo = PushAboInterface
