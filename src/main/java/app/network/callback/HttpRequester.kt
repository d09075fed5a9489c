/*
 * Builds and sends GET or POST requests through an OkHttp client and passes each enqueued call to
 * a ResultCallback along with the caller's ResponseCallback. send checks the URL, sets a
 * User-Agent header and adds the app's version code to the parameters. It then either appends the
 * parameters as a URL-encoded query string (GET) or builds a multipart form (POST), where keys
 * ending in "_file" name files on disk to upload. The client is built in init with 60 second
 * timeouts, and send creates a default client only if that field has been set to null.
 */
package app.network.callback

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.MimeTypeMap
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit

class HttpRequester(val appContext: Context) {
    interface ResponseCallback {
        fun onResult(code: Int, body: String)
        fun onError(code: Int)
    }

    /**
     * Public and nullable; if it is set to null, send replaces it with a plain OkHttpClient, which
     * does not have the 60 second timeouts.
     */
    var client: OkHttpClient?

    init {
        // 60 second timeouts for the shared client
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(60L, unit)
        clientBuilder.readTimeout(60L, unit)
        clientBuilder.writeTimeout(60L, unit)
        client = clientBuilder.build()
    }

    fun send(
        isPost: Boolean,
        url: String,
        params: StringCache?,
        callback: ResponseCallback
    ) {
        var url = url
        // Any URL not starting with "http" (which also lets "https" through) gets onError(-100)
        // and no request is built.
        if (url.isEmpty() || !url.startsWith("http")) {
            callback.onError(-100)
            return
        }
        if (client == null) {
            client = OkHttpClient()
        }

        val requestBuilder = Request.Builder()
        val headers: MutableMap<String, String> = HashMap()
        // Declared as a non-null String, so a null from getProperty for "http.agent" throws here.
        val userAgent: String = System.getProperty("http.agent")
        headers["User-Agent"] = userAgent
        // Convert the header map into a headers builder for the request
        // Holds names and values interleaved: name at even indexes, its value at the following odd
        // index.
        val namesAndValues = Array(headers.size * 2) { "" }
        var index = 0
        for ((key, value) in headers) {
            val name = key.trim()
            val headerValue = value.trim()
            namesAndValues[index] = name
            namesAndValues[index + 1] = headerValue
            index += 2
        }
        val headersBuilder = Headers.Builder()
        headersBuilder.addAll(Headers.headersOf(*namesAndValues))
        requestBuilder.headers(headersBuilder.build())

        // With no params an empty cache is used, so the version code below is still sent.
        val finalParams = params ?: StringCache()
        // Stays "1" when the package lookup fails.
        var versionCode = "1"
        try {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            if (packageInfo != null) {
                val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28 and above, longVersionCode also holds versionCodeMajor in its
                    // upper 32 bits; toInt keeps only the lower 32.
                    packageInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode
                }
                versionCode = code.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup is only logged, and the request still goes out with the default
            // code.
            e.printStackTrace()
        }

        finalParams.putEntry("versionCode", versionCode)
        var request: Request? = null

        if (!isPost) {
            if (url.isNotEmpty()) {
                var isFirst = true
                var paramStr = ""
                // Keys and values are URL-encoded and joined, e.g. a=1 and b=2 give "a=1&b=2".
                for ((key, value) in finalParams.cache) {
                    if (!isFirst) {
                        paramStr += "&"
                    }
                    paramStr += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
                    isFirst = false
                }
                if (paramStr.isNotEmpty()) {
                    url += if (!url.contains("?")) "?$paramStr" else "&$paramStr"
                }
            }
            requestBuilder.url(url)
            request = requestBuilder.build()
        } else {  //end if !isPost
            val builder = Request.Builder()
            builder.url(url)
            val formFields = finalParams.cache
            // A random UUID serves as the boundary string between the parts of the multipart body.
            val boundary = UUID.randomUUID().toString()
            val parts = ArrayList<MultipartBody.Part>()
            val formType = MultipartBody.FORM
            require(formType.type == "multipart") { "multipart != $formType" }
            var logStr = ""
            for ((key, value) in formFields) {
                if (logStr.isNotEmpty()) {
                    logStr += " \n "
                }
                // Upload rule: key "avatar_file" with a path value uploads that file under field
                // "avatar"; an empty path or a missing file adds no part and gives no error.
                if (key.endsWith("_file")) {
                    if (value.isNotEmpty()) {
                        // Takes the text before the first "_file", e.g. "doc_file" gives "doc".
                        val fieldName = key.split("_file").toTypedArray()[0]
                        val file = File(value)
                        if (file.exists()) {
                            val fileName = file.name
                            // extension after the last dot; a dot at the first position does not count
                            var fileExtension = ""
                            val chars = fileName.toCharArray()
                            // Scans back from the end and stops before index 0, so "photo.jpg"
                            // gives "jpg", while ".bashrc" and "readme" give "".
                            for (position in chars.size - 1 downTo 1) {
                                if (chars[position] == '.') {
                                    fileExtension = fileName.substring(position + 1, fileName.length)
                                    break
                                }
                            }
                            var mimeType = ""
                            if (MimeTypeMap.getSingleton().hasExtension(fileExtension)) {
                                mimeType =
                                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)!!
                            }
                            if (mimeType.isEmpty()) mimeType = "*/*"
                            val mediaType = mimeType.toMediaType()
                            val fileBody = file.asRequestBody(mediaType)
                            logStr += "key = $fieldName _value = $value"
                            parts.add(MultipartBody.Part.createFormData(fieldName, file.name, fileBody))
                        }
                    }
                } else {
                    // Plain fields are sent as their UTF-8 bytes, with no media type and no file
                    // name.
                    val bytes = value.toByteArray()
                    val fileBody = bytes.toRequestBody(null, 0, bytes.size)
                    parts.add(MultipartBody.Part.createFormData(key, null, fileBody))
                    logStr += "key = $key _value = $value"
                }
            }
            // Throws IllegalStateException from send itself, before anything is enqueued, if no
            // part was added.
            check(parts.isNotEmpty()) { "Multipart body must have at least one part." }
            // Setting the FORM type makes the body multipart/form-data.
            val multipartBody = MultipartBody.Builder(boundary).setType(formType).apply { parts.forEach { addPart(it) } }.build()

            builder.method("POST", multipartBody)
            request = builder.build()
        }

        "MyHttpRequest_url_first_isPost = $isPost"
        // Runs asynchronously. The final url (for GET, including the query), the caller's callback
        // and this requester are passed to ResultCallback.
        client!!.newCall(request!!)
            .enqueue(ResultCallback(url, callback, this@HttpRequester))
    }
}
