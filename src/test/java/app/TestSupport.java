package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Test helpers: the app's shared HTTP client answers every call as a machine without network
 * would (no request leaves the test), keeping the URLs asked for; and a wait for background work.
 */
public final class TestSupport {
    public static final List<HttpUrl> asked = new CopyOnWriteArrayList<>();

    private TestSupport() {
    }

    public static void offline() throws Exception {
        asked.clear();
        Field field = BaseApplication.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        field.set(BaseApplication.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            throw new UnknownHostException(chain.request().url().host());
        }).build());
    }

    /**
     * A finger tap: DOWN and UP at the view's centre on screen, dispatched to its window's root as the touch
     * screen does, so whatever is drawn over the view there gets the touch.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post back to it), at most 5 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(5, condition);
    }

    /** As await, at most the given seconds (the ad wait behind a splash takes 10 s). */
    public static void await(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("condition not reached in " + seconds + " s");
    }
}
