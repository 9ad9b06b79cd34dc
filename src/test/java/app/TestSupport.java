package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    /** Runs the main looper until the condition holds (worker threads post back to it), at most 5 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("condition not reached in 5 s");
    }
}
