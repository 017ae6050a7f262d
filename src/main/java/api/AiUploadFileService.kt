/*
 * Sends files to the AI server as one multipart POST: each element of files is its own part, and
 * each params entry becomes a part named by its key.
 */
package api

import com.talvono.ai.core.network.model.AiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** The AI server's file upload, on its own call factory. */
interface AiUploadFileService {
    @Multipart
    @POST("api/v1/upload-file")
    suspend fun uploadFile(
        @Part files: List<MultipartBody.Part>,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Response<AiResponse>
}
