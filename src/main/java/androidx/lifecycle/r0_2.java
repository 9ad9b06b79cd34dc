/*
 * Final subclass of w0_2 holding an insertion-ordered map, exposed by f.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r0_2 extends w0_2 {
    private final Map b = new LinkedHashMap<>();

    public final Map f() {
        return b;
    }
}
