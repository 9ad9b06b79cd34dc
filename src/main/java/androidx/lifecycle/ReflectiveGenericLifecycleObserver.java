/*
 * Adapts any object into a LifecycleEventObserver. The constructor looks up cached callback info
 * for the object's class once, and each state change is forwarded to those callbacks together with
 * the wrapped object.
 */
package androidx.lifecycle;

class ReflectiveGenericLifecycleObserver implements LifecycleEventObserver {
    private final ClassesInfoCache.CallbackInfo b;
    private final Object a;

    ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.a = wrapped;
        this.b = ClassesInfoCache.sInstance.getInfo(wrapped.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.b.invokeCallbacks(source, event, this.a);
    }
}
