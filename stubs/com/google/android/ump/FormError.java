// Stand-in for UMP (User Messaging Platform) FormError: not served on Maven Central; a consent request or form error.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError " + errorCode + ": " + message;
    }
}
