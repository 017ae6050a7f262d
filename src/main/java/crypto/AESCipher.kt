package crypto

import android.content.pm.PackageManager
import android.util.Base64
import com.talvono.browser.oversea.base.AppGlobals
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the statistics requests: the ciphertext travels as Base64 text (it is put into URLs and
 * bodies as a string). The code carries no key, so it is read from the application's meta-data
 * "aes_key" (16, 24 or 32 characters), as SmUtil reads its keys.
 */
object AESCipher {

    private fun key(): SecretKeySpec {
        val context = AppGlobals.applicationContext
        val text = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("aes_key").orEmpty()
        return SecretKeySpec(text.toByteArray(Charsets.UTF_8), "AES")
    }

    /** Encrypts [data] and returns the Base64 text of the ciphertext as bytes. */
    fun encryptWithAES(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key())
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP)
    }

    /** Decrypts the Base64 text [data] and returns the plain bytes. */
    fun decryptWithAES(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key())
        return cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
    }
}
