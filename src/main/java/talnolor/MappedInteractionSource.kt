/*
 * Wraps an interaction flow and shifts press positions by mapping.delta before passing them
 * downstream. Each collect wraps the downstream collector. A press is replaced by a shifted copy,
 * and that copy is stored in mapping.pressedInteractions, which every collection shares. A
 * matching release or cancel removes that copy and refers to it, so downstream always sees the
 * same press object.
 */
package talnolor

class MappedInteractionSource(
    val upstream: FlowSource<UiInteraction>,
    val mapping: InteractionOffsetMapping,
) : FlowSource<UiInteraction> {
    override suspend fun collect(collector: FlowCollector<UiInteraction>) {
        upstream.collect(MappedInteractionCollector(collector, mapping))
    }

    class MappedInteractionCollector(
        val collector: FlowCollector<UiInteraction>,
        val mapping: InteractionOffsetMapping,
    ) : FlowCollector<UiInteraction> {
        override suspend fun emit(value: UiInteraction) {
            val mappedValue = when (value) {
                is PressEvent.Press -> {
                    val mappedPress = PressEvent.Press(value.pressPosition - mapping.delta)
                    mapping.pressedInteractions[value] = mappedPress
                    mappedPress
                }

                is PressEvent.Release -> mapping.pressedInteractions.remove(value.press)
                    ?.let { press ->
                        PressEvent.Release(press)
                    } ?: value

                is PressEvent.Cancel -> mapping.pressedInteractions.remove(value.press)
                    ?.let { press ->
                        PressEvent.Cancel(press)
                    } ?: value

                else -> value
            }
            collector.emit(mappedValue)
        }
    }
}
