package talnolor

import de.talnolor.maps.pojo.WalkCircleConf

/** The walk circles of a map configuration, under the name the configuration uses. */
typealias WalkCircles = WalkCircleConf
