package platform

import okhttp3.Protocol

/**
 * ALPN helpers, answered by OkHttp's okhttp3.internal.platform.Platform.
 */
object AlpnSupport {
  /** The ALPN names of protocols, leaving out HTTP/1.0, which ALPN does not name. */
  fun toProtocolNames(protocols: List<Protocol>): List<String> =
    okhttp3.internal.platform.Platform.alpnProtocolNames(protocols)
}
