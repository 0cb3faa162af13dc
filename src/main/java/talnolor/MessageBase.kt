package talnolor

/** An element of a message list (a message shown as its element type, or a group of messages). */
typealias MessageBase = MessageItem
