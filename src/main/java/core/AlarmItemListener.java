package core;

/**
 * Callbacks of the alarm list rows.
 */
public interface AlarmItemListener {
    void onAlarmToggled(int id, boolean enabled, String label);

    void delete(int id);

    void onAlarmClicked(int position);
}
