/*
 * A mosaic editor that reuses the graffiti drawing with another brush. The picture is shrunk by
 * block and scaled back up without filtering. Strokes paint that blocky copy, which lines up with
 * the picture, through a BitmapShader.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader

/** 马赛克: the finger paints the picture in coarse blocks where it passes. */
class PsMosaicActivity : PsGraffitiActivity() {
    override val editTitle = "马赛克"

    override fun brush(picture: Bitmap): Paint {
        // Example: 1200 wide gives a block of 40, a 30-pixel-wide thumbnail and 120-pixel strokes.
        // Narrow pictures still get blocks of at least 4 pixels.
        val block = maxOf(4, picture.width / 30)
        val small = Bitmap.createScaledBitmap(picture, maxOf(1, picture.width / block), maxOf(1, picture.height / block), true)
        val blocks = Bitmap.createScaledBitmap(small, picture.width, picture.height, false)
        return Paint().apply {
            shader = BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            strokeWidth = block * 3f
        }
    }

    companion object {
        fun start(context: Context, path: String) = open(context, PsMosaicActivity::class.java, path)
    }
}
