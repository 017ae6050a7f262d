package app.navigation2

import java.io.IOException
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink

// Creates the parent directory of a file before a sink to it is opened.
class ParentPrefetchInterceptor(
    delegate: FileSystem,
) : ForwardingFileSystem(delegate) {
    @Throws(IOException::class)
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        // Runs before super.j so it always precedes opening the sink; skipped when c() returns
        // null.
        file.parent?.let { createDirectories(it) }
        return super.sink(file, mustCreate)
    }
}
