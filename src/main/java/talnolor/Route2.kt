/*
 * Value object for a connection route, where equality and hash combine address, proxy and socket
 * address. toString shows only the socket address.
 */
package talnolor

import java.net.InetSocketAddress
import java.net.Proxy

public class Route2(public val address: Address2, public val proxy: Proxy, public val socketAddress: InetSocketAddress) {
    override fun equals(other: Any?): Boolean {
        if (other is Route2 && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress) return true
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal routes always produce the
        // same hash.
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
