/*
 * Checks how the launcher.server system property redirects requests. For each setting it rebuilds
 * BaseApplication's shared OkHttp client and records the URL the client would send. An added
 * interceptor captures that URL and answers the request itself. tearDown restores the property to
 * its value before the test, clearing it if it was unset.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * Read when the test instance is created, before any test changes the property.
     */
    private final String setting = System.getProperty("launcher.server");

    @After
    public void tearDown() {
        if (setting == null) System.clearProperty("launcher.server");
        else System.setProperty("launcher.server", setting);
    }

    /** With launcher.server set, the code's own hosts go to that base, path and query kept; other hosts, an empty or no setting leave the URL. */
    @Test
    public void serverSettingRedirectsOnlyTheCodesHosts() throws Exception {
        String weather = "https://api.openweathermap.org/data/2.5/weather?lat=48.85&lon=2.35&lang=en";
        assertEquals("http://127.0.0.1:8765/data/2.5/weather?lat=48.85&lon=2.35&lang=en", sent("http://127.0.0.1:8765", weather));
        assertEquals("http://127.0.0.1:8765/search_city.php?city=New%20York", sent("http://127.0.0.1:8765", "https://launcher-api.example/search_city.php?city=New%20York"));
        assertEquals("https://play.google.com/store/apps/details?id=x", sent("http://127.0.0.1:8765", "https://play.google.com/store/apps/details?id=x"));
        assertEquals(weather, sent("", weather));
        assertEquals(weather, sent(null, weather));
    }

    /** The URL the shared client sends for the given one, with the setting as given (null: not set). */
    private static String sent(String server, String url) throws Exception {
        if (server == null) System.clearProperty("launcher.server");
        else System.setProperty("launcher.server", server);
        // The client is cached in this private field. Setting it to null clears the cache, so the
        // next getHttpClient builds a client under the property as now set.
        Field field = BaseApplication.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        field.set(BaseApplication.getInstance(), null);
        // A one-element array, so the interceptor lambda can store the URL it sees.
        String[] seen = new String[1];
        // The interceptor added through newBuilder runs after the client's own interceptors, so it
        // sees the rewritten URL. It returns a 204 itself, so nothing is sent over the network.
        OkHttpClient client = BaseApplication.getInstance().getHttpClient().newBuilder().addInterceptor(chain -> {
            seen[0] = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body(ResponseBody.create("", null)).build();
        }).build();
        // close releases the empty response body.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return seen[0];
    }
}
