/*
 * Shows saved weather locations, labelling the first row as the auto-detected location and filling
 * each row from weather data stored per location id. Rows with no stored data are shown blank with
 * a default background while a fetch starts; its callback, WeatherLoadListener, redraws the whole
 * list. onItemMove and removeItem are driven by the host with view holders, for dragging and
 * removing rows; removal reports the item to the LocationActionListener after the list has
 * changed.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.WeatherLocationActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.WeatherLocationItemBinding;
import app.capture.WeatherUpdater;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private ArrayList<LocationWeather> locations = new ArrayList<>();
    private LocationActionListener listener;
    /**
     * Package-visible so WeatherLoadListener can post to its UI thread; also used for strings and
     * stored weather lookups.
     */
    WeatherLocationActivity activity;

    public LocationAdapter(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Either holder may have left the adapter mid-drag and report NO_POSITION, in which case
        // nothing moves.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return;
        }
        // Remove-then-insert shifts the items in between; e.g. moving from 1 to 3 in [A,B,C,D]
        // gives [A,C,D] and then [A,C,D,B].
        locations.add(to, locations.remove(from));
        notifyItemMoved(from, to);
    }

    public void removeItem(RecyclerView.ViewHolder holder) {
        int pos = holder.getBindingAdapterPosition();
        if (pos >= 0 && locations.size() > pos) {
            LocationWeather item = locations.get(pos);
            // The item is captured before removal so the listener still receives it, and the list
            // and view are updated before the listener runs.
            locations.remove(pos);
            notifyItemRemoved(pos);

            if (listener != null) {
                listener.onDelete(item);
            }
        }
    }

    public void setListener(LocationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public ArrayList<LocationWeather> getList() {
        return locations;
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private WeatherLocationItemBinding binding;

        public LocationViewHolder(WeatherLocationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0 && locations.size() > getBindingAdapterPosition()) {
                        if (listener != null) {
                            listener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(WeatherLocationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        LocationWeather locationWeather = locations.get(position);
        // Position 0 is treated as the auto-detect entry, so list order decides which location
        // gets the suffix; a drag that moves another item to the top relabels that item.
        if (position == 0) {
            holder.binding.tvName.setText(locationWeather.getName() + " - " + activity.getString(R.string.location_weather_auto_detect));
        } else {
            holder.binding.tvName.setText(locationWeather.getName());
        }
        holder.binding.tvAddress.setText(locationWeather.getAddress());

        WeatherData.CurrentData currentWeatherData = WeatherUpdater.loadCurrentData(activity, locationWeather.getId());
        if (currentWeatherData != null) {
            // Uses only the first weather entry and capitalizes its description's first letter,
            // e.g. "light rain" becomes "Light rain".
            holder.binding.tvStatus.setText(currentWeatherData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentWeatherData.getWeather().get(0).getDescription().substring(1));
            holder.binding.tvTemp.setText(currentWeatherData.getMain().getTemp() + "°");
            // Example: a max of 31 and a min of 24 show "H:31° L:24°".
            holder.binding.tvMaxMin.setText("H:" + currentWeatherData.getMain().getTemp_max() + "° L:" + currentWeatherData.getMain().getTemp_min() + "°");
            holder.binding.itemLayout.setBackgroundResource(currentWeatherData.getWeather().get(0).getBGImageSmall());
        } else {
            holder.binding.tvStatus.setText("");
            holder.binding.tvMaxMin.setText("");
            holder.binding.tvTemp.setText("");
            holder.binding.itemLayout.setBackgroundResource(R.drawable.weather_bg_small);
            // Every bind that finds no stored data calls fetchCurrentWeather again; the listener
            // then refreshes all rows rather than just this one.
            WeatherUpdater.fetchCurrentWeather(activity, locationWeather, new WeatherLoadListener(this));
        }
    }
}
