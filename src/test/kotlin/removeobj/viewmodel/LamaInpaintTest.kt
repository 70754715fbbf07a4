package removeobj.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The inpainting model the remove-object pack ships (its stand-in) fills the painted pixels from
 * their neighbours, fed the tensors RemoveObjectViewModel builds: a 512x512 normalized image and a
 * one-channel mask.
 */
@RunWith(RobolectricTestRunner::class)
class LamaInpaintTest {
    @Test
    fun paintedPixelsTakeTheColourAroundThem() {
        val context = RuntimeEnvironment.getApplication()
        val model = File(context.cacheDir, "lama_dilated.tflite")
        context.assets.open("assetpacks/lama_tflite_asset_pack/lama_dilated.tflite").use { input ->
            model.outputStream().use { input.copyTo(it) }
        }
        // A blue-grey photo with a red object in the middle, the object painted over in the mask.
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.rgb(40, 120, 200))
        for (y in 24 until 40) for (x in 24 until 40) photo.setPixel(x, y, Color.RED)
        val image = TensorImage(DataType.FLOAT32).apply { load(photo) }
        val input = ImageProcessor.Builder()
            .add(ResizeOp(512, 512, ResizeOp.ResizeMethod.BILINEAR))
            .add(NormalizeOp(0f, 255f))
            .build()
            .process(image)
            .buffer
        val mask = ByteBuffer.allocateDirect(512 * 512 * 4).order(ByteOrder.nativeOrder())
        for (y in 0 until 512) for (x in 0 until 512) mask.putFloat(if (x in 180 until 332 && y in 180 until 332) 1f else 0f)
        mask.rewind()
        val output = ByteBuffer.allocateDirect(512 * 512 * 3 * 4).order(ByteOrder.nativeOrder())

        Interpreter(model, Interpreter.Options()).runForMultipleInputsOutputs(arrayOf(input, mask), mapOf(0 to output))

        val result = TensorBuffer.createFixedSize(intArrayOf(1, 512, 512, 3), DataType.FLOAT32)
            .apply { loadBuffer(output) }
            .floatArray
        for ((x, y) in listOf(256 to 256, 190 to 300, 10 to 10)) {
            val i = (y * 512 + x) * 3
            assertEquals(40 / 255f, result[i], 1e-4f)
            assertEquals(120 / 255f, result[i + 1], 1e-4f)
            assertEquals(200 / 255f, result[i + 2], 1e-4f)
        }
    }
}
