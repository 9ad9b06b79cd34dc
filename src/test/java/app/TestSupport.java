package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayTestEnv;

import java.io.File;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Test helpers: the app's shared HTTP client answers every call as a machine without network
 * would (no request leaves the test), keeping the URLs asked for; or it asks the local stand-in server
 * (stubs/server), started once as its README says on a free loopback port; and a wait for background work.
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
        OverlayTestEnv.fingerTap(view);
    }

    private static String server;
    private static File serverLog;

    /** Points the app at the local server (the launcher.server setting, read when the client is made). */
    public static void online() throws Exception {
        String setting = System.getProperty("launcher.server");
        System.setProperty("launcher.server", server());
        try {
            Field field = BaseApplication.class.getDeclaredField("httpClient");
            field.setAccessible(true);
            field.set(BaseApplication.getInstance(), null);
            BaseApplication.getInstance().getHttpClient();
        } finally {
            if (setting == null) System.clearProperty("launcher.server");
            else System.setProperty("launcher.server", setting);
        }
    }

    /** The local server's base URL; started on first use (its source compiles first), stopped when the JVM ends. */
    public static synchronized String server() throws Exception {
        if (server != null) return server;
        File log = serverLog = File.createTempFile("launcher-server", ".log");
        log.deleteOnExit();
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xmx128m", "stubs/server/LauncherServer.java", "0").redirectErrorStream(true).redirectOutput(log);
        builder.environment().remove("JAVA_TOOL_OPTIONS");
        Process process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Pattern listening = Pattern.compile("listening on (http://\\S+)");
        for (int i = 0; i < 600; i++) {
            Matcher m = listening.matcher(Files.readString(log.toPath()));
            if (m.find()) return server = m.group(1);
            if (!process.isAlive()) throw new AssertionError("the local server ended: " + Files.readString(log.toPath()));
            Thread.sleep(100);
        }
        process.destroy();
        throw new AssertionError("the local server did not start in 60 s");
    }

    /** What the local server has logged so far. */
    public static String serverLog() throws Exception {
        return Files.readString(serverLog.toPath());
    }

    /**
     * Runs the main looper until the condition holds (worker threads post back to it), at most 60 s: it ends as
     * soon as the condition holds, so only a slow, loaded machine waits long.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("condition not reached in 60 s");
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
