/*
 * Callback fired after any tap on a contact row or its call or SMS button.
 */
package app.adapter;

public interface ContactActionListener {
    void onContactClick();
}
