/*
 * Lets the user choose snooze minutes on a number picker and passes the choice through the
 * activity-scoped AlarmViewModel shared with EditAlarm. The picker starts at the edited alarm's
 * snooze minutes, or at 10 for a new alarm. Every change goes either onto the selected alarm,
 * which is re-posted so EditAlarm repaints, or into the view model's snooze minutes.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.shawnlin.numberpicker.NumberPicker;

import app.res.IdRes;
import app.res.LayoutRes;

import theme.ThemeManager;

import model.AlarmEntity;

import data.AlarmViewModel;

public class SnoozeIosFragment extends Fragment {
    NumberPicker snoozePicker;
    AlarmViewModel viewModel;
    public SnoozeIosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.fragmentSnooze, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);
        snoozePicker = view.findViewById(IdRes.snoozePicker);
        if (viewModel.getSelectedAlarm().getValue() != null){
            // Set before the change listener is attached, so the starting value is not reported as
            // a change.
            snoozePicker.setValue(viewModel.getSelectedAlarm().getValue().getSnoozeMinutes());
        }else {
            snoozePicker.setValue(10);
        }
        snoozePicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());
        view.findViewById(IdRes.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        snoozePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // For a new alarm the value lands in getSnoozeMinutes. EditAlarm's SnoozeObserver
                // shows it, and save stores it only while the snooze switch is on.
                if (viewModel.getSelectedAlarm().getValue() != null){
                    AlarmEntity updated = viewModel.getSelectedAlarm().getValue();
                    updated.setSnoozeMinutes(newVal);
                    viewModel.getSelectedAlarm().postValue(updated);
                }else {
                    viewModel.getSnoozeMinutes().postValue(newVal);
                }
            }
        });
        return view;
    }
}
