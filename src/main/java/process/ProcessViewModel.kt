/*
 * Runs a background-removal model over a batch of projects on the default dispatcher and stores
 * each model output on its project as a mask bitmap. Progress is published as "done/total" text
 * through a state flow. A separate loop cycles a string of one to three dots, and the
 * channel-backed flow emits Idle once the count reaches the batch size. setProgress reads the list
 * stored by processBatch. reset and onCleared cancel the jobs in the view model's scope.
 */
package process

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ml.BackgroundRemover
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import app.project.Project

class ProcessViewModel(
    private val tfModel: () -> BackgroundRemover,
    private val imageProcessor: ImageProcessor
) : ViewModel() {

    companion object

    /**
     * Counts the projects finished in the current batch; setProgress writes it and the collector
     * compares it with the batch size to detect completion.
     */
    private var processedCount = 0

    private fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    private val stateChannel = Channel<ProcessState>()
    /**
     * The channel is created without a buffer, so each send suspends until a collector of this
     * flow receives the state.
     */
    val flow: Flow<ProcessState> = stateChannel.receiveAsFlow()

    sealed class ProcessState {
        object Idle : ProcessState()
    }

    private var projects = listOf<Project>()

    fun processBatch(projects: List<Project>) {
        this.projects = projects
        val dispatcher = getDefaultDispatcher()
        viewModelScope.launch(dispatcher) {
            // Projects are inferred and counted in order; with 3 projects the progress goes 1/3,
            // 2/3, 3/3, then the collector sends Idle and the progress resets to 0/3.
            projects.asFlow()
                .onEach { runInference(it) }
                .onEach { setProgress(processedCount + 1) }
                .buffer()
                .collect {
                    if (processedCount == projects.size) {
                        stateChannel.send(ProcessState.Idle)
                        resetProgress()
                    }
                }
        }
        // Cycles the trailing dots while processing runs
        viewModelScope.launch {
            while (true) {
                // The dots go ".", "..", "...", then back to ".", once every 500 ms.
                dotsFlow.value = if (dotsFlow.value.length >= 3) "." else "${dotsFlow.value}."
                delay(500)
            }
        }
    }

    private val progressFlow = MutableStateFlow("")
    val progress = progressFlow.asStateFlow()

    private fun resetProgress() {
        setProgress(0)
    }

    private fun setProgress(count: Int) {
        processedCount = count
        // For example, 2 done out of a batch of 5 gives "2/5".
        progressFlow.value = "$count/${projects.size}"
    }

    private val dotsFlow = MutableStateFlow(".")
    val dots = dotsFlow.asStateFlow()

    private fun runInference(project: Project) {
        val interpreter = tfModel()
        val tensorImage = TensorImage(DataType.FLOAT32).apply {
            load(project.previewBitmap)
        }
        val processedImage = imageProcessor.process(tensorImage)
        // loadBuffer on a fixed-size buffer needs the processed image to hold exactly 1×320×320×3
        // floats.
        val inputFeature0 = TensorBuffer.createFixedSize(intArrayOf(1, 320, 320, 3), DataType.FLOAT32)
        inputFeature0.loadBuffer(processedImage.buffer)

        val outputs = interpreter.process(inputFeature0)
        val outputFeature0 = outputs.outputFeature0AsTensorBuffer
        // A new model is obtained from tfModel for every project and closed once its output buffer
        // is taken.
        interpreter.close()
        val floats = outputFeature0.floatArray
        project.setMask(floats.toBitmap(320, 320))
    }

    private fun FloatArray.toBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Scales each score from 0..1 to 0..255 and clamps it, so 0.5 gives 127, 1.2 gives 255 and
        // -0.1 gives 0.
        val pixels = map { (it * 255).toInt().coerceAtMost(255).coerceAtLeast(0) }
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                // Scores are read row by row, and each one becomes the alpha of a blue pixel.
                bitmap.setPixel(x, y, Color.argb(pixel, 0, 0, 255))
            }
        }
        return bitmap
    }

    fun reset() {
        resetProgress()
        // Cancelling the scope's jobs stops both the inference job and the dots loop; the scope
        // itself stays open for the next batch.
        viewModelScope.coroutineContext.cancelChildren()
    }

    override fun onCleared() {
        reset()
        super.onCleared()
    }
}
