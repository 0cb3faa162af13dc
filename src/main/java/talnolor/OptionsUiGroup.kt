package talnolor

/** The options screen's UI group argument (de.talnolor.arguments.UI_GROUP) under the trip planner's name. */
typealias OptionsUiGroup = GroupOption
