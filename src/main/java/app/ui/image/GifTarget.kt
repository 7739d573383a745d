package app.ui.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Glide target that decodes the loaded bytes as a GIF and plays it on a GifImageView.
 * [loops] is the GIF's loop count: 0 plays it forever, 1 plays it once.
 */
class GifTarget(view: GifImageView, private val loops: Int) : CustomViewTarget<GifImageView, ByteArray>(view) {

    override fun onResourceReady(resource: ByteArray, transition: Transition<in ByteArray>?) {
        val gif = try {
            GifDrawable(resource)
        } catch (e: IOException) {
            onLoadFailed(null)
            return
        }
        gif.loopCount = loops
        view.setImageDrawable(gif)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
