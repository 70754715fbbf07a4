/*
 * Erases a masked region from an image with a TFLite model and reports progress to the UI through
 * a one-shot event channel and state flows. loadData runs first so the repository can fetch the
 * model file. removeObject then feeds a 512x512 image and a one-channel mask to a fresh
 * interpreter and decodes the output tensor to a bitmap. That bitmap is scaled back to the source
 * size and pasted over the original only where the mask is opaque. Events arrive as IN_PROGRESS,
 * then either FAILED or RemoveObjDone followed by DONE.
 */
package removeobj.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.set
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imaging.CvImageUtils
import app.lama.LamaModelRepository
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import status.ProcessStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import mask.MaskResult

class RemoveObjectViewModel(
    private val lamaTFLiteRepository: LamaModelRepository,
) : ViewModel() {
    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the event,
     * and receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<UiEvent>()

    val eventsFlow: Flow<UiEvent> = events.receiveAsFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * loadData replaces both of these with the repository's flows, so a reference read before that
     * keeps the initial flow, which never changes.
     */
    var packInstallStatus: StateFlow<AssetPackInstallStatus> =
        MutableStateFlow(AssetPackInstallStatus.NOT_INSTALLED)
    var progress: StateFlow<Int> = MutableStateFlow(0)

    /**
     * Starts true, takes the download result in loadData, and is cleared by dismissReady.
     */
    private val _ready = MutableStateFlow(true)
    val readyFlow: StateFlow<Boolean> = _ready.asStateFlow()

    private val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    sealed class UiEvent {
        data class RemoveObjDone(val image: Bitmap) : UiEvent()
        data class Status(val removeObjStatus: ProcessStatus) : UiEvent()
        data object NavigateToRemoveObj : UiEvent()
    }

    /**
     * DST_IN keeps the model output only where the mask has alpha. A mask alpha of 0 leaves the
     * source pixel, 255 shows the output pixel, and 128 gives about an even mix. All three bitmaps
     * are drawn unscaled at 0,0, so they must share dimensions to line up.
     */
    private fun blendMask(source: Bitmap, mask: Bitmap, inpaintedImage: Bitmap): Bitmap {
        val result = createBitmap(source.width, source.height)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            isFilterBitmap = true
        }
        canvas.drawBitmap(source, 0f, 0f, paint)

        val maskedResult = createBitmap(inpaintedImage.width, inpaintedImage.height)
        val maskedResultCanvas = Canvas(maskedResult)
        maskedResultCanvas.drawBitmap(inpaintedImage, 0f, 0f, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        maskedResultCanvas.drawBitmap(mask, 0f, 0f, paint)
        paint.xfermode = null

        canvas.drawBitmap(maskedResult, 0f, 0f, paint)
        return result
    }

    /**
     * A missing model file gives null. runInpainting then throws, and removeObject sends FAILED.
     */
    private fun createInterpreter(): Interpreter? {
        val file = lamaTFLiteRepository.getModelFile() ?: return null
        val options = Interpreter.Options()
        options.setNumThreads(4)
        return Interpreter(file, options)
    }

    private fun runInpainting(dataImage: MaskResult): Bitmap? {
        // lama model to inference
        val tfliteLamaInference = createInterpreter() ?: throw IllegalStateException("LaMa model file missing")

        val inShapeWidth = 512
        val inShapeHeight = 512

        // 512 × 512 pixels × 3 channels × 4 bytes per float comes to 3,145,728 bytes.
        val inputBuffer = ByteBuffer
            .allocateDirect(1 * inShapeWidth * inShapeHeight * 3 * 4)
            .order(ByteOrder.nativeOrder())

        // NormalizeOp(0, 255) computes (v − 0) / 255, so pixel 255 becomes 1.0 and pixel 0 becomes
        // 0.0.
        val imageProcessor = ImageProcessor.Builder()
            .add(ResizeOp(inShapeWidth, inShapeHeight, ResizeOp.ResizeMethod.BILINEAR))
            .add(NormalizeOp(0f, 255f))
            .build()

        val tensorImage = TensorImage(DataType.FLOAT32)
        tensorImage.load(dataImage.image)
        val imageBuffer = imageProcessor.process(tensorImage)
        // Rewinding lets the interpreter read from the start of the buffer instead of from the
        // position where put stopped.
        inputBuffer.put(imageBuffer.buffer).rewind()

        val maskBuffer = ByteBuffer.allocateDirect(
            1 * inShapeWidth * inShapeHeight * 1 * 4,
        ).order(ByteOrder.nativeOrder())

        val resizedMask = dataImage.mask.scale(inShapeWidth, inShapeHeight)

        val intValues = IntArray(inShapeWidth * inShapeHeight)
        resizedMask.getPixels(
            intValues,
            0, inShapeWidth,
            0, 0, inShapeWidth, inShapeHeight,
        )

        // Only the red channel feeds the model, while blendMask uses the mask's alpha. Pixels are
        // written row by row, giving 262,144 floats (1,048,576 bytes).
        for (value in intValues) {
            val r = Color.red(value)
            maskBuffer.putFloat(r / 255f)
        }
        maskBuffer.rewind()

        // output buffer
        val outputBuffer = ByteBuffer.allocateDirect(
            1 * inShapeWidth * inShapeHeight * 3 * 4,
        ).order(ByteOrder.nativeOrder())

        // run inference
        val inputs = arrayOf(inputBuffer, maskBuffer)
        val outputs = mapOf(0 to outputBuffer)

        // The array order must match the model's input indices, with the image at 0 and the mask
        // at 1.
        try {
            tfliteLamaInference.runForMultipleInputsOutputs(inputs, outputs)
        } catch (e: Exception) {
            // A failed run closes the interpreter too, before the error goes on.
            tfliteLamaInference.close()
            throw e
        }
        outputBuffer.rewind()

        // Extract the segmentation result
        val outputShape = intArrayOf(1, inShapeWidth, inShapeHeight, 3)
        val outputTensor = TensorBuffer.createFixedSize(outputShape, DataType.FLOAT32)
        outputTensor.loadBuffer(outputBuffer)

        // Close the interpreter and release resources
        tfliteLamaInference.close()
        // The 512x512 result is scaled back to the original size, so it lines up with the
        // full-size source and mask inside blendMask.
        return blendMask(
            inpaintedImage = CvImageUtils.resizeBitmap(
                outputTensor.outputToBitmap(),
                dataImage.image.width,
                dataImage.image.height,
            ),
            source = dataImage.image,
            mask = dataImage.mask,
        )
    }

    /**
     * The tensor is interleaved RGB floats read in row-major order, matching the y-outer, x-inner
     * loop. Each value is multiplied by 255, truncated and clamped, so 0.5 becomes 127 and 1.2
     * becomes 306, clamped to 255.
     */
    private fun TensorBuffer.outputToBitmap(): Bitmap {
        val inputs = floatArray
        val result = createBitmap(512, 512)
        var index = 0
        for (y in 0 until 512) {
            for (x in 0 until 512) {
                val r = inputs[index++]
                val g = (inputs[index++] * 255).toInt()
                val b = (inputs[index++] * 255).toInt()

                val a = 255
                result[x, y] = Color.argb(
                    a,
                    (r * 255).toInt().coerceIn(0, 255),
                    g.coerceIn(0, 255),
                    b.coerceIn(0, 255),
                )
            }
        }
        return result
    }

    /**
     * If inference throws, FAILED is sent from inside withContext and null ends the launch. In
     * that case RemoveObjDone and DONE are never sent.
     */
    fun removeObject(dataImage: MaskResult) {
        viewModelScope.launch(ioDispatcher) {
            events.send(UiEvent.Status(ProcessStatus.IN_PROGRESS))
            val removedObj = withContext(ioDispatcher) {
                try {
                    runInpainting(dataImage)
                }catch (e: Exception) {
                    e.printStackTrace()
                    events.send(UiEvent.Status(ProcessStatus.FAILED))
                    return@withContext null
                }
            } ?: return@launch
            events.send(UiEvent.RemoveObjDone(removedObj))
            events.send(UiEvent.Status(ProcessStatus.DONE))
        }
    }

    fun dismissReady() {
        this._ready.value = false
    }

    /**
     * The flows are swapped at once, without waiting for the download. Only the ready flag waits
     * for downloadModel's result.
     */
    fun loadData() {
        viewModelScope.launch(ioDispatcher) {
            val lamaDeferred = async {
                return@async lamaTFLiteRepository.downloadModel()
            }
            packInstallStatus = lamaTFLiteRepository.installStatus
            progress = lamaTFLiteRepository.progress
            _ready.value = lamaDeferred.await()
        }
    }

    companion object
    /**
     * Because send waits for a collector, loading stays true until the UI has received the
     * navigation event.
     */
    fun onRemoveObject() {
        viewModelScope.launch {
            _loading.value = true
            events.send(UiEvent.NavigateToRemoveObj)
            _loading.value = false
        }
    }
}
