// Stand-in for the app's outside servers, which can't be had here: the theme store's catalogue (themes, widget
// packs, wallpapers, pets, a theme's detail), the OpenWeatherMap-style weather (current, hourly, daily, air) and
// the launcher's own weather, the city search and the feedback form. Each answer is computed from the request:
// the catalogue from catalogue.txt, the cities from cities.txt (both beside this file), the weather from lat, lon,
// the time and units; placeholder images are solid-colour PNGs made here. Not part of the app's build.
// Start (from the project root): java stubs/server/LauncherServer.java <port>   (port 0: any free port)
// and point the app at it with the Java system property launcher.server=http://127.0.0.1:<port>.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class LauncherServer {
    /** New York, which the app asks of the launcher's own weather endpoint without coordinates. */
    private static final double FIXED_LAT = 40.7127, FIXED_LON = -74.006;

    private final List<String[]> catalogue;
    private final List<String[]> cities;

    LauncherServer(Path dir) throws IOException {
        catalogue = read(dir.resolve("catalogue.txt"));
        cities = read(dir.resolve("cities.txt"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        LauncherServer server = new LauncherServer(dir);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("listening on http://127.0.0.1:" + http.getAddress().getPort());
    }

    private static List<String[]> read(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] fields = line.split("\\|");
            for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
            rows.add(fields);
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String json = null;
            if (path.startsWith("/img/")) {
                type = "image/png";
            } else if (path.endsWith("/launcher_themes_plus.php")) {
                json = "3".equals(q.get("type")) ? widgets(base, q) : "1".equals(q.get("type")) ? themes(base, q) : "{\"list_all_themes\":[]}";
            } else if (path.endsWith("/launcher_wallpapers.php")) {
                json = wallpapers(base, q);
            } else if (path.endsWith("/pet_launcher.php")) {
                json = "1".equals(q.get("type")) ? pets(base, q) : "{\"list_all_themes\":[]}";
            } else if (path.endsWith("/detail_launcher_themes.php")) {
                json = detail(base, q.getOrDefault("id", ""));
            } else if (path.endsWith("/search_city.php")) {
                json = searchCity(q.getOrDefault("city", ""));
            } else if (path.endsWith("/feedback.php")) {
                json = feedback(exchange);
            } else if (path.endsWith("/weather/weather_launcher.php")) {
                // The launcher's own weather: New York, in the units asked or metric.
                q.putIfAbsent("units", "metric");
                q.put("lat", FIXED_LAT + "");
                q.put("lon", FIXED_LON + "");
                json = weather(q.getOrDefault("type", ""), q);
            } else if (path.startsWith("/data/2.5/")) {
                json = weather(path.substring("/data/2.5/".length()), q);
            }
            if (type.equals("image/png")) {
                body = image(path);
            } else if (json != null) {
                body = json.getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            type = "application/json; charset=utf-8";
            body = ("{\"cod\":\"400\",\"message\":" + str(e.getMessage()) + "}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- catalogue ----

    /** Items of one kind, grouped by category in file order; an optional category parameter keeps one. */
    private Map<String, List<String[]>> byCategory(String kind, Map<String, String> q) {
        Map<String, List<String[]>> groups = new LinkedHashMap<>();
        String only = q.getOrDefault("category", "");
        for (String[] row : catalogue) {
            if (!row[0].equals(kind) || (!only.isEmpty() && !row[2].equalsIgnoreCase(only))) continue;
            groups.computeIfAbsent(row[2], k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    private static String img(String base, int w, int h, String colour) {
        return base + "/img/" + w + "x" + h + "/" + colour + ".png";
    }

    /** A lighter or darker shade of a colour, for an item's several screenshots. */
    private static String shade(String colour, int step) {
        int rgb = Integer.parseInt(colour, 16);
        int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
        double f = 1 + step * 0.2;
        return String.format("%02x%02x%02x", Math.min(255, (int) (r * f)), Math.min(255, (int) (g * f)), Math.min(255, (int) (b * f)));
    }

    private static String screenshots(String base, String colour) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < 3; i++) s.append(i > 0 ? "," : "").append(str(img(base, 270, 480, shade(colour, i - 1))));
        return s.append("]").toString();
    }

    private static String packageOf(String[] row) {
        return "com.example." + row[0] + "." + row[3].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static String storeLink(String[] row) {
        return "https://play.google.com/store/apps/details?id=" + packageOf(row);
    }

    /**
     * The items of one kind by category: as {"<key>":[{"category":{"name","<listKey>":[items]}}]} when key is
     * given, else as a bare array of {"name",<head>,"<listKey>":[items]}.
     */
    private String categories(String kind, Map<String, String> q, String key, String listKey,
                              Function<List<String[]>, String> head, Function<String[], String> item) {
        StringBuilder s = new StringBuilder(key != null ? "{" + str(key) + ":[" : "[");
        int c = 0;
        for (Map.Entry<String, List<String[]>> group : byCategory(kind, q).entrySet()) {
            s.append(c++ > 0 ? "," : "").append(key != null ? "{\"category\":" : "").append("{\"name\":").append(str(group.getKey()))
                    .append(head.apply(group.getValue())).append(",").append(str(listKey)).append(":[");
            int i = 0;
            for (String[] row : group.getValue()) s.append(i++ > 0 ? "," : "").append("{").append(item.apply(row)).append("}");
            s.append(key != null ? "]}}" : "]}");
        }
        return s.append(key != null ? "]}" : "]").toString();
    }

    private String themes(String base, Map<String, String> q) {
        return categories("theme", q, "list_all_themes", "list_themes", rows -> "", row -> "\"id\":" + row[1]
                + ",\"name\":" + str(row[3]) + ",\"thumb_v2\":" + str(img(base, 270, 480, row[4])));
    }

    private String widgets(String base, Map<String, String> q) {
        return categories("widget", q, "list_all_widgets", "list_widgets", rows -> "", row -> "\"id_theme\":" + row[1]
                + ",\"bg\":" + str(img(base, 480, 480, row[4])) + ",\"link_dl\":" + str(storeLink(row)));
    }

    private String wallpapers(String base, Map<String, String> q) {
        return categories("wallpaper", q, null, "list_images", rows -> ",\"icon\":" + str(img(base, 96, 96, rows.get(0)[4])),
                row -> "\"small\":" + str(img(base, 270, 480, row[4])) + ",\"large\":" + str(img(base, 540, 960, row[4])));
    }

    private String pets(String base, Map<String, String> q) {
        return categories("pet", q, "list_all_themes", "list_themes", rows -> "", row -> "\"id\":" + row[1]
                + ",\"name\":" + str(row[3]) + ",\"icon\":" + str(img(base, 192, 192, row[4])) + ",\"desc\":" + str(row[5])
                + ",\"link_dl\":" + str(storeLink(row)) + ",\"screenshot\":" + screenshots(base, row[4]));
    }

    /** A theme's detail by id, or null when no theme has it. */
    private String detail(String base, String id) {
        for (String[] row : catalogue) {
            if (!row[0].equals("theme") || !row[1].equals(id)) continue;
            return "{\"id\":" + row[1] + ",\"name\":" + str(row[3]) + ",\"desc\":" + str(row[5])
                    + ",\"icon\":" + str(img(base, 192, 192, row[4])) + ",\"banner\":" + str(img(base, 540, 270, row[4]))
                    + ",\"link_download\":" + str(storeLink(row)) + ",\"package\":" + str(packageOf(row))
                    + ",\"list_thumb\":" + screenshots(base, row[4]) + "}";
        }
        return null;
    }

    /** /img/<w>x<h>/<rrggbb>.png: a solid-colour PNG. */
    private static byte[] image(String path) throws IOException {
        Matcher m = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})\\.png").matcher(path);
        if (!m.matches()) throw new IllegalArgumentException("image path is /img/<w>x<h>/<rrggbb>.png");
        return png(Math.min(2048, Integer.parseInt(m.group(1))), Math.min(2048, Integer.parseInt(m.group(2))), Integer.parseInt(m.group(3), 16));
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- cities ----

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Cities whose name contains the query (case and accents aside); an empty query finds none. */
    private String searchCity(String query) {
        String key = plain(query);
        StringBuilder s = new StringBuilder("[");
        if (!key.isEmpty()) {
            for (String[] city : cities) {
                if (!plain(city[0]).contains(key)) continue;
                s.append(s.length() > 1 ? "," : "").append("{\"name\":").append(str(city[0])).append(",\"state\":").append(str(city[1]))
                        .append(",\"country\":").append(str(city[2])).append(",\"address\":").append(str(city[1] + ", " + city[2]))
                        .append(",\"coord_lat\":").append(str(city[3])).append(",\"coord_lon\":").append(str(city[4])).append("}");
            }
        }
        return s.append("]").toString();
    }

    /** The listed city within one degree of the place, or null. */
    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = 1;
        for (String[] city : cities) {
            double d = Math.hypot(Double.parseDouble(city[3]) - lat, Double.parseDouble(city[4]) - lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    // ---- feedback ----

    private static String feedback(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) throw new IllegalArgumentException("feedback is a POST");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:\r\n[^\r\n]*)*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        StringBuilder fields = new StringBuilder();
        while (m.find()) fields.append(' ').append(m.group(1)).append('=').append(m.group(2).replace("\n", " "));
        System.out.println("feedback:" + fields);
        return "{\"status\":1,\"message\":\"thank you\"}";
    }

    // ---- weather ----

    private static final String[][] CONDITIONS = {
            // icon, id, main, description
            {"01", "800", "Clear", "clear sky"}, {"02", "801", "Clouds", "few clouds"}, {"03", "802", "Clouds", "scattered clouds"},
            {"04", "803", "Clouds", "broken clouds"}, {"10", "500", "Rain", "light rain"}, {"09", "521", "Rain", "shower rain"},
            {"11", "211", "Thunderstorm", "thunderstorm"}, {"13", "600", "Snow", "light snow"}};

    /** The place's time zone offset in seconds: its longitude in whole hours. */
    private static int zone(double lon) {
        // OpenWeatherMap gives the place's real UTC offset, summer time included; this stub rounds
        // the longitude to whole hours, so −74.006 gives round(−4.934) = −5, or −18000 seconds.
        return (int) Math.round(lon / 15) * 3600;
    }

    private static double localHour(double lon, long t) {
        return Math.floorMod(t + zone(lon), 86400L) / 3600.0;
    }

    /** Air temperature in °C at a place and time: latitude and season, the hour of day, a place's own offset, the day. */
    private static double celsius(double lat, double lon, long t) {
        double dayOfYear = (t / 86400.0) % 365.25;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 196) / 365.25) * lat / 90 * 8;
        double hour = 5 * Math.sin(2 * Math.PI * (localHour(lon, t) - 9) / 24);
        double place = 3 * Math.sin(lat * 1.7 + lon * 0.9);
        double day = 2 * Math.sin(t / 86400.0 * 1.3 + lon);
        return 27 - 0.45 * Math.abs(lat) + season + hour + place + day;
    }

    /** The row of CONDITIONS for a place and time; rain turns to snow below freezing. */
    private static String[] condition(double lat, double lon, long t) {
        double v = 0.6 * Math.sin(lat * 0.7 + lon * 0.4 + t / 21600.0) + 0.4 * Math.cos(t / 86400.0 * 0.9 + lat);
        double[] bounds = {-0.5, -0.2, 0.1, 0.4, 0.7, 0.9};
        int i = 0;
        while (i < bounds.length && v >= bounds[i]) i++;
        if (i >= 4 && celsius(lat, lon, t) < 0) i = 7;
        return CONDITIONS[i];
    }

    private static boolean rainy(String[] condition) {
        return condition[2].equals("Rain") || condition[2].equals("Thunderstorm") || condition[2].equals("Snow");
    }

    /** Sunrise and sunset of the local day holding t, as epoch seconds. */
    private static long[] sun(double lat, double lon, long t) {
        double dayOfYear = (t / 86400.0) % 365.25;
        double length = Math.max(2, Math.min(22, 12 + 4 * lat / 66 * Math.cos(2 * Math.PI * (dayOfYear - 172) / 365.25)));
        long midnight = t - Math.floorMod(t + zone(lon), 86400L);
        return new long[]{midnight + (long) ((12 - length / 2) * 3600), midnight + (long) ((12 + length / 2) * 3600)};
    }

    private static String weatherList(double lat, double lon, long t) {
        String[] c = condition(lat, lon, t);
        long[] sun = sun(lat, lon, t);
        String icon = c[0] + (t >= sun[0] && t < sun[1] ? "d" : "n");
        return "[{\"id\":" + c[1] + ",\"main\":" + str(c[2]) + ",\"description\":" + str(c[3]) + ",\"icon\":" + str(icon) + "}]";
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A temperature in the requested units: metric °C, imperial °F, otherwise kelvin (as OpenWeatherMap). */
    private static String temp(double celsius, String units) {
        return num("metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15);
    }

    private static String main(double lat, double lon, long t, String units) {
        double c = celsius(lat, lon, t);
        double humidity = 62 + 25 * Math.sin(lat + lon * 0.5 + t / 43200.0);
        double pressure = 1013 + 8 * Math.sin(lon * 0.3 + t / 86400.0);
        return "{\"temp\":" + temp(c, units) + ",\"feels_like\":" + temp(c - 1.5 + humidity / 50, units)
                + ",\"temp_min\":" + temp(c - 2, units) + ",\"temp_max\":" + temp(c + 2, units)
                + ",\"pressure\":" + Math.round(pressure) + ",\"humidity\":" + Math.round(humidity) + "}";
    }

    private static double pop(double lat, double lon, long t) {
        double wet = 0.5 + 0.5 * Math.sin(lat + lon + t / 7200.0);
        return rainy(condition(lat, lon, t)) ? 0.6 + 0.35 * wet : 0.2 * wet;
    }

    /**
     * Every figure comes from formulas over lat, lon and the clock, where OpenWeatherMap returns
     * observed and forecast data, so here the same place and second always give the same answer.
     */
    private String weather(String kind, Map<String, String> q) {
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("wrong latitude or longitude");
        }
        String units = q.getOrDefault("units", "");
        long now = System.currentTimeMillis() / 1000;
        long hourStart = now - now % 3600;
        String[] city = nearest(lat, lon);
        String cityJson = "{\"name\":" + str(city != null ? city[0] : "") + ",\"country\":" + str(city != null ? city[2] : "")
                + ",\"coord\":{\"lat\":" + lat + ",\"lon\":" + lon + "},\"timezone\":" + zone(lon) + "}";
        switch (kind) {
            case "weather":
            case "1": {
                String[] c = condition(lat, lon, now);
                long[] sun = sun(lat, lon, now);
                double wind = 3 + 2.5 * (1 + Math.sin(lat * 0.5 + now / 10800.0));
                String name = city != null ? city[0] : String.format(Locale.ROOT, "%.2f, %.2f", lat, lon);
                return "{\"cod\":200,\"coord\":{\"lat\":" + lat + ",\"lon\":" + lon + "},\"weather\":" + weatherList(lat, lon, now)
                        + ",\"main\":" + main(lat, lon, now, units) + ",\"visibility\":" + (rainy(c) ? 4000 : 10000)
                        + ",\"wind\":{\"speed\":" + num("imperial".equals(units) ? wind * 2.237 : wind) + ",\"deg\":" + Math.floorMod((long) (lat * 37 + lon * 11 + now / 3600 * 7), 360L) + "}"
                        + ",\"rain\":{\"1h\":" + num(rainy(c) ? 0.5 + 2 * pop(lat, lon, now) : 0) + "}"
                        + ",\"dt\":" + now + ",\"sys\":{\"country\":" + str(city != null ? city[2] : "") + ",\"sunrise\":" + sun[0] + ",\"sunset\":" + sun[1] + "}"
                        + ",\"timezone\":" + zone(lon) + ",\"name\":" + str(name) + "}";
            }
            case "forecast/hourly":
            case "2": {
                StringBuilder s = new StringBuilder("{\"cod\":\"200\",\"city\":" + cityJson + ",\"list\":[");
                // This stub gives 48 hours from the current whole hour, while OpenWeatherMap's
                // hourly forecast covers four days, 96 hours.
                for (int i = 0; i < 48; i++) {
                    long t = hourStart + i * 3600L;
                    s.append(i > 0 ? "," : "").append("{\"dt\":").append(t).append(",\"main\":").append(main(lat, lon, t, units))
                            .append(",\"weather\":").append(weatherList(lat, lon, t)).append(",\"pop\":").append(num(pop(lat, lon, t))).append("}");
                }
                return s.append("],\"cnt\":48}").toString();
            }
            case "forecast/daily":
            case "3": {
                int count = Math.max(1, Math.min(16, Integer.parseInt(q.getOrDefault("cnt", "7"))));
                long localMidnight = now - Math.floorMod(now + zone(lon), 86400L);
                StringBuilder s = new StringBuilder("{\"cod\":\"200\",\"city\":" + cityJson + ",\"list\":[");
                for (int d = 0; d < count; d++) {
                    long day = localMidnight + d * 86400L;
                    double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                    for (int h = 0; h < 24; h++) {
                        double c = celsius(lat, lon, day + h * 3600L);
                        min = Math.min(min, c);
                        max = Math.max(max, c);
                    }
                    long noon = day + 12 * 3600L;
                    s.append(d > 0 ? "," : "").append("{\"dt\":").append(noon).append(",\"sunrise\":").append(sun(lat, lon, noon)[0])
                            .append(",\"sunset\":").append(sun(lat, lon, noon)[1]).append(",\"temp\":{\"day\":").append(temp(celsius(lat, lon, noon + 3600), units))
                            .append(",\"min\":").append(temp(min, units)).append(",\"max\":").append(temp(max, units))
                            .append(",\"night\":").append(temp(celsius(lat, lon, day + 3 * 3600L), units)).append("}")
                            .append(",\"weather\":").append(weatherList(lat, lon, noon + 3600)).append(",\"pop\":").append(num(pop(lat, lon, noon))).append("}");
                }
                return s.append("],\"cnt\":").append(count).append("}").toString();
            }
            case "air_pollution/history": {
                long start = Long.parseLong(q.getOrDefault("start", now + ""));
                long end = Long.parseLong(q.getOrDefault("end", start + 3600 + ""));
                StringBuilder s = new StringBuilder("{\"coord\":{\"lat\":" + lat + ",\"lon\":" + lon + "},\"list\":[");
                int i = 0;
                // OpenWeatherMap needs start and end and lists every hour between them; here both
                // default from the clock (start now, end an hour later) and the list stops at 48
                // entries.
                for (long t = start - start % 3600; t < end && i < 48; t += 3600, i++) {
                    double pm25 = 4 + 30 * (1 + Math.sin(lat * 0.9 + lon * 0.6)) * (0.6 + 0.4 * Math.sin(t / 3600.0 * 0.26));
                    int aqi = pm25 < 10 ? 1 : pm25 < 25 ? 2 : pm25 < 50 ? 3 : pm25 < 75 ? 4 : 5;
                    s.append(i > 0 ? "," : "").append("{\"dt\":").append(t).append(",\"main\":{\"aqi\":").append(aqi).append("},\"components\":{")
                            .append("\"co\":").append(num(200 + pm25 * 8)).append(",\"no\":").append(num(pm25 / 20))
                            .append(",\"no2\":").append(num(pm25 * 0.6)).append(",\"o3\":").append(num(60 - pm25 / 2))
                            .append(",\"so2\":").append(num(pm25 / 6)).append(",\"pm2_5\":").append(num(pm25))
                            .append(",\"pm10\":").append(num(pm25 * 1.4)).append(",\"nh3\":").append(num(pm25 / 10)).append("}}");
                }
                return s.append("]}").toString();
            }
            default:
                return null;
        }
    }

    // ---- JSON ----

    private static String str(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') out.append('\\').append(ch);
            else if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
            else out.append(ch);
        }
        return out.append('"').toString();
    }
}
