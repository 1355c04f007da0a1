package items;

import android.content.Intent;

/** An app among the search results. */
public final class AppItem {
    public final Intent intent;

    public AppItem(Intent intent) {
        this.intent = intent;
    }
}
