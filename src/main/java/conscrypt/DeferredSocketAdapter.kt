package conscrypt

import javax.net.ssl.SSLSocket

/**
 * A socket adapter chosen once the socket is known; the shape of OkHttp's
 * okhttp3.internal.platform.android.DeferredSocketAdapter under this package's names.
 */
class DeferredSocketAdapter {
  /** Tells which sockets an adapter serves and makes one for such a socket. */
  interface Factory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}
