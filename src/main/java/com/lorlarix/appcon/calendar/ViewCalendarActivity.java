package com.lorlarix.appcon.calendar;

import android.os.Bundle;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The built-in Calendar app: a month view of the calendar, on today.
 */
public class ViewCalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarView calendarView = new CalendarView(this);
        calendarView.setDate(System.currentTimeMillis());
        setContentView(calendarView);
    }
}
