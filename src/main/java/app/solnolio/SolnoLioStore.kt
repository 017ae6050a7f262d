/*
 * Persists engine session state as JSON, one AtomicFile per url key, in a subdirectory of the
 * files directory. That directory is resolved lazily from context on first access. A store built
 * with the no-argument constructor needs context set before then, or the lookup throws.
 */
package app.solnolio

import android.content.Context
import android.util.AtomicFile
import android.util.JsonWriter
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSessionState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException

class SolnoLioStore {

    var context: Context? = null

    var engine: Engine? = null

    // Lazy files directory, resolved from the context on first use.
    val filesDirLazy: Any

    constructor(context: Context, engine: Engine) {
        this.context = context
        this.engine = engine
        filesDirLazy = lazy {
            this.context!!.filesDir
        }
    }

    // Used by StoreHolder; context and engine stay unset.
    constructor() {
        filesDirLazy = lazy {
            this.context!!.filesDir
        }
    }

    fun delete(url: String) {
        getFile(url).delete()
    }

    @Suppress("UNCHECKED_CAST")
    fun getFile(url: String): AtomicFile {
        val filesDir = (filesDirLazy as Lazy<File>).value
        // mkdirs runs on every lookup so the directory exists before use, and url becomes the file
        // name as given.
        val storeDir = File(filesDir, "mozac.feature.solnolio").apply { mkdirs() }
        val storeFile = File(storeDir, url)
        return AtomicFile(storeFile)
    }

    fun write(
        url: String,
        state: EngineSessionState
    ) = getFile(url).run {
        var stream: FileOutputStream? = null
        try {
            stream = startWrite()
            val writer = stream.buffered().bufferedWriter()
            JsonWriter(writer)
                .apply { state.writeTo(this) }
                .apply {
                    flush()
                    writer.flush()
                }
            // finishWrite commits the content; on IOException or JSONException, failWrite discards
            // it and write returns false.
            finishWrite(stream)
            true
        } catch (e: IOException) {
            failWrite(stream)
            false
        } catch (e: JSONException) {
            failWrite(stream)
            false
        }
    }
}
