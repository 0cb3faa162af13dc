package talnolor

public object ResultScreenFactory {
    @JvmStatic
    public fun createResultScreen(
        requestParams: ConnectionRequest2,
        flag: Boolean,
    ): TalnolorFragment<*> {
        // The flag selects the combined screen, which wraps the overview arguments in its own
        // bundle; otherwise the plain overview screen gets them directly.
        if (MainConfig.current.getBoolean("USE_UNIFIED_PLANNER", false)) {
            val screen = CombinedRequestResultScreen()
            val args = arrayOf(
                "CombinedRequestResultScreen.ARG_OVERVIEW_SCREEN_ARGS" to ConnectionOverviewScreen.Arguments.createArguments(
                    requestParams,
                    flag,
                    true,
                    null,
                    true,
                    true
                )
            )
            screen.arguments = BundleUtils.bundleOf(*args)
            return screen
        }
        // The third and fifth arguments are false here, whereas the combined screen passes true
        // for both.
        val bundle = ConnectionOverviewScreen.Arguments.createArguments(
            requestParams,
            flag,
            false,
            null,
            false,
            true
        )
        return ConnectionOverviewScreen().apply {
            arguments = bundle
        }
    }
}
