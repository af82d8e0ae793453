/*
 * Both directions derive the AES key the same way, through secretKey and sha256, so text encrypted
 * with one key string decrypts only with that same string. The IV travels in front of the cipher
 * text, which is why decrypt splits the decoded bytes at 16 and no state is stored between calls.
 * Each IV is freshly random, so encrypting the same text twice gives different output.
 */
package app.crypto

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the settings values and the key of the video player's encrypted cache. A text key of any
 * length is turned into a 256-bit AES key by SHA-256. encrypt gives Base64 of a random 16-byte IV
 * followed by the AES/CBC/PKCS5 cipher text; decrypt reverses it and throws on text that encrypt
 * did not make with the same key.
 */
object StringCipher {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    /**
     * Gives Java code the object as StringCipher.instance.
     */
    @JvmField
    val instance: StringCipher = this

    /** The 16-byte key of the video player's cache. */
    @JvmField
    val key: ByteArray = sha256(StringCipher::class.java.name).copyOf(16)

    fun encrypt(text: String, key: String): String {
        val iv = ByteArray(IV_SIZE)
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), IvParameterSpec(iv))
        // A 5-byte text pads to one 16-byte block, so the output has 16 + 16 = 32 bytes, which is
        // 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(text: String, key: String): String {
        val data = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Text that decodes to fewer than 16 bytes throws here, since no IV can be read.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), IvParameterSpec(data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }

    /**
     * SHA-256 always gives 32 bytes, so every key string becomes an AES-256 key.
     */
    private fun secretKey(key: String): SecretKeySpec = SecretKeySpec(sha256(key), "AES")

    private fun sha256(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}
