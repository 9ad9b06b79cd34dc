/*
 * Processes the purchases already owned, returned by the query that BillingStateListener sends
 * once billing is connected. It saves each completed product in Prefs and acknowledges any
 * purchase not yet acknowledged. It then closes the screen with RESULT_OK if Prefs reports
 * premium, so a returning buyer never sees the offer for long.
 */
package com.alnolor.base.activity;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.StringRes;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import util.Logger;
import util.Prefs;

class PurchasesResponseHandler implements PurchasesResponseListener {
    final BillingStateListener stateListener;

    PurchasesResponseHandler(BillingStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        Logger.log("onQueryPurchasesResponse " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The restore pass covers every purchase the store returns, not only the premium
            // product.
            for (Purchase purchase : purchases) {
                Logger.debug("purchase " + purchase + "    " + purchase.getPurchaseState());
                // Pending purchases are ignored, so a premium purchase still awaiting payment is
                // not restored yet.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    List<String> skus = purchase.getProducts();
                    for (String skuId : skus) {
                        Logger.debug("skuId " + skuId);
                        Prefs.getInstance().setPurchased(skuId, true);
                    }
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // A second chance to acknowledge purchases whose acknowledgement from
                        // PurchaseUpdateListener never completed. The result is ignored here too.
                        stateListener.activity.billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackResult -> {

                        });
                    }
                }
            }
        }
        // This check sits outside the response-code check, so premium already stored in Prefs
        // closes the screen even when this query failed.
        if (Prefs.getInstance().isPremium()) {
            stateListener.activity.runOnUiThread(() -> {
                Toast.makeText(stateListener.activity, stateListener.activity.getString(StringRes.premiumActivated), Toast.LENGTH_SHORT).show();
                stateListener.activity.setResult(Activity.RESULT_OK);
                stateListener.activity.onBackPressed();
            });
        }
    }
}
