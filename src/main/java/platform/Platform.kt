package platform

/**
 * Platform checks, answered by OkHttp's okhttp3.internal.platform.Platform.
 */
object Platform {
  /** True when running on Android's runtime. */
  val isAndroid: Boolean
    get() = okhttp3.internal.platform.Platform.isAndroid
}
