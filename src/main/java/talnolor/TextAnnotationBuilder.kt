package talnolor

internal class TextAnnotationBuilder(private val label: String, private val onClick: () -> Unit) :
	(SemanticsReceiver) -> Unit {
	override fun invoke(receiver: SemanticsReceiver) {

		// Sets label as the content description, then registers onClick as the click action.
		SemanticsSetters.setDescription(receiver, label)
		// registers the click callback as an unlabeled action
		receiver.set(SemanticsActionKeys.Click, LabeledAction(null, ClickAction(onClick)))
	}
}
