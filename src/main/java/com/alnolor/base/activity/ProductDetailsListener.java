/*
 * Takes the product details result for the premium query started by UpgradePremiumActivity, hides
 * the progress bar, and launches the purchase flow for each product returned. The outcome of the
 * purchase arrives later, through PurchaseUpdateListener.
 */
package com.alnolor.base.activity;

import android.view.View;

import androidx.annotation.NonNull;

import util.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.common.collect.ImmutableList;

import java.util.List;

class ProductDetailsListener implements ProductDetailsResponseListener {
    final UpgradePremiumActivity activity;

    ProductDetailsListener(UpgradePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                         @NonNull List<ProductDetails> list) {
        Logger.log("onProductDetailsResponseCode " + billingResult.getResponseCode());
        // Hidden on every response, success or failure, and posted to the UI thread because the
        // view must be touched there.
        activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
        // On a non-OK code or an empty list nothing is launched and no message is shown, so the
        // user only sees the progress bar vanish.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            Logger.log("onProductDetailsResponse size " + billingResult.getResponseCode());
            // Launches one flow per product. The activity queries a single ID, so normally this
            // runs once.
            for (ProductDetails productDetails : list) {
                Logger.debug("productDetails " + productDetails);
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build());

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // The returned result only says whether the flow started. It is logged and not
                // acted on.
                BillingResult billingResult1 = activity.billingClient.launchBillingFlow(activity, billingFlowParams);
                Logger.error("purchase result: " + billingResult1.getResponseCode() + " " + billingResult1.getDebugMessage());
            }
        }
    }
}
