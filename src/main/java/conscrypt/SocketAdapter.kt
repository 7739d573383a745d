package conscrypt

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Configures TLS features (ALPN and the like) on sockets of one TLS provider; the shape of OkHttp's
 * okhttp3.internal.platform.android.SocketAdapter under this package's names.
 */
interface SocketAdapter {
  /** Whether this adapter can configure sslSocket. */
  fun isSupported(sslSocket: SSLSocket): Boolean

  /** Whether the provider this adapter drives is available here. */
  fun isSupportedOnPlatform(): Boolean

  /** The protocol ALPN selected on sslSocket, or null. */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  /** The trust manager behind sslSocketFactory, or null when this adapter can't tell. */
  fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

  /** Whether getTrustManager can answer for sslSocketFactory. */
  fun isSupportedTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false

  fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
