// Stand-in for UMP (User Messaging Platform) ConsentRequestParameters: not served on Maven Central; the parameters of a consent update.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
