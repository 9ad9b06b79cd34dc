/*
 * Lets the user pick repeat days as seven rows, each with a check image, and turns the visible
 * checks into a bit mask in the activity-scoped AlarmViewModel shared with EditAlarm. On creation
 * the checks are shown from the current mask, unless the no-repeat flag hides them all. Each tap
 * toggles one check and rebuilds the whole mask. The mask is posted to the view model and, when an
 * alarm is being edited, set on that alarm as well.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;

import model.AlarmEntity;

import data.AlarmViewModel;
import data.AppInitializer;

public class RepeatIosFragment extends Fragment {

    AlarmViewModel viewModel;
    /**
     * Row i's check carries bit 2^i of the mask, and a VISIBLE check means the day is chosen.
     */
    ImageView dayCheck0, dayCheck1, dayCheck2, dayCheck3, dayCheck4, dayCheck5, dayCheck6;
    RelativeLayout dayRow0,dayRow1,dayRow2,dayRow3,dayRow4,dayRow5, dayRow6;
    public RepeatIosFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutRes.fragmentRepeat, container, false);
        dayRow0 = view.findViewById(IdRes.dayRow0);
        dayRow1 = view.findViewById(IdRes.dayRow1);
        dayRow2 = view.findViewById(IdRes.dayRow2);
        dayRow3 = view.findViewById(IdRes.dayRow3);
        dayRow4 = view.findViewById(IdRes.dayRow4);
        dayRow5 = view.findViewById(IdRes.dayRow5);
        dayRow6 = view.findViewById(IdRes.dayRow6);

        dayCheck0 = view.findViewById(IdRes.dayCheck0);
        dayCheck1 = view.findViewById(IdRes.dayCheck1);
        dayCheck2 = view.findViewById(IdRes.dayCheck2);
        dayCheck3 = view.findViewById(IdRes.dayCheck3);
        dayCheck4 = view.findViewById(IdRes.dayCheck4);
        dayCheck5 = view.findViewById(IdRes.dayCheck5);
        dayCheck6 = view.findViewById(IdRes.dayCheck6);
        view.findViewById(IdRes.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        setDayClickListeners();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before updateDayChecks and before any row click, since both read the
        // view model.
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);
        updateDayChecks();
    }
    private void updateDayChecks() {
        // Only shows checks: indices that AppInitializer.getDays returns for the mask are made
        // visible. Nothing is hidden here, so unchecked images keep their layout visibility, and
        // indices outside 0-6 are ignored.
        ArrayList<Integer> days = AppInitializer.getDays(getContext(), viewModel.getRepeatDays().getValue());
        for (int i = 0; i < days.size(); i++){
            if (days.get(i) == 0){
                dayCheck0.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 1){
                dayCheck1.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 2){
                dayCheck2.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 3){
                dayCheck3.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 4){
                dayCheck4.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 5){
                dayCheck5.setVisibility(View.VISIBLE);
            }
            if (days.get(i) == 6){
                dayCheck6.setVisibility(View.VISIBLE);
            }
        }
        // A no-repeat flag wins over the mask and hides every check.
        if (viewModel.getNoRepeat().getValue().equals(Boolean.TRUE)){
            dayCheck0.setVisibility(View.INVISIBLE);
            dayCheck1.setVisibility(View.INVISIBLE);
            dayCheck2.setVisibility(View.INVISIBLE);
            dayCheck3.setVisibility(View.INVISIBLE);
            dayCheck4.setVisibility(View.INVISIBLE);
            dayCheck5.setVisibility(View.INVISIBLE);
            dayCheck6.setVisibility(View.INVISIBLE);
        }
    }

    private void setDayClickListeners() {
        dayRow0.setOnClickListener(v -> toggleDay(dayCheck0));
        dayRow1.setOnClickListener(v -> toggleDay(dayCheck1));
        dayRow2.setOnClickListener(v -> toggleDay(dayCheck2));
        dayRow3.setOnClickListener(v -> toggleDay(dayCheck3));
        dayRow4.setOnClickListener(v -> toggleDay(dayCheck4));
        dayRow5.setOnClickListener(v -> toggleDay(dayCheck5));
        dayRow6.setOnClickListener(v -> toggleDay(dayCheck6));
    }
    /**
     * An INVISIBLE check becomes checked and clears the no-repeat flag; any other state becomes
     * INVISIBLE. Either way, the mask is rebuilt from all seven checks.
     */
    public void toggleDay(ImageView check) {
        if (check.getVisibility() == View.INVISIBLE){
            viewModel.getNoRepeat().setValue(false);
            check.setVisibility(View.VISIBLE);
            saveDayMask();
        }else {
            check.setVisibility(View.INVISIBLE);
            saveDayMask();
        }
    }
    public void saveDayMask() {

        // One bit per day, in row order
        int mask = 0;

        // For example, rows 0, 2 and 6 checked give 1 + 4 + 64 = 69. All seven give 127, which
        // EditAlarm shows as every day.
        if (dayCheck0.getVisibility() == View.VISIBLE) mask += 1;
        if (dayCheck1.getVisibility() == View.VISIBLE) mask += 2;
        if (dayCheck2.getVisibility() == View.VISIBLE) mask += 4;
        if (dayCheck3.getVisibility() == View.VISIBLE) mask += 8;
        if (dayCheck4.getVisibility() == View.VISIBLE) mask += 16;
        if (dayCheck5.getVisibility() == View.VISIBLE) mask += 32;
        if (dayCheck6.getVisibility() == View.VISIBLE) mask += 64;
        // With no check left, the alarm is marked no-repeat and the mask is forced to 0.
        if (dayCheck0.getVisibility() == View.INVISIBLE && dayCheck1.getVisibility() == View.INVISIBLE &&
                dayCheck2.getVisibility() == View.INVISIBLE && dayCheck3.getVisibility() == View.INVISIBLE &&
                dayCheck4.getVisibility() == View.INVISIBLE  && dayCheck5.getVisibility() == View.INVISIBLE &&
                dayCheck6.getVisibility() == View.INVISIBLE ){
            viewModel.getNoRepeat().setValue(true);
            mask = 0;
        }

        // Notify ViewModel
        viewModel.getRepeatDays().postValue(mask);
        // An edited alarm also gets the flag and mask set on the same object, which is then
        // re-posted. EditAlarm's AlarmObserver then posts them on to the repeat row.
        if (viewModel.getSelectedAlarm().getValue() != null){
            AlarmEntity updated = viewModel.getSelectedAlarm().getValue();
            if (viewModel.getNoRepeat().getValue().equals(Boolean.TRUE)){
                updated.setNoRepeat(true);
            }else{
                updated.setNoRepeat(false);
            }
            updated.setRepeatDays(mask);
            viewModel.getSelectedAlarm().postValue(updated);
        }
    }

}
