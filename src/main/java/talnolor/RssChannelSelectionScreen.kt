package talnolor

/**
 * Chooses the news channels to get push messages for. No file holds its content.
 */
class RssChannelSelectionScreen : TalnolorFragment()
