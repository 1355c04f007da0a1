package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.d;

import http.HttpRequest;
import http.HttpResponse;

import java.util.List;

import keys.MultiClassKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseManager;
import purchase.PurchaseRunnable;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    final PurchaseManager manager = new PurchaseManager(Robolectric.buildActivity(Activity.class).setup().get());
    final boolean[] ran = new boolean[1];

    static BillingResult result(int code) {
        BillingResult result = new BillingResult();
        result.a = code;
        return result;
    }

    @Test
    public void aPurchaseMarksTheManagerAndRunsTheTask() {
        new PurchaseFlow(manager, () -> ran[0] = true).onPurchaseResult(result(0));
        assertTrue(manager.purchased);
        assertTrue(ran[0]);
    }

    @Test
    public void aFailureShowsOneToastOrBroadcastsForAPurchaseRunnable() {
        manager.showFailToast = true;
        PurchaseFlow flow = new PurchaseFlow(manager, () -> ran[0] = true);
        flow.onPurchaseResult(result(3));
        flow.onPurchaseResult(result(3));
        assertEquals("Purchase failed: BILLING_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(manager.purchased || ran[0]);

        manager.showFailToast = true;
        new PurchaseFlow(manager, new PurchaseRunnable(() -> ran[0] = true)).onPurchaseResult(result(2));
        assertEquals(1, ShadowToast.shownToastCount());
        List<android.content.Intent> sent = shadowOf(manager.activity.getApplication()).getBroadcastIntents();
        assertEquals("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT", sent.get(0).getAction());
        assertEquals("launcher.launcher.note", sent.get(0).getPackage());
    }

    @Test
    public void productParamsKeepTheProductAndItsOfferToken() {
        PurchaseFlow builder = new PurchaseFlow(true);
        assertFalse(builder.hasProductDetails());
        ProductDetails product = new ProductDetails("offer-1", null);
        builder.setProductDetails(product);
        assertTrue(builder.hasProductDetails());
        d params = builder.buildParams();
        assertSame(product, params.productDetails);
        assertEquals("offer-1", params.offerToken);
    }

    @Test
    public void productParamsRefuseNoProductAndASubscriptionWithoutToken() {
        PurchaseFlow builder = new PurchaseFlow(true);
        assertEquals("ProductDetails is required for constructing ProductDetailsParams.",
                assertThrows(NullPointerException.class, builder::buildParams).getMessage());
        builder.setProductDetails(new ProductDetails(null, List.of("monthly")));
        assertEquals("offerToken is required for constructing ProductDetailsParams for subscriptions.",
                assertThrows(NullPointerException.class, builder::buildParams).getMessage());
    }

    static HttpResponse response(int code, String header, String value) {
        HttpResponse response = new HttpResponse(code);
        response.headers.put(header, value);
        return response;
    }

    @Test
    public void aPlainOkResponseIsCacheable() {
        HttpRequest request = new HttpRequest();
        assertTrue(PurchaseFlow.isCacheable(request, response(200, "Content-Type", "text/plain")));
        assertFalse(request.cachePolicy.noStore);
    }

    @Test
    public void cacheRuleFollowsCodesFreshnessAndNoStore() {
        HttpRequest request = new HttpRequest();
        assertTrue(PurchaseFlow.isCacheable(request, response(404, "Date", "today")));
        assertFalse(PurchaseFlow.isCacheable(request, response(302, "Date", "today")));
        assertTrue(PurchaseFlow.isCacheable(request, response(302, "cache-control", "Max-Age=60")));
        assertTrue(PurchaseFlow.isCacheable(request, response(307, "Expires", "tomorrow")));
        assertFalse(PurchaseFlow.isCacheable(request, response(500, "Cache-Control", "public")));
        assertFalse(PurchaseFlow.isCacheable(request, response(200, "Cache-Control", "public, no-store")));
        HttpRequest noStore = new HttpRequest();
        noStore.headers.put("Cache-Control", "no-store");
        assertFalse(PurchaseFlow.isCacheable(noStore, response(200, "Date", "today")));
    }

    @Test
    public void registeringTheSameClassesAgainReplacesTheList() {
        PurchaseFlow registry = new PurchaseFlow();
        registry.register(String.class, Integer.class, null, List.of(Long.class));
        registry.register(String.class, Integer.class, null, List.of(Short.class));
        ArrayMap<?, ?> detail = (ArrayMap<?, ?>) registry.detail;
        assertEquals(1, detail.size());
        assertEquals(List.of(Short.class), detail.get(new MultiClassKey(String.class, Integer.class, null)));
    }
}
