package http;

import java.util.Map;
import java.util.TreeMap;

public final class HttpResponse {
    public final int code;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private CachePolicy cachePolicy;

    public HttpResponse(int code) {
        this.code = code;
    }

    /** The header's value, or null; names compare case-insensitively. */
    public String header(String name) {
        return headers.get(name);
    }

    public CachePolicy cachePolicy() {
        if (cachePolicy == null) {
            cachePolicy = CachePolicy.parse(headers);
        }
        return cachePolicy;
    }
}
