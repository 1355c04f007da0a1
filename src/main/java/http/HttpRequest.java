package http;

import java.util.Map;
import java.util.TreeMap;

public final class HttpRequest {
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Null until PurchaseFlow.isCacheable first parses the headers. */
    public CachePolicy cachePolicy;
}
