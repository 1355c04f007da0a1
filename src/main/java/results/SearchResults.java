package results;

import android.content.Context;

/** The search results list. */
public final class SearchResults {
    public final Context context;

    public SearchResults(Context context) {
        this.context = context;
    }
}
