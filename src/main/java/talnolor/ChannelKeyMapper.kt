package talnolor

class ChannelKeyMapper : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Builds the key as the entry kind name, a colon, then the state name.
        return StandbyUtil.join3(
            (input as HomeModule).entry.kind.name,
            ":",
            input.state.name
        )
    }
}
