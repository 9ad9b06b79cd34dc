/*
 * Receives the billing client's connection result for UpgradePremiumActivity. Once connected, it
 * asks for the user's existing one-time purchases so that an earlier premium purchase is restored.
 */
package com.alnolor.base.activity;

import androidx.annotation.NonNull;

import util.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

class BillingStateListener implements BillingClientStateListener {
    final UpgradePremiumActivity activity;

    BillingStateListener(UpgradePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        Logger.log("onBillingSetupFinished " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
        // Only OK starts the restore query. Other codes are just logged, with no retry.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseHandler(this));
        }
    }

    /**
     * The client is not reconnected here, so billing calls made after a disconnect go unserved
     * until the activity is created again.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }
}
