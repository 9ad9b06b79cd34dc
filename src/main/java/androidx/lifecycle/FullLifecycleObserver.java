/*
 * Declares a lifecycle observer contract of six callbacks, each handed a LifecycleOwner.
 */
package androidx.lifecycle;

public interface FullLifecycleObserver extends LifecycleObserver {
    void a(LifecycleOwner owner);

    void d(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
