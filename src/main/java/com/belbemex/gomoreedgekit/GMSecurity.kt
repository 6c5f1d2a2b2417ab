/*
 * Encrypts strings with an RSA public key chosen by build type and decrypts byte arrays with the
 * same key. publicKey strips the PEM header and footer from the debug or release key text,
 * Base64-decodes the rest as an X.509 key spec and builds a new PublicKey on every call, so
 * nothing is cached. rsaEncrypt sends UTF-8 bytes through PKCS#1 v1.5 padding and returns
 * single-line Base64, while rsaDecrypt takes raw cipher bytes and returns a String.
 */
package com.belbemex.gomoreedgekit

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

internal object GMSecurity {
    private const val DEBUG_KEY = "-----BEGIN PUBLIC KEY-----MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAwrmIxkAygNRz85OtxXAsEQv7NbR/bI/T918fJ7ldgZl6KlFsk6WxJYVnoD69EB1iyyU3xvFf5C6jMtsL/Wq8a3vkyKH6G678rt+xM6zcoc3s0AvdynRiJ+JS/rq9DNnPVuQcR9VdhhzPBzATtGlBwaKsMg+RlYmxmOc8c0CC7zRRORrsuVqMx6gqlS60MKZZwq6U4/R6PlyB+mIm163Z/lQNBrywy2szrVlVWQL4ddXbpzGZDTAsv1/+Hwt9cmmR0Ct6GWBKazFCCWfXWt1zbpK486KmAJ77GgVDzY5GqWpDKhw3NL5E1HOJc751c5Hg7BeDYvtsc6FCB1tZ3u1DtnqoBYYWkVeI6cqLyX7qAOIyWKNbvwDPECAFS2FpYbXKrlO0jmrfdc1FOhaQMYaeT2grE+LdYizTcU+/zXBVar7/jQ5lQmE2AQrFZxX5vTlXbKfCwMvswDXvVPbnRXptyLvsoH94/jIWIpedPR3tYObu26rmyytjul8WRaWUmZgce6pc5u5tDp3s8RnmjuJEQf50mXyZGCNJhlAefTSEQT+8l23PZd3KuvyhgcYX6f0okP0aTnFINk2JJywq4Sx4Fn62REDSK5xzhNP4fAcDypUsy4rhP5SIO7vJ3UcOUsxCq0+Xm8YQ4O1DHMMxJAs5TfSn55KZWGknsAe96pd/tbUCAwEAAQ==-----END PUBLIC KEY-----"
    private const val RELEASE_KEY = " -----BEGIN PUBLIC KEY-----MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAu6/f5ZMbc81txam6DFQxQXg2NtWDZJLx0ZEXS5lox5svwkJYcaoA3WGlfCxAB9zFuzkIs51DV9AiXUp2N3RDdLU5fh+uoybKfCUjPxRrVShYI32nrA5Zh85gKbuPPWiNssSs6fEkF/kaAccb1brhj5LDcDpZiDjXJ2Qn38TVAW2wiArFr6ss0WTir3o82YoNt+w8780g0OyldvKK/1h6xDTkP52sao85xW3Ysj7d9/UE5HjmY+sT9xpQKeAdEu68xrK8+Y2x7iDAdpONP4LuzlitRRYbaKIeSRYi8WfjZfqp+5HlLiGm1Y6nFStnF4122Uuo4OxdV49UE6D27Eqv1DIoBAzHqGefPBmpU6JHutI9P7+u0XuEclIOu0isdrnJONmD7t3KpJSAOA5P6xqkyNVLR39clGHfA75gibwuLLwL6DwyMOSIN4R+2mlmXbd4tezrD1SeMPKUUinDYHOOXObiSd4xOQYVC1ilUdHs1AqR3Q4+ZFzzwQ8Fuicw3e7hHzM/O0+MfgcbTc/LmDkasBtxECrwYa4B3QvogI0SAq6KZCU/hgHuiDufRpqJnW4NBBBMMA3OccGPz7gdUUDd2iLJVe6IZKikpOSY1n01nHyqoSZT7vlXCpSvbepJ0gqnLfdwkIidjoteUDiOwhlt0RyyQsSweFNMlqhVYYRNta0CAwEAAQ==-----END PUBLIC KEY-----"

    const val DEBUG_KEY_TAG = "629446e5626c6"
    const val RELEASE_KEY_TAG = "629734ac44bc8"

    private const val RSA = "RSA"
    private const val RSA_CIPHER_ALGORITHM = "RSA/None/PKCS1Padding"
    private val CHARSET = Charset.forName("UTF-8")

    private fun publicKey(): PublicKey {
        // BuildConfig.DEBUG picks the key on each call, so debug and release builds encrypt for
        // different keys.
        val publicKey = (if (BuildConfig.DEBUG) DEBUG_KEY else RELEASE_KEY)
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
        return KeyFactory.getInstance(RSA)
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
    }

    /**
     * This encrypts one block only: doFinal throws when the UTF-8 input is longer than the modulus
     * length in bytes minus 11, the PKCS#1 v1.5 padding limit.
     */
    fun String.rsaEncrypt(): String {
        val cipher = Cipher.getInstance(RSA_CIPHER_ALGORITHM).apply {
            init(Cipher.ENCRYPT_MODE, publicKey())
        }
        return Base64.encodeToString(cipher.doFinal(toByteArray(CHARSET)), Base64.NO_WRAP)
    }

    /**
     * Takes raw bytes, not Base64, so the output of rsaEncrypt has to be Base64-decoded first;
     * Kotlin's String(ByteArray) decodes the result as UTF-8.
     */
    fun ByteArray.rsaDecrypt() =  String(Cipher.getInstance(RSA_CIPHER_ALGORITHM).run {
            init(Cipher.DECRYPT_MODE, publicKey())
            doFinal(this@rsaDecrypt)
        })
}
