package com.talvono.browser.oversea.base.data.datasource

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import secrets.Secrets

/** AES with the key the code holds in [Secrets.bytes]; null when it fails. */
private fun aes(mode: Int): Cipher =
    Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(Secrets.bytes, "AES")) }

fun Secrets.encryptByAes(text: String): ByteArray? =
    runCatching { aes(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()) }.getOrNull()

/** The response body is Base64 text of the encrypted bytes. */
fun Secrets.decryptResponse(body: String): String? =
    runCatching { String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.decode(body, Base64.NO_WRAP))) }.getOrNull()
