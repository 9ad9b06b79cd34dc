/*
 * Binds one row per daily forecast: weekday, weather icon loaded with Glide, min–max temperature,
 * capitalised description and a precipitation value. The UTC offset fixed at construction sets the
 * time zone used to turn each timestamp into a short weekday name in the locale from Prefs. Any
 * failure while binding is logged, leaving that row partly filled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;

import app.binding.WeatherDailyItemBinding;
import util.Logger;
import util.Prefs;

public class DailyForecastAdapter extends RecyclerView.Adapter {

    /**
     * The offset is in seconds east of UTC. It is multiplied by 1000 because SimpleTimeZone takes
     * milliseconds, so 3600 becomes 3,600,000 ms, one hour ahead.
     */
    private int utcOffset;
    private Context context;
    private ArrayList<WeatherData.Daily> items = new ArrayList<>();

    public DailyForecastAdapter(Context context, ArrayList<WeatherData.Daily> items, int utcOffset) {
        this.context = context;
        this.items = items;
        this.utcOffset = utcOffset;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DailyForecastViewHolder viewHolder = ((DailyForecastViewHolder) holder);
        WeatherData.Daily item = items.get(position);
        try {
            Calendar instance = Calendar.getInstance(new SimpleTimeZone(utcOffset * 1000, "GMT"));
            // The timestamp is in seconds. Multiplying by 1000L makes the product a long, so a
            // millisecond value beyond the int range does not wrap.
            instance.setTimeInMillis(item.getDt() * 1000L);
            viewHolder.binding.tvDate.setText(instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Prefs.getInstance().getLocale()));
            // Only the first weather entry is used. An empty list throws here, and the catch below
            // logs it.
            Glide.with(context).load(item.getWeather().get(0).getIcon()).into(viewHolder.binding.ivIcon);
            // Both values are shown as given, joined by a dash and followed by degree signs.
            viewHolder.binding.tvTemp.setText(item.getTemp().getMin() + "° - " + item.getTemp().getMax() + "°");
            // Upper-cases the first character, so "light rain" becomes "Light rain". An empty
            // description throws on substring and is logged.
            viewHolder.binding.tvStatus.setText(item.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + item.getWeather().get(0).getDescription().substring(1));
            // A value of exactly zero hides the label. Any other value is shown as given, with a
            // percent sign.
            if (item.getPop() == 0) {
                viewHolder.binding.tvPop.setVisibility(View.GONE);
            } else {
                viewHolder.binding.tvPop.setVisibility(View.VISIBLE);
                viewHolder.binding.tvPop.setText(item.getPop() + "%");
            }
        } catch (Exception e) {
            Logger.error("weather forecastDaily", e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyForecastViewHolder(WeatherDailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class DailyForecastViewHolder extends RecyclerView.ViewHolder {
        private WeatherDailyItemBinding binding;

        private DailyForecastViewHolder(WeatherDailyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
