package app.navigation2

import java.io.IOException
import rh.B_2
import rh.I_2
import rh.m_2
import rh.v_2

// Creates the parent directory of a file before a sink to it is opened.
class ParentPrefetchInterceptor(
    delegate: v_2,
) : m_2(delegate) {
    @Throws(IOException::class)
    override fun j(file: B_2, mustCreate: Boolean): I_2 {
        // Runs before super.j so it always precedes opening the sink; skipped when c() returns
        // null.
        file.c()?.let { a(it) }
        return super.j(file, mustCreate)
    }
}
