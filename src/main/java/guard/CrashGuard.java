package guard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import util.Logger;

/**
 * Turns a helper off after its first throwable: handleThrowable logs it and marks the owner (an
 * instance or a class), and isDisabled is true for that owner from then on.
 */
public final class CrashGuard {
    private static final Set<Object> disabled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    public static void handleThrowable(Throwable throwable, Object owner) {
        disabled.add(owner);
        Logger.logThrowable("CrashGuard disabled " + owner, throwable);
    }
}
