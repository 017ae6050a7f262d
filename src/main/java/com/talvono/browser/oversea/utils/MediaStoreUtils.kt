/*
 * Runs insertPicToAlbum on the IO dispatcher, so a suspending caller can add a picture file to the
 * album under a given name and get back the Uri it reports.
 */
package com.talvono.browser.oversea.utils

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaStoreUtils {

    suspend fun insertPic2Album(
        activity: FragmentActivity,
        source: File,
        desFileName: String,
    ): Uri? {
        return withContext(Dispatchers.IO) {
            insertPicToAlbum(desFileName, source, activity)
        }
    }

}
