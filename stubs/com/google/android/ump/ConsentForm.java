// Stand-in for UMP (User Messaging Platform) ConsentForm: not served on Maven Central; only its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
