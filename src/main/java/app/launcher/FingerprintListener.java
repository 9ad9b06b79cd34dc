/*
 * Receives fingerprint outcomes: error code and text, hint, success, rejected finger.
 */
package app.launcher;

public interface FingerprintListener {
    void onError(int errMsgId, String errString);

    void onHelp(String helpString);

    void unLock();

    void onFailed(String msg);

}
