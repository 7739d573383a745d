package platform

import certificates.CertificateCleaner
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

/**
 * The current platform's TLS helpers, taken from OkHttp's okhttp3.internal.platform.Platform.
 */
class ProtocolUtil private constructor(private val platform: okhttp3.internal.platform.Platform) {

  /** A CertificateCleaner backed by the platform's certificate chain cleaner for trustManager. */
  fun buildCertificateCleaner(trustManager: X509TrustManager): CertificateCleaner {
    val chainCleaner = platform.buildCertificateChainCleaner(trustManager)
    return object : CertificateCleaner() {
      override fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate> =
        chainCleaner.clean(chain, hostname)
    }
  }

  companion object {
    fun getPlatform(): ProtocolUtil = ProtocolUtil(okhttp3.internal.platform.Platform.get())
  }
}
