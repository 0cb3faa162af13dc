package talnolor

/** Maps a controller to the simple name of its class */
internal val ControllerNameMapper: (WorkConstraintController<*>) -> String = { (it)::class.java.simpleName }
