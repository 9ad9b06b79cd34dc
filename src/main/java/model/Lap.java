package model;

/**
 * One stopwatch lap: its number and the time shown when it was taken.
 */
public class Lap {
    private final int number;
    private final String time;

    public Lap(int number, String time) {
        this.number = number;
        this.time = time;
    }

    public String getTitle() {
        return time;
    }

    public int getValue() {
        return number;
    }
}
