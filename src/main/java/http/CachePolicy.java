package http;

import java.util.Locale;
import java.util.Map;

/** The Cache-Control directives of a request or a response. */
public final class CachePolicy {
    public boolean noStore;
    public boolean isPublic;
    public boolean isPrivate;
    /** -1 when there is no max-age. */
    public int maxAgeSeconds = -1;

    public static CachePolicy parse(Map<String, String> headers) {
        CachePolicy policy = new CachePolicy();
        String value = headers.get("Cache-Control");
        if (value == null) {
            return policy;
        }
        for (String part : value.split(",")) {
            String directive = part.trim().toLowerCase(Locale.US);
            if (directive.equals("no-store")) {
                policy.noStore = true;
            } else if (directive.equals("public")) {
                policy.isPublic = true;
            } else if (directive.equals("private")) {
                policy.isPrivate = true;
            } else if (directive.startsWith("max-age=")) {
                try {
                    policy.maxAgeSeconds = Integer.parseInt(directive.substring(8).trim());
                } catch (NumberFormatException ignored) {
                    // a malformed max-age counts as none
                }
            }
        }
        return policy;
    }
}
