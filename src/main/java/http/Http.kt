/*
 * Models request and response headers and reads a response's Cache-Control into a CachePolicy.
 * Both header maps ignore the case of names. A response parses its policy once, on the first
 * cachePolicy call; a request's policy is set from outside.
 */
package http

import java.util.TreeMap

class HttpRequest {
    /**
     * Case-insensitive, so a header stored as cache-control is found under Cache-Control.
     */
    @JvmField val headers: MutableMap<String, String> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    @JvmField var cachePolicy: CachePolicy? = null
}

class HttpResponse(@JvmField val code: Int) {
    @JvmField val headers: MutableMap<String, String> = TreeMap(String.CASE_INSENSITIVE_ORDER)
    /**
     * Parsed once, on first use; headers added later do not change it.
     */
    private val cachePolicy by lazy { CachePolicy.parse(headers) }

    fun header(name: String) = headers[name]

    fun cachePolicy() = cachePolicy
}

class CachePolicy {
    @JvmField var noStore = false
    @JvmField var isPublic = false
    @JvmField var isPrivate = false
    /**
     * -1 when no max-age is given or its value is not a whole number.
     */
    @JvmField var maxAgeSeconds = -1

    companion object {
        @JvmStatic
        fun parse(headers: Map<String, String>): CachePolicy {
            val policy = CachePolicy()
            // Example: "public, Max-Age=60" splits into public and max-age=60 after trimming and
            // lowercasing, giving isPublic true and maxAgeSeconds 60.
            for (part in headers["Cache-Control"]?.split(",").orEmpty()) {
                val directive = part.trim().lowercase()
                when {
                    directive == "no-store" -> policy.noStore = true
                    directive == "public" -> policy.isPublic = true
                    directive == "private" -> policy.isPrivate = true
                    // substring(8) skips the eight characters of max-age=; max-age=abc gives -1,
                    // and unknown directives are ignored.
                    directive.startsWith("max-age=") -> policy.maxAgeSeconds = directive.substring(8).toIntOrNull() ?: -1
                }
            }
            return policy
        }
    }
}
