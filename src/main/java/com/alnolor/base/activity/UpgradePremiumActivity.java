/*
 * The premium purchase screen. onCreate builds a billing client that reports to
 * PurchaseUpdateListener and connects it through BillingStateListener, which restores existing
 * purchases. The OK button either confirms premium that is already stored or queries the product
 * "premium_version", whose details ProductDetailsListener turns into a purchase flow. The
 * package-private fields are state shared with those listener classes, which read them directly.
 */
package com.alnolor.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.LayoutRes;
import app.NativeAdViewIds;
import app.StringRes;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import util.ContextUtils;
import util.Logger;
import util.Prefs;

public class UpgradePremiumActivity extends AppCompatActivity {
    /**
     * Read by all the listener classes, so it is package-private rather than private.
     */
    BillingClient billingClient;
    ProgressBar progressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextUtils.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_upgrade_premium);

        progressBar = findViewById(NativeAdViewIds.progressBarId);

        findViewById(NativeAdViewIds.okButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("activity_upgrade_premium_tvOk " + Prefs.getInstance().isPremium());
                // A user who is already premium gets the success exit with no billing call.
                if (Prefs.getInstance().isPremium()) {
                    Toast.makeText(UpgradePremiumActivity.this, getString(StringRes.premiumActivated), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    onBackPressed();
                } else {
                    queryProductDetails("premium_version");
                }
            }
        });

        findViewById(NativeAdViewIds.closeButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must be assigned before startConnection, because BillingStateListener and its query
        // handler read activity.billingClient. enablePendingPurchases lets PENDING purchases reach
        // the listeners, which skip them.
        billingClient = BillingClient.newBuilder(UpgradePremiumActivity.this)
                .setListener(new PurchaseUpdateListener(this))
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingStateListener(this));
    }

    private void queryProductDetails(String productID) {
        // billingClient is assigned in onCreate, so it is null only if this runs before that.
        if (billingClient == null)
            return;
        // Shown here and hidden by ProductDetailsListener on any response.
        progressBar.setVisibility(View.VISIBLE);

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productID)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build())).build();
        // If the click comes before the connection is ready and the query fails, the listener only
        // hides the progress bar.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener(this));
    }
}
