package talnolor

/** The push channel store under the name the push start step calls it. */
typealias PushChannelRepository = ChannelStorage
