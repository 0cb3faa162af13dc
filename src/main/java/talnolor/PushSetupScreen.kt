package talnolor

/**
 * Sets up a new push subscription: the push centre's add rows open it. No file holds its content.
 */
class PushSetupScreen : TalnolorFragment() {

    class Builder {
        fun show(navigation: TalnolorViewNavigation) {
            navigation.navigate(PushSetupScreen(), 7)
        }
    }
}
