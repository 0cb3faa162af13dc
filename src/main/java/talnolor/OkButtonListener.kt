package talnolor

/** The OK button of a dialog that only tells something: it closes the dialog, as [DismissClickListener3] does. */
typealias OkButtonListener = DismissClickListener3
