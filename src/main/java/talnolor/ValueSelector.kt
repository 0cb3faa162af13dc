package talnolor

class ValueSelector : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Throws ClassCastException if given anything but TalnolorRequestParams.
        return (o as TalnolorRequestParams).startLocation
    }
}
