/*
 * Handles purchase updates that the billing client sends after a purchase flow. It records each
 * completed product in Prefs, acknowledges any purchase not yet acknowledged, and closes the
 * screen with RESULT_OK once Prefs reports premium. It mirrors PurchasesResponseHandler but is fed
 * by new purchases rather than restored ones.
 */
package com.alnolor.base.activity;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.StringRes;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import util.Logger;
import util.Prefs;

class PurchaseUpdateListener implements PurchasesUpdatedListener {
    final UpgradePremiumActivity activity;

    PurchaseUpdateListener(UpgradePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {
        Logger.log("onPurchasesUpdated " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage());
        // ITEM_ALREADY_OWNED counts as success. If purchases is null in that case, only the
        // premium check below runs, and it passes only if an earlier restore already saved the
        // product.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    // PENDING purchases are skipped here. They are recorded when a later update
                    // reports them as PURCHASED.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        List<String> skus = purchase.getProducts();
                        for (String skuId : skus) {
                            // Every product ID of the purchase is saved. Whether those IDs amount
                            // to premium is decided by Prefs.isPremium.
                            Prefs.getInstance().setPurchased(skuId, true);
                        }
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            // The acknowledgement result is ignored. An unacknowledged purchase is
                            // acknowledged again by PurchasesResponseHandler the next time this
                            // screen connects.
                            activity.billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackResult -> {

                            });
                        }
                    }
                }
            }
            // A pending payment grants nothing yet, so the screen stays open as after a restore.
            if (Prefs.getInstance().isPremium()) activity.runOnUiThread(() -> {
                // Same exit as the OK button's premium branch: toast, RESULT_OK, then close.
                Toast.makeText(activity, activity.getString(StringRes.premiumActivated), Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.onBackPressed();
            });
        }
    }
}
