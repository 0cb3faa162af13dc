package talnolor

/** The model the board request's station name mapper belongs to. */
typealias LocationNameSource = RequestParamsViewModel
