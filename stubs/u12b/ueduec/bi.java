// Stand-in for an outside guard of unknown make, in a licence check's place: served by no registry; it refuses, finishing the activity it guards.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
        activity.finish();
    }
}
