/*
 * Adapts TLS sockets backed by the Conscrypt provider. It recognizes these sockets, turns on
 * session tickets and sets ALPN protocol names during setup, and reads back the negotiated
 * application protocol. The companion factory lets callers defer creating an adapter until a
 * socket matches, which requires both Android and a Conscrypt socket.
 */
package conscrypt

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platform.AlpnSupport
import platform.Platform
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun isSupportedOnPlatform(): Boolean {
    return Platform.isAndroid
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Returns null for non-Conscrypt sockets rather than calling into Conscrypt.
    return if (isSupported(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }
  }

  override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
    return super.getTrustManager(sslSocketFactory)
  }

  override fun isSupportedTrustManager(sslSocketFactory: SSLSocketFactory): Boolean {
    return super.isSupportedTrustManager(sslSocketFactory)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Non-Conscrypt sockets are left untouched. For a match, the protocol list is converted to
    // ALPN name strings and passed as an array.
    if (isSupported(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket,
        AlpnSupport.toProtocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {
    fun getFactory(): DeferredSocketAdapter.Factory {
      return factory
    }

    /**
     * A single shared instance. matchesSocket also checks Platform.isAndroid, so a Conscrypt
     * socket off Android is not matched, and create ignores the socket and returns a fresh
     * adapter.
     */
    private val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Platform.isAndroid && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
