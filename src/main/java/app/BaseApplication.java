package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alnolor.base.dao.BaseConfig;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import util.ContextUtils;
import util.Logger;

/**
 * Base of the process's Application: the static instance, screen size, the shared HTTP client
 * and the app config. loadConfig runs once the subclass's onCreate has finished.
 */
public class BaseApplication extends android.app.Application {
    private static BaseApplication instance;

    /**
     * Process start time, for logEvent.
     */
    public long startTime;
    /**
     * True while a full-screen ad is showing; the ad managers set and clear it.
     */
    public boolean debugFlag;
    /**
     * Set when an activity starts another one, so the next resume shows no resume ad.
     */
    public boolean configRequested;

    private BaseConfig baseConfig = new BaseConfig();
    private OkHttpClient httpClient;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted, so the subclass's onCreate completes before its loadConfig runs.
        new Handler(Looper.getMainLooper()).post(this::loadConfig);
    }

    /**
     * Reads the config bundled as the asset base_config.json; without it the config stays empty.
     */
    public void loadConfig() {
        try (Reader reader = new InputStreamReader(getAssets().open("base_config.json"), StandardCharsets.UTF_8)) {
            BaseConfig config = new Gson().fromJson(reader, BaseConfig.class);
            if (config != null) baseConfig = config;
        } catch (Exception e) {
            Logger.info("no base config: " + e.getMessage());
        }
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public BaseConfig getConfig() {
        return getBaseConfig();
    }

    /**
     * The hosts of the outside servers the code asks through the shared client.
     */
    private static final List<String> SERVER_HOSTS = Arrays.asList("api.example", "launcher-api.example", "pets.example",
            "wallpapers.example", "feedback.example", "api.openweathermap.org", "pro.openweathermap.org");

    /**
     * With the system property launcher.server set (e.g. http://127.0.0.1:8765, the local stand-in in
     * stubs/server), requests for SERVER_HOSTS go to that base instead, path and query kept; unset or
     * empty, the code's URLs stand.
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            HttpUrl server = HttpUrl.parse(System.getProperty("launcher.server", ""));
            if (server != null) {
                Logger.info("servers at " + server);
                builder.addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    if (!SERVER_HOSTS.contains(url.host())) return chain.proceed(chain.request());
                    HttpUrl local = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(local).build());
                });
            }
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * This context with the language chosen in the app.
     */
    public Context getWrappedContext() {
        return ContextUtils.wrap(this);
    }

    /**
     * The whole display in its current rotation, system bars included.
     */
    public int getScreenWidth() {
        return realMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return realMetrics().heightPixels;
    }

    private DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Logs a startup milestone with the time since startTime.
     */
    public void logEvent(String name) {
        Logger.debug(name + " " + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Loads the interstitial ahead of the screens that show it, after the given delay in milliseconds.
     */
    public void loadAds(Object holder, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> app.ads2.InterstitialManager.getInstance().loadAd(), delay);
    }
}
