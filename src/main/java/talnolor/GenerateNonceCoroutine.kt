/*
 * Suspends on nonceChannel until it hands over the next nonce bytes.
 */
package talnolor

object GenerateNonceCoroutine {
    suspend fun generateNonce() : ByteArray {
        return nonceChannel.receive()
    }
}
