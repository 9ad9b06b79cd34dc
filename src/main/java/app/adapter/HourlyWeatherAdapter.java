/*
 * Binds hourly forecast entries to rows showing the hour, the weather icon, the temperature and
 * the precipitation chance. Hours are formatted in a fixed-offset time zone built from the offset
 * in seconds given to the constructor. If binding a row fails, the error is logged and the row may
 * be left partly filled, but the list keeps going.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WeatherHourlyItemBinding;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.SimpleTimeZone;

import util.DimensionUtils;
import util.Logger;

public class HourlyWeatherAdapter extends RecyclerView.Adapter<HourlyWeatherAdapter.HourlyViewHolder> {
    private Context context;
    public ArrayList<WeatherData.Hourly> items = new ArrayList<>();
    /**
     * Offset from GMT in seconds, used for every row.
     */
    private int gmtOffset;

    public HourlyWeatherAdapter(Context context, ArrayList<WeatherData.Hourly> items, int offset) {
        this.context = context;
        this.items = items;
        this.gmtOffset = offset;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyViewHolder holder, int position) {
        WeatherData.Hourly hourly = items.get(position);
        try {
            // An entry with a dt of 0 marks the current hour and shows the "now" string instead of
            // an hour.
            if (hourly.getDt() == 0) {
                holder.binding.time.setText(R.string.now);
            } else {
                // SimpleTimeZone takes milliseconds, so an offset of 3600 becomes 3,600,000 ms,
                // one hour ahead of GMT. dt is in epoch seconds and is scaled with 1000L so the
                // product is a long and does not overflow an int.
                SimpleTimeZone simpleTimeZone = new SimpleTimeZone(gmtOffset * 1000, "GMT");
                holder.binding.time.setText(DimensionUtils.formatTime(simpleTimeZone, hourly.getDt() * 1000L, "HH"));
            }
            // Only the first weather condition's icon is shown. An empty weather list throws here,
            // and the catch below handles it.
            Glide.with(context).load(hourly.getWeather().get(0).getIcon()).into(holder.binding.icon);
            holder.binding.temp.setText(hourly.getMain().getTemp() + "°");
            // Visibility is set in both branches because holders are recycled. Without the VISIBLE
            // call, a row reused from an entry whose pop was 0 would stay hidden.
            if (hourly.getPop() == 0) {
                holder.binding.pop.setVisibility(View.GONE);
            } else {
                holder.binding.pop.setVisibility(View.VISIBLE);
                holder.binding.pop.setText(hourly.getPop() + "%");
            }
        } catch (Exception e) {
            Logger.error("weather hourly", e);
        }
    }

    @NonNull
    @Override
    public HourlyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourlyViewHolder(WeatherHourlyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class HourlyViewHolder extends RecyclerView.ViewHolder {
        private WeatherHourlyItemBinding binding;

        private HourlyViewHolder(WeatherHourlyItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
