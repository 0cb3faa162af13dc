package talnolor

/**
 * Forces a reload of the line network, then refreshes map tiles.
 */
suspend fun LineNetworkScreen.refreshView() {
    LineNetworkOptions(forceRefresh = true).let { options ->
        LineNetworkLoader.load(requireContext(), options)
        MapTileRepository.refresh(requireContext())
    }
}
