/*
 * Data classes that mirror weather JSON. Field names and SerializedName annotations set the keys
 * Gson maps, and toString writes an object back out with Gson. CurrentData holds present
 * conditions. Forecast holds hourly and daily lists, which init trims of past entries and which
 * getHourly and getDaily filter further. Air holds an air-quality index with pollutant components.
 * Timestamps are Unix seconds: they are multiplied by 1000 before formatting or compared with the
 * clock in seconds. Most numeric getters truncate floats to int, and Weather maps its icon code to
 * drawable resources.
 */
package com.ralrefen.openlauncher.model;

import androidx.annotation.NonNull;

import util.DimensionUtils;
import util.Logger;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.SimpleTimeZone;

public class WeatherData {

    public WeatherData() {
    }

    /**
     * Current conditions for one place. When it is built with its constructor, every field except
     * the nested Sys values starts as an empty list, zero, an empty string or a new nested object
     * rather than null.
     */
    public class CurrentData {
        private ArrayList<Weather> weather = new ArrayList<>();
        private Main main = new Main();
        private int visibility = 0;
        private Wind wind = new Wind();
        private Rain rain = new Rain();
        private String name = "";
        private Sys sys = new Sys();
        /**
         * Accepts either the "timeZone" or the "timezone" key for this field.
         */
        @SerializedName(value = "timeZone", alternate = {"timezone"})
        private int timeZone = 0;
        private long dt = 0;

        public long getDt() {
            return dt;
        }

        public Main getMain() {
            return main;
        }

        public String getName() {
            return name;
        }

        /**
         * Gives rain from the "1h" key truncated to whole units, so 0.8 becomes 0 and 2.6 becomes
         * 2; a null rain object gives 0.
         */
        public int getRainFall() {
            if (rain != null) {
                return (int) rain.getOneH();
            } else {
                return 0;
            }
        }

        public Sys getSys() {
            return sys;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public int getVisibility() {
            return visibility;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public Wind getWind() {
            return wind;
        }


        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setMain(Main main) {
            this.main = main;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public void setWeather(ArrayList<Weather> weather) {
            this.weather = weather;
        }

        public void setWind(Wind wind) {
            this.wind = wind;
        }

        @NonNull
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Sunrise and sunset stay in Unix seconds and are formatted only when read.
         */
        public class Sys {
            private String country;
            private long sunrise;
            private long sunset;

            public String getCountry() {
                return country;
            }

            /**
             * Multiplies by 1000 to get milliseconds and formats the result as 24-hour HH:mm
             * through DimensionUtils.formatTime, which decides the time zone of the shown hour. An
             * unset value of 0 formats the epoch instant.
             */
            public String getSunrise() {
                return DimensionUtils.formatTime(sunrise * 1000, "HH:mm");
            }

            /**
             * Uses the same seconds-to-milliseconds conversion and pattern as getSunrise.
             */
            public String getSunset() {
                return DimensionUtils.formatTime(sunset * 1000, "HH:mm");
            }

            public void setCountry(String country) {
                this.country = country;
            }

        }
    }

    /**
     * Static, unlike most of its siblings, so it can be created without a WeatherData instance.
     */
    public static class Forecast {
        /**
         * Offset from UTC in seconds. getDaily multiplies it by 1000 because SimpleTimeZone
         * expects its raw offset in milliseconds, so 19800 becomes 19,800,000.
         */
        private int timeZone = 0;
        private ArrayList<Daily> dailies = new ArrayList<>();
        private ArrayList<Hourly> hourlies = new ArrayList<>();

        /**
         * Returns the stored list itself, including the entry for today that getDaily leaves out.
         */
        public ArrayList<Daily> getDailies() {
            return dailies;
        }

        /**
         * Builds a new list of the days whose calendar date, in the forecast's own offset, differs
         * from today's date in that offset, so today's entry is dropped wherever it sits. For
         * example, with timeZone 7200 a dt at 22:30 UTC counts as 00:30 on the following local
         * date. The stored list is not changed.
         */
        public ArrayList<Daily> getDaily() {
            ArrayList<Daily> out = new ArrayList<>();
            // Today's date uses the same zone and yyyy-MM-dd pattern as each entry below, so the
            // string comparison is like for like.
            String curr = DimensionUtils.formatDate(new SimpleTimeZone(getTimeZone() * 1000, "GMT"), System.currentTimeMillis(), "yyyy-MM-dd");
            for (Daily daily : dailies) {
                String d = DimensionUtils.formatDate(new SimpleTimeZone(getTimeZone() * 1000, "GMT"), daily.getDt() * 1000, "yyyy-MM-dd");
                if (!d.equals(curr)) out.add(daily);
            }
            return out;
        }

        public ArrayList<Hourly> getHourlies() {
            return hourlies;
        }

        /**
         * Keeps, in order, every hourly entry stamped no more than 24 hours (86,400 seconds) after
         * now. At now = 1,000,000 the cutoff is 1,086,400. Past entries are kept as well unless
         * init has already removed them.
         */
        public ArrayList<Hourly> getHourly() {
            ArrayList<Hourly> temp = new ArrayList<>();
            long curr = System.currentTimeMillis() / 1000;
            curr += (60 * 60 * 24);
            for (Hourly hourly : hourlies) {
                if (hourly.getDt() <= curr) temp.add(hourly);
            }
            return temp;
        }

        public int getTimeZone() {
            return timeZone;
        }


        /**
         * Removes leading entries from both lists whose dt is at or before the current second,
         * stopping at the first later one. It therefore relies on each list being in ascending dt
         * order; a past entry that follows a future one stays. Calling it before getHourly and
         * getDaily keeps past slots out of their results. Each loop has its own try, so a failure
         * in the hourly list still lets the daily list be trimmed, and errors are logged rather
         * than thrown.
         */
        public void init() {
            long currTime = System.currentTimeMillis() / 1000;
            try {
                while (hourlies.size() > 0 && currTime >= hourlies.get(0).getDt()) {
                    hourlies.remove(0);
                }
            } catch (Exception e) {
                Logger.error("Forecast 0", e);
            }
            try {
                while (dailies.size() > 0 && currTime >= dailies.get(0).getDt()) {
                    dailies.remove(0);
                }
            } catch (Exception e) {
                Logger.error("Forecast 1", e);
            }
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        @NonNull
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

    }

    /**
     * Static, so it can be built directly through its constructor; pop is not a constructor
     * argument and stays 0 there.
     */
    public static class Hourly {
        private long dt = 0;
        private Main main = new Main();
        private float pop;
        private ArrayList<Weather> weather = new ArrayList<>();

        public Hourly(long dt, Main main, ArrayList<Weather> weather) {
            this.dt = dt;
            this.main = main;
            this.weather = weather;
        }

        public long getDt() {
            return dt;
        }

        public Main getMain() {
            return main;
        }

        /**
         * Multiplies pop by 100 and truncates toward zero, so 0.456 gives 45 and 1.0 gives 100.
         */
        public int getPop() {
            return (int) (pop * 100);
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }
    }

    /**
     * The temperature, pressure and humidity block used by CurrentData and Hourly. Its getters
     * truncate toward zero, so 21.9 reads as 21 and -3.7 as -3.
     */
    public static class Main {
        private float temp;
        private float feels_like;
        private float temp_min;
        private float temp_max;
        private float pressure;
        private float humidity;

        public int getFeels_like() {
            return (int) feels_like;
        }

        public int getHumidity() {
            return (int) humidity;
        }

        public int getPressure() {
            return (int) pressure;
        }

        public int getTemp() {
            return (int) temp;
        }

        public int getTemp_max() {
            return (int) temp_max;
        }

        public int getTemp_min() {
            return (int) temp_min;
        }

        public void setFeels_like(float feels_like) {
            this.feels_like = feels_like;
        }

        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }

        public void setPressure(float pressure) {
            this.pressure = pressure;
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public void setTemp_max(float temp_max) {
            this.temp_max = temp_max;
        }

        public void setTemp_min(float temp_min) {
            this.temp_min = temp_min;
        }
    }

    /**
     * Wind values; the direction is returned unchanged.
     */
    public class Wind {
        private float speed;
        private float deg;

        public float getDeg() {
            return deg;
        }

        /**
         * Multiplies by 3600/1000, which is 3.6, and rounds to the nearest int: 5.0 gives 18, and
         * 4.2 gives 15 because 15.12 rounds down.
         */
        public int getSpeed() {
            return Math.round(speed * 60 * 60 / 1000.0f);
        }

        public void setDeg(float deg) {
            this.deg = deg;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }
    }

    /**
     * Its only field maps the JSON key "1h", which cannot be a Java identifier.
     */
    public class Rain {
        @SerializedName("1h")
        private float oneH;

        public float getOneH() {
            return oneH;
        }

        public void setOneH(float oneH) {
            this.oneH = oneH;
        }
    }

    /**
     * One forecast day; an unset pop gives 0 from getPop.
     */
    public class Daily {
        private long dt = 0;
        private Temp temp = new Temp();
        private ArrayList<Weather> weather = new ArrayList<>();
        private float pop = 0;

        public long getDt() {
            return dt;
        }

        /**
         * Uses the same ×100 truncation as Hourly.getPop, so 0.25 gives 25.
         */
        public int getPop() {
            return (int) (pop * 100);
        }

        public Temp getTemp() {
            return temp;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setTemp(Temp temp) {
            this.temp = temp;
        }

        public void setWeather(ArrayList<Weather> weather) {
            this.weather = weather;
        }
    }

    /**
     * Daily temperatures; its getters truncate toward zero the same way Main's do.
     */
    public class Temp {
        private float min;
        private float max;
        private float day;

        public int getDay() {
            return (int) day;
        }

        public int getMax() {
            return (int) max;
        }

        public int getMin() {
            return (int) min;
        }


        public void setDay(float day) {
            this.day = day;
        }


    }

    /**
     * Air-quality reading. Inside this class, Main means the nested Air.Main that holds aqi, not
     * WeatherData.Main, because the member class shadows the outer one.
     */
    public class Air {
        private long dt = 0;
        private Main main = new Main();
        private Components components = new Components();

        public Main getMain() {
            return main;
        }


        @NonNull
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Pollutant amounts are kept as doubles and returned without rounding, unlike the float
         * fields elsewhere.
         */
        public class Components {
            private double co;
            private double no;
            private double no2;
            private double o3;
            private double so2;
            private double pm2_5;
            private double pm10;
            private double nh3;

            public double getCo() {
                return co;
            }

            public double getNh3() {
                return nh3;
            }

            public double getNo() {
                return no;
            }

            public double getNo2() {
                return no2;
            }

            public double getO3() {
                return o3;
            }

            public double getPm10() {
                return pm10;
            }

            public double getPm2_5() {
                return pm2_5;
            }

            public double getSo2() {
                return so2;
            }

            public void setCo(double co) {
                this.co = co;
            }

            public void setNh3(double nh3) {
                this.nh3 = nh3;
            }

            public void setNo(double no) {
                this.no = no;
            }

            public void setNo2(double no2) {
                this.no2 = no2;
            }

            public void setO3(double o3) {
                this.o3 = o3;
            }

            public void setPm10(double pm10) {
                this.pm10 = pm10;
            }

            public void setPm2_5(double pm2_5) {
                this.pm2_5 = pm2_5;
            }

            public void setSo2(double so2) {
                this.so2 = so2;
            }
        }

        /**
         * Holds only the air-quality index as an int.
         */
        public class Main {
            private int aqi;

            public int getAqi() {
                return aqi;
            }
        }
    }

    /**
     * Weather condition with an icon code. All four lookup methods switch on icon, so icon must be
     * set before any of them runs, because a switch on a null String throws NullPointerException.
     */
    public class Weather {
        private String id;
        private String main;
        private String description;
        private String icon;

        /**
         * Widget background for the icon code; an unrecognised code falls back to the 01d
         * background.
         */
        public int getBG() {
            switch (icon) {
                case "01d":
                    return R.drawable.widget_view_weather_bg_01d;
                case "01n":
                    return R.drawable.widget_view_weather_bg_01n;
                case "02d":
                    return R.drawable.widget_view_weather_bg_02d;
                case "02n":
                    return R.drawable.widget_view_weather_bg_02n;
                case "03d":
                    return R.drawable.widget_view_weather_bg_03d;
                case "03n":
                    return R.drawable.widget_view_weather_bg_03n;
                case "04d":
                    return R.drawable.widget_view_weather_bg_04d;
                case "04n":
                    return R.drawable.widget_view_weather_bg_04n;
                case "09d":
                    return R.drawable.widget_view_weather_bg_09d;
                case "09n":
                    return R.drawable.widget_view_weather_bg_09n;
                case "10d":
                    return R.drawable.widget_view_weather_bg_10d;
                case "10n":
                    return R.drawable.widget_view_weather_bg_10n;
                case "11d":
                    return R.drawable.widget_view_weather_bg_11d;
                case "11n":
                    return R.drawable.widget_view_weather_bg_11n;
                case "13d":
                    return R.drawable.widget_view_weather_bg_13d;
                case "13n":
                    return R.drawable.widget_view_weather_bg_13n;
                case "50d":
                    return R.drawable.widget_view_weather_bg_50d;
                case "50n":
                    return R.drawable.widget_view_weather_bg_50n;
                default:
                    return R.drawable.widget_view_weather_bg_01d;
            }
        }

        /**
         * Full-size background. Unlike the other lookups, an unknown code here falls back to the
         * generic weather_bg rather than a 01d variant.
         */
        public int getBGImage() {
            switch (icon) {
                case "01d":
                    return R.drawable.weather_bg_01d;
                case "01n":
                    return R.drawable.weather_bg_01n;
                case "02d":
                    return R.drawable.weather_bg_02d;
                case "02n":
                    return R.drawable.weather_bg_02n;
                case "03d":
                    return R.drawable.weather_bg_03d;
                case "03n":
                    return R.drawable.weather_bg_03n;
                case "04d":
                    return R.drawable.weather_bg_04d;
                case "04n":
                    return R.drawable.weather_bg_04n;
                case "09d":
                    return R.drawable.weather_bg_09d;
                case "09n":
                    return R.drawable.weather_bg_09n;
                case "10d":
                    return R.drawable.weather_bg_10d;
                case "10n":
                    return R.drawable.weather_bg_10n;
                case "11d":
                    return R.drawable.weather_bg_11d;
                case "11n":
                    return R.drawable.weather_bg_11n;
                case "13d":
                    return R.drawable.weather_bg_13d;
                case "13n":
                    return R.drawable.weather_bg_13n;
                case "50d":
                    return R.drawable.weather_bg_50d;
                case "50n":
                    return R.drawable.weather_bg_50n;
                default:
                    return R.drawable.weather_bg;
            }
        }

        /**
         * Small background; an unknown code gives the 01d small image.
         */
        public int getBGImageSmall() {
            switch (icon) {
                case "01d":
                    return R.drawable.weather_bg_small_01d;
                case "01n":
                    return R.drawable.weather_bg_small_01n;
                case "02d":
                    return R.drawable.weather_bg_small_02d;
                case "02n":
                    return R.drawable.weather_bg_small_02n;
                case "03d":
                    return R.drawable.weather_bg_small_03d;
                case "03n":
                    return R.drawable.weather_bg_small_03n;
                case "04d":
                    return R.drawable.weather_bg_small_04d;
                case "04n":
                    return R.drawable.weather_bg_small_04n;
                case "09d":
                    return R.drawable.weather_bg_small_09d;
                case "09n":
                    return R.drawable.weather_bg_small_09n;
                case "10d":
                    return R.drawable.weather_bg_small_10d;
                case "10n":
                    return R.drawable.weather_bg_small_10n;
                case "11d":
                    return R.drawable.weather_bg_small_11d;
                case "11n":
                    return R.drawable.weather_bg_small_11n;
                case "13d":
                    return R.drawable.weather_bg_small_13d;
                case "13n":
                    return R.drawable.weather_bg_small_13n;
                case "50d":
                    return R.drawable.weather_bg_small_50d;
                case "50n":
                    return R.drawable.weather_bg_small_50n;
                default:
                    return R.drawable.weather_bg_small_01d;
            }
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns a drawable resource id, not the raw code, which is reachable only through
         * getIconString. An unknown code gives the 01d icon.
         */
        public int getIcon() {
            switch (icon) {
                case "01d":
                    return R.drawable.weather_01d;
                case "01n":
                    return R.drawable.weather_01n;
                case "02d":
                    return R.drawable.weather_02d;
                case "02n":
                    return R.drawable.weather_02n;
                case "03d":
                    return R.drawable.weather_03d;
                case "03n":
                    return R.drawable.weather_03n;
                case "04d":
                    return R.drawable.weather_04d;
                case "04n":
                    return R.drawable.weather_04n;
                case "09d":
                    return R.drawable.weather_09d;
                case "09n":
                    return R.drawable.weather_09n;
                case "10d":
                    return R.drawable.weather_10d;
                case "10n":
                    return R.drawable.weather_10n;
                case "11d":
                    return R.drawable.weather_11d;
                case "11n":
                    return R.drawable.weather_11n;
                case "13d":
                    return R.drawable.weather_13d;
                case "13n":
                    return R.drawable.weather_13n;
                case "50d":
                    return R.drawable.weather_50d;
                case "50n":
                    return R.drawable.weather_50n;
                default:
                    return R.drawable.weather_01d;
            }
        }

        /**
         * Builds the remote image address by putting the icon code in place of the xxxxxx
         * placeholder; a null icon makes replace throw.
         */
        public String getIconString() {
            return "http://openweathermap.org/img/wn/xxxxxx@2x.png".replace("xxxxxx", icon);
        }

        public String getId() {
            return id;
        }

        public String getMain() {
            return main;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMain(String main) {
            this.main = main;
        }
    }

}
