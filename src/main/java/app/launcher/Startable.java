/*
 * A single-callback contract for objects that need an onStart notification.
 */
package app.launcher;

public interface Startable {
    void onStart();
}
