/*
 * Obtains and checks an SDK key from a remote key service through form-encoded POST calls keyed by
 * client id and uuid. A shared lazy OkHttp client backs two Retrofit interfaces. One interface
 * targets the key service, which uses a QA host in debug builds. The other targets a world-time
 * service. In the RSA flow, the current unix time is fetched first and sealed with the client id
 * and uuid into an RSA-encrypted request. The returned key is then decrypted and its embedded
 * signing fingerprints are compared with an installed package's certificates. A server status of 0
 * means success throughout.
 */
package com.belbemex.gomoreedgekit

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

internal object GMSaaS {

	/**
	 * Created on first use and shared by both Retrofit instances, so both use the same connection
	 * retry and the same 300-second connect, write and read timeouts.
	 */
	private val mOkHttpClient: OkHttpClient by lazy {
		OkHttpClient.Builder().apply {
			retryOnConnectionFailure(true)
			connectTimeout(300, TimeUnit.SECONDS)
			writeTimeout(300, TimeUnit.SECONDS)
			readTimeout(300, TimeUnit.SECONDS)
		}.build()
	}

	/**
	 * Moshi parses the responses, and the coroutine call adapter lets each endpoint return a
	 * Deferred that callers await.
	 */
	private val mCloudInterface: APIInterface by lazy {

		val moshi = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()

		val retrofit = Retrofit.Builder()
			.addConverterFactory(MoshiConverterFactory.create(moshi))
			.addCallAdapterFactory(CoroutineCallAdapterFactory())
			.baseUrl(if (BuildConfig.DEBUG) "https://sdk-api.qa.vendor.example/api/sdk/" else "https://sdk-api.vendor.example/api/sdk/")
			.client(mOkHttpClient)
			.build()

		retrofit.create(APIInterface::class.java)
	}

	/**
	 * Only retrieveWorldTimeAsync is called through this instance; only the unixtime field of its
	 * response is read.
	 */
	private val mWorldTimeCloudInterface: APIInterface by lazy {

		val moshi = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()

		val retrofit = Retrofit.Builder()
			.addConverterFactory(MoshiConverterFactory.create(moshi))
			.addCallAdapterFactory(CoroutineCallAdapterFactory())
			.baseUrl("https://worldtimeapi.org/")
			.client(mOkHttpClient)
			.build()

		retrofit.create(APIInterface::class.java)
	}

	interface APIInterface {
		@FormUrlEncoded
		@POST("verify")
		fun verifyGoMoreKeyAsync(@FieldMap param: Map<String, String>): Deferred<CloudResponse.VerifyJsonResponse>

		@FormUrlEncoded
		@POST("key/get")
		fun retrieveGoMoreKeyAsync(@FieldMap param: Map<String, String>): Deferred<CloudResponse.VerifyJsonResponse>

		@FormUrlEncoded
		@POST("key/validate")
		fun validateGoMoreKeyAsync(@FieldMap param: Map<String, String>): Deferred<CloudResponse.VerifyJsonResponse>

		@FormUrlEncoded
		@POST("key/rsa")
		fun retrieveGoMoreRSAAsync(
			@FieldMap param: Map<String, String>
		): Deferred<GMSaaS.CloudResponse.GoMoreRSAResponse>

		@FormUrlEncoded
		@POST("init")
		fun validateGoMoreRSAAsync(
			@FieldMap param: Map<String, String>
		): Deferred<GMSaaS.CloudResponse.GoMoreRSAResponse>

		@GET("api/timezone/Asia/Taipei")
		fun retrieveWorldTimeAsync(): Deferred<GMSaaS.CloudResponse.WorldTimeResponse>
	}

	class CloudResponse {
		/**
		 * When a field is absent from the JSON, its default applies, so a missing status stays
		 * -9999 and is treated as failure by every caller.
		 */
		@JsonClass(generateAdapter = true)
		class VerifyJsonResponse(
			@Json(name = "status") val status: Int = -9999,
			@Json(name = "sdk_key") val key: String = ""
		)

		@JsonClass(generateAdapter = true)
		class WorldTimeResponse(
			@Json(name = "unixtime") val unixtime: Int = -9999
		)

		@JsonClass(generateAdapter = true)
		class GoMoreRSARequest(
			@Json(name = "client_id") val client_id: String = "",
			@Json(name = "uuid") val uuid: String = "",
			@Json(name = "timestamp") val timestamp: Int = -9999
		) {
			internal fun toEncryptJson(context: Context): String {
				val moshi = Moshi.Builder()
					.add(KotlinJsonAdapterFactory())
					.build()
				val GoMoreJsonScheme = moshi.adapter(GoMoreRSARequest::class.java)
				// The JSON string is encrypted by GMSecurity's rsaEncrypt extension, which is
				// brought into scope by with; the result becomes the "key" form field.
				return with(GMSecurity) { GoMoreJsonScheme.toJson(this@GoMoreRSARequest).rsaEncrypt() }
			}
		}

		@JsonClass(generateAdapter = true)
		class GoMoreRSAResponse(
			@Json(name = "status") val status: Int = -9999,
			@Json(name = "key") val key: String = ""
		)

		/**
		 * This is the JSON payload recovered from a key by decryptKey. compareSHA256 uses
		 * packageName and the two fingerprints, and requestGoMoreRSAValidate uses clientID and
		 * uuid.
		 */
		@JsonClass(generateAdapter = true)
		class GoMoreEncryptContent(
			@Json(name = "client_id") val clientID: String = "",
			@Json(name = "uuid") val uuid: String = "",
			@Json(name = "date_time") val datetime: String = "",
			@Json(name = "package_name") val packageName: String = "",
			@Json(name = "release_key") val releaseSHA256: String = "",
			@Json(name = "debug_key") val debugSHA256: String = ""
		) {
			override fun toString(): String {
				return "GoMoreEncryptContent(clientID=" + clientID + ", uuid=" + uuid + ", datetime=" + datetime +
					", packageName=" + packageName + ", releaseSHA256=" + releaseSHA256 + ", debugSHA256=" +
					debugSHA256 + ")"
			}
		}
	}

	//驗證有效性
	internal suspend fun requestGoMoreKeyVerify(clientID: String, uuid: String, key: String): Boolean {

		val request = mutableMapOf<String, String>()
		request["client_id"] = clientID
		request["uuid"] = uuid
		request["sdk_key"] = key
		// Only the verify call sends this extra type field; the validate call sends the same
		// fields without it.
		request["type"] = "android_fitness"

		val response = mCloudInterface.verifyGoMoreKeyAsync(request).await()

		// Any status other than 0, including the -9999 default, gives false.
		return if (response.status == 0) {
			true
		} else {
			false
		}
	}

	//取得key
	internal suspend fun requestGoMoreKeyRetrieve(clientID: String, uuid: String): String? {
		val request = mutableMapOf<String, String>()
		request["client_id"] = clientID
		request["uuid"] = uuid

		val response = mCloudInterface.retrieveGoMoreKeyAsync(request).await()

		// The key is returned only when status is 0; in every other case null is returned.
		return if (response.status == 0) {
			response.key
		} else {
			null
		}
	}

	//驗證key
	internal suspend fun requestGoMoreKeyValidate(clientID: String, uuid: String, key: String): Boolean {
		val request = mutableMapOf<String, String>()
		request["client_id"] = clientID
		request["uuid"] = uuid
		request["sdk_key"] = key

		val response = mCloudInterface.validateGoMoreKeyAsync(request).await()

		return if (response.status == 0) {
			true
		} else {
			false
		}
	}

	/**
	 * Steps run in order: world time, encrypted request, POST, then a fingerprint check. The
	 * callback gets the status and key on success, 90000 and an empty key when the fingerprint
	 * does not match, or the server status with an empty key otherwise.
	 */
	internal suspend fun requestGoMoreRSARetrieve(
		context: Context, clientID: String, uuid: String, callbacks: (Int, String) -> Unit
	) {
		val request = mutableMapOf<String, String>()

		// If an await throws, the exception leaves this function and callbacks is never invoked.
		val responseTimestamp = mWorldTimeCloudInterface.retrieveWorldTimeAsync().await()
		val timestamp_Int = responseTimestamp.unixtime

		request["key"] = CloudResponse.GoMoreRSARequest(
			clientID, uuid, timestamp_Int
		).toEncryptJson(context)
		request["tag"] =
			if (BuildConfig.DEBUG) "YOUR_DEBUG_TAG" else "YOUR_RELEASE_TAG"

		val response = mCloudInterface.retrieveGoMoreRSAAsync(request).await()

		if (response.status == 0) {
			if (compareSHA256(context, response.key)) {
				callbacks(response.status, response.key)
			} else {
				callbacks(90000, "")
			}
		} else {
			callbacks(response.status, "")
		}
	}

	private fun decryptKey(encrypted: String): GMSaaS.CloudResponse.GoMoreEncryptContent? {
		val moshi = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()
		val gomoreKeyJsonScheme =
			moshi.adapter(GMSaaS.CloudResponse.GoMoreEncryptContent::class.java)
		// Reverses the request path: Base64 decoding with flags 0, RSA decryption via GMSecurity,
		// then JSON parsing into GoMoreEncryptContent.
		return gomoreKeyJsonScheme.fromJson(with(GMSecurity) { Base64.decode(encrypted, 0).rsaDecrypt() })
	}

	//比對簽章
	internal fun compareSHA256(context: Context, gomoreKey: String): Boolean {
		val decodedContent = decryptKey(gomoreKey)
		logging(decodedContent.toString())
		return if (decodedContent != null) {
			// The package looked up is the one named inside the decrypted key, not necessarily the
			// calling app. getPackageInfo throws if that package is not installed.
			val signatures =
				context.packageManager.getPackageInfo(
					decodedContent.packageName, PackageManager.GET_SIGNING_CERTIFICATES
				).signingInfo.run {
					// With multiple signers, the current APK signers are used; otherwise the
					// certificate history is used, which can hold more than one certificate after
					// rotation.
					if (hasMultipleSigners()) apkContentsSigners else signingCertificateHistory
				}

			val digest = MessageDigest.getInstance("SHA-256")
			// All certificates feed a single digest, so two certificates yield the hash of their
			// concatenated bytes rather than either one's fingerprint. Null entries are skipped.
			signatures.forEach { signature -> signature?.let { digest.update(it.toByteArray()) } }

			val signDigest = digest.digest()

			// Each byte becomes two hex digits joined by colons and then uppercased; for example,
			// bytes 0x0A and 0xFF become "0A:FF". The stored fingerprints must use this exact
			// form.
			val sha256 = signDigest.joinToString(":") { "%02x".format(it) }.uppercase()

			// A match with either the release or the debug fingerprint is accepted.
			return sha256 == decodedContent.releaseSHA256 || sha256 == decodedContent.debugSHA256
		} else {
			false
		}
	}

	//以解密出的 client_id 與 uuid 送出 key
	internal suspend fun requestGoMoreRSAValidate(gomoreKey: String) {
		// The client id and uuid are taken from the decrypted key itself; if decryption yields
		// null, no request is sent.
		val decodedContent = decryptKey(gomoreKey)

		decodedContent?.let { content ->
			val request = mutableMapOf<String, String>()
			request["client_id"] = content.clientID
			request["uuid"] = content.uuid
			request["key"] = gomoreKey

			val response = mCloudInterface.validateGoMoreRSAAsync(request).await()
		}
	}

	private fun logging(message: String) {
		// Messages are logged only in debug builds, under the tag "EdgeKit".
		if (BuildConfig.DEBUG) Log.d("EdgeKit", message)
	}
}
