/*
 * Stand-in for the photo search service (Unsplash's API, which can't be reached here): a local HTTP
 * server (okhttp's MockWebServer) over a folder of sample images whose descriptions are listed in
 * its descriptions.txt (file name, tab, description). It answers GET /photos (the list) and
 * GET /search/photos?query= (the photos whose descriptions hold a word starting with each word of
 * the query, case-insensitive), both paged by page (from 1) and per_page, with the JSON that the
 * app's DTOs read; GET /files/NAME serves an image, which every photo's urls point at.
 */
package unsplash

import com.google.gson.Gson
import java.io.File
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object UnsplashStandIn {
    private class Entry(val file: File, val description: String) {
        val words = description.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
    }

    private var server: MockWebServer? = null

    /** The sample folder: stubs/unsplash/photos, seen from the repository root or a module. */
    fun defaultFolder(): File = listOf(File("stubs/unsplash/photos"), File("../stubs/unsplash/photos")).first { it.isDirectory }

    /** Starts the server once and sets the setting unsplash.url to its address, which it returns. */
    @Synchronized
    fun start(folder: File = defaultFolder()): String {
        server?.let { return it.url("/").toString() }
        val entries = File(folder, "descriptions.txt").readLines().filter { '\t' in it }
            .map { Entry(File(folder, it.substringBefore('\t')), it.substringAfter('\t')) }
        val started = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(this@apply, entries, request)
            }
            start()
        }
        server = started
        return started.url("/").toString().also { System.setProperty("unsplash.url", it) }
    }

    private fun answer(server: MockWebServer, entries: List<Entry>, request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        if (path.startsWith("/files/")) {
            val entry = entries.firstOrNull { it.file.name == path.removePrefix("/files/") } ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(entry.file.readBytes()))
        }
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        val perPage = url.queryParameter("per_page")?.toIntOrNull() ?: 10
        fun pageOf(list: List<Entry>) = list.drop((page - 1) * perPage).take(perPage).map { json(server, it) }
        val body: Any = when (path) {
            "/photos" -> pageOf(entries)
            "/search/photos" -> {
                val query = url.queryParameter("query").orEmpty().lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
                val found = entries.filter { e -> query.isNotEmpty() && query.all { q -> e.words.any { it.startsWith(q) } } }
                mapOf("total" to found.size, "total_pages" to (found.size + perPage - 1) / perPage, "results" to pageOf(found))
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))
    }

    private fun json(server: MockWebServer, entry: Entry): Map<String, Any> {
        val address = server.url("/files/${entry.file.name}").toString()
        val image = ImageIO.read(entry.file)
        return mapOf("id" to entry.file.nameWithoutExtension, "width" to image.width, "height" to image.height,
            "description" to entry.description, "urls" to mapOf("raw" to address, "regular" to address, "thumb" to address))
    }
}
