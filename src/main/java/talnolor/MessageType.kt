package talnolor

/** Kind of a message: I(nformation), C(ritical), M(anagement announcement), or not given. */
enum class MessageType { UNDEFINED, I, C, M }
