/*
 * Holds two untyped slots, payload and detail, whose contents depend on which constructor ran, and
 * each method casts them to the types it expects. onPurchaseResult handles a billing response: it
 * runs a stored task on success, then either shows a failure toast or broadcasts a purchase-fail
 * intent. isCacheable decides from the HTTP status and cache directives whether a response may be
 * stored. register fills a synchronized map keyed by class triples, and the product-details
 * methods keep details plus an offer token for building billing parameters. A method called on an
 * instance built for another use fails on its casts.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzaa;

import helpers.Utils;

import http.CachePolicy;
import http.HttpRequest;
import http.HttpResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.MultiClassKey;

import launcher.launcher.note.R;

import purchase.PurchaseManager;
import purchase.PurchaseRunnable;

public final class PurchaseFlow {
    public Object payload;
    public Object detail;

    /**
     * Setup for onPurchaseResult, which reads detail as the PurchaseManager and payload as the
     * task to run on success.
     */
    public PurchaseFlow(PurchaseManager manager, Runnable post) {
        this.detail = manager;
        this.payload = post;
    }

    public PurchaseFlow(Context context) {
        this.detail = context;
        this.payload = "image_manager_disk_cache";
    }

    /**
     * Setup for register, which locks and fills the ArrayMap in detail.
     */
    public PurchaseFlow() {
        this.payload = new AtomicReference();
        this.detail = new ArrayMap();
    }

    /**
     * Leaves both slots null, so every method that casts them needs them set first.
     */
    public PurchaseFlow(boolean enable) {

    }

    public PurchaseFlow(HttpRequest request, HttpResponse response) {
        this.payload = request;
        this.detail = response;
    }

    /**
     * The switch result is used only on the toast path, and the task runs before the toast or
     * broadcast is chosen.
     */
    public final void onPurchaseResult(BillingResult billingResult) {
        int responseCode = billingResult.a;
        Runnable successTask = (Runnable) this.payload;
        PurchaseManager manager = (PurchaseManager) this.detail;

        // A code of 0 sets manager.purchased and runs the task when one is present.
        if (responseCode == 0) {
            manager.purchased = true;
            if (successTask != null) {
                successTask.run();
            }
        }

        // Which branch runs depends only on the task's type, not on responseCode.
        if (!(successTask instanceof PurchaseRunnable)) {
            if (manager.showFailToast) {
                Activity context = manager.activity;

                if (context != null) {
                    String errorMessage;

                    // Maps the code to a label, for example 4 gives "ITEM_UNAVAILABLE"; codes with
                    // no case, such as 1 or 6, give "unknown error".
                    switch (responseCode) {
                        case 2:
                            errorMessage = "SERVICE_UNAVAILABLE";
                            break;
                        case 3:
                            errorMessage = "BILLING_UNAVAILABLE";
                            break;
                        case 4:
                            errorMessage = "ITEM_UNAVAILABLE";
                            break;
                        case 5:
                            errorMessage = "DEVELOPER_ERROR";
                            break;
                        case 7:
                            errorMessage = "ITEM_ALREADY_OWNED";
                            break;
                        case 8:
                            errorMessage = "ITEM_NOT_OWNED";
                            break;
                        case -2:
                            errorMessage = "FEATURE_NOT_SUPPORTED";
                            break;
                        default:
                            errorMessage = "unknown error";
                            break;
                    }

                    // The text is the prime_fail string followed by the label, for example that
                    // string plus "DEVELOPER_ERROR" for code 5.
                    Toast toast = Toast.makeText(context, manager.activity.getResources().getString(R.string.prime_fail) + errorMessage, Toast.LENGTH_LONG);

                    // Handle toast issues for Android N (24, 25)
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        Utils.fixToast(toast);
                    }

                    toast.show();
                }
            }

            // Cleared even when no activity was present, so no further toast is shown until
            // showFailToast is set again.
            manager.showFailToast = false;
        }
        else {
            if (manager.activity != null) {
                Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT");
                // The explicit package limits delivery of the broadcast to receivers in that
                // package.
                intent.setPackage("launcher.launcher.note");
                manager.activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * Checks the status code first, then refuses if either the response or the request carries
     * no-store.
     */
    public static boolean isCacheable(HttpRequest request, HttpResponse response) {
        // Codes other than these are cacheable only with explicit freshness information.
        switch (response.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            // A 302 or 307 counts only with some freshness signal; for example, a 302 with no
            // Expires header, max-age -1 and neither public nor private returns false.
            case 302:
            case 307:
                if (response.header("Expires") == null && response.cachePolicy().maxAgeSeconds == -1 && !response.cachePolicy().isPublic && !response.cachePolicy().isPrivate) {
                    return false;
                }
                break;
            default:
                return false;
        }
        boolean result = false;
        if (!(response.cachePolicy().noStore)) {
            CachePolicy policy = request.cachePolicy;
            // The request's policy is parsed from its headers once and stored back, so later calls
            // reuse it.
            if (policy == null) {
                policy = CachePolicy.parse(request.headers);
                request.cachePolicy = policy;
            }
            if (!policy.noStore) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Maps the three classes, wrapped in one MultiClassKey, to the list; a second call with the
     * same three classes replaces the earlier list.
     */
    public final void register(Class firstClass, Class secondClass, Class thirdClass, List finalClasses) {
        // Synchronized block with ArrayMap
        synchronized ((ArrayMap) this.detail) {
            ((ArrayMap<MultiClassKey, List<Class>>) this.detail).put(new MultiClassKey(firstClass, secondClass, thirdClass), finalClasses);
        }
    }

    public final boolean hasProductDetails() {
        return (ProductDetails) this.detail != null;
    }

    /**
     * The offer token in payload is checked only when the details' h field is non-null.
     */
    public final com.android.billingclient.api.d buildParams() {
        zzaa.zzc((ProductDetails) this.detail, "ProductDetails is required for constructing ProductDetailsParams.");
        if (((ProductDetails) this.detail).h != null) {
            zzaa.zzc((String) this.payload, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        return new com.android.billingclient.api.d(this);
    }

    /**
     * payload changes only when a non-null token is found, so a token from earlier details stays
     * in place otherwise.
     */
    public final void setProductDetails(ProductDetails productDetails) {
        this.detail = productDetails;
        if (productDetails.a() != null) {
            String offerToken = productDetails.a().a;
            if (offerToken != null) {
                this.payload = offerToken;
            }
        }
    }
}
