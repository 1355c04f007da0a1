package purchase;

import android.app.Activity;

/** The purchase state that a PurchaseFlow reads and writes. */
public class PurchaseManager {
    public final Activity activity;
    public boolean purchased;
    public boolean showFailToast;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
    }
}
