/*
 * Defines the WebSocket frame opcodes with their numeric codes and builds a private table that
 * maps each code back to its opcode.
 */
package talnolor

/**
 * Represents the possible opcodes of a WebSocket frame.
 */
internal enum class FrameOpcode(val code: Int) {

    TEXT(0x1),
    BINARY(0x2),
    CLOSE(0x8),
    PING(0x9),
    PONG(0xA),
    ;

    companion object {

        /**
         * Sized to the largest code plus one (11 slots); slot 0xA holds PONG, while codes without
         * an opcode, such as 3, hold null.
         */
        private val lookupTable =
            Array(
                values()
                    .maxBy { it.code }
                    .code + 1
            ) { code ->
                values()
                    .filter { it.code == code }
                    .singleOrNull()
            }

    }
}
