package crypto

import android.content.pm.PackageManager
import android.util.Base64
import com.talvono.browser.oversea.base.AppGlobals
import com.tencent.kona.crypto.KonaCryptoProvider
import com.tencent.kona.crypto.spec.SM2PrivateKeySpec
import com.tencent.kona.crypto.spec.SM2PublicKeySpec
import java.security.KeyFactory
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * SM4 encryption and SM2 signatures over the Kona provider. The code carries no keys, so they are
 * read as hex from the application's meta-data "sm4_key", "sm2_private_key", "sm2_public_key".
 */
class SmUtil {

    companion object {
        val sm2PrivateKey: String get() = metaData("sm2_private_key")

        private val provider = KonaCryptoProvider()

        private fun metaData(name: String): String = AppGlobals.applicationContext.let {
            it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(name).orEmpty()
        }

        private fun hex(text: String): ByteArray = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    private fun sm4(mode: Int): Cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", provider)
        .apply { init(mode, SecretKeySpec(hex(metaData("sm4_key")), "SM4")) }

    fun encryptBySm4(text: String): ByteArray? =
        runCatching { sm4(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()) }.getOrNull()

    fun decryptBySm4(base64: String): String? =
        runCatching { String(sm4(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.NO_WRAP))) }.getOrNull()

    fun signBySm2(text: String, privateKey: String): String? = runCatching {
        val key = KeyFactory.getInstance("SM2", provider).generatePrivate(SM2PrivateKeySpec(hex(privateKey)))
        val signature = Signature.getInstance("SM2", provider).apply { initSign(key); update(text.toByteArray()) }
        Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }.getOrNull()

    fun verifyBySm2(text: String, sign: String): Boolean = runCatching {
        val key = KeyFactory.getInstance("SM2", provider).generatePublic(SM2PublicKeySpec(hex(metaData("sm2_public_key"))))
        Signature.getInstance("SM2", provider).apply { initVerify(key); update(text.toByteArray()) }
            .verify(Base64.decode(sign, Base64.NO_WRAP))
    }.getOrNull() ?: false
}
