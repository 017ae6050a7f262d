// Stand-in for Mozilla Android Components lib-publicsuffixlist (mozilla.components.lib.publicsuffixlist):
// registrable domains, answered here from OkHttp's bundled public suffix database.
package mozilla.components.lib.publicsuffixlist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class PublicSuffixList @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    private fun url(domain: String) = "http://$domain/".toHttpUrlOrNull()

    fun isPublicSuffix(domain: String): Deferred<Boolean> = scope.async {
        val u = url(domain)
        u != null && u.topPrivateDomain() == null
    }

    fun getPublicSuffixPlusOne(domain: String): Deferred<String?> = scope.async { url(domain)?.topPrivateDomain() }

    fun getPublicSuffix(domain: String): Deferred<String?> = scope.async {
        url(domain)?.topPrivateDomain()?.substringAfter('.')
    }

    fun stripPublicSuffix(domain: String): Deferred<String> = scope.async {
        val suffix = url(domain)?.topPrivateDomain()?.substringAfter('.')
        if (suffix == null || suffix == domain) domain else domain.removeSuffix(".$suffix")
    }

    /**
     * This stub does nothing here, whereas the library's prefetch loads the suffix list in the
     * background so later lookups need not wait for it.
     */
    fun prefetch(): Deferred<Unit> = scope.async { }
}
