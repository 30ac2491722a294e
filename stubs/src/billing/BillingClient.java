// Stand-in for a Play billing client: no store is reachable here, so nothing is bought through it.
// It answers unpaid; a subscribe attempt fails back to its caller; a product counts as bought only
// after a test's own call to setBought.
package billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {

    /** Request code of the purchase screen this client starts. */
    public static final int PURCHASE_REQUEST_CODE = 32459;
    private static final Set<String> bought = new HashSet<>();

    public static void setBought(String productId, boolean isBought) {
        if (isBought) bought.add(productId);
        else bought.remove(productId);
    }

    public boolean isSubscribed(String productId) {
        return bought.contains(productId);
    }

    /** Would open the store's purchase screen; with no store it cannot, and returns false. */
    public boolean subscribe(Activity activity, String productId) {
        return false;
    }

    /** true for the result of this client's own purchase request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST_CODE;
    }
}
