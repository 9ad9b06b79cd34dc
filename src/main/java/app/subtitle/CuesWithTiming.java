/*
 * Subtitle backed by a fixed list of timed cues. The constructor copies the list and records each
 * cue's start and end in one array, and all of those times, sorted, in another. getCues scans
 * every cue for the ones active at a given time, and the event methods index into the sorted
 * times.
 */
package app.subtitle;

import extractor.Subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.Checks;
import media.MediaUtils;
import text.Cue;

final class CuesWithTiming implements Subtitle {
    private final List<TimedCue> cues;
    /**
     * Start and end interleaved per cue: cues (0,10) and (5,20) give [0, 10, 5, 20].
     */
    private final long[] cueTimings;
    /**
     * The same values sorted with duplicates kept: [0, 5, 10, 20] for the example above.
     */
    private final long[] eventTimes;

    public CuesWithTiming(List<TimedCue> list) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(list));
        this.cueTimings = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimedCue cueTiming = list.get(i);
            int timingIndex = i * 2;
            long[] timings = this.cueTimings;
            timings[timingIndex] = cueTiming.startTime;
            timings[timingIndex + 1] = cueTiming.endTime;
        }
        long[] timings = this.cueTimings;
        this.eventTimes = Arrays.copyOf(timings, timings.length);
        Arrays.sort(this.eventTimes);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> visibleCues = new ArrayList<>();
        List<TimedCue> cuesWithUnsetLine = new ArrayList<>();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] timings = this.cueTimings;
            int timingIndex = i * 2;
            // Start is inclusive and end exclusive, so at time 10 only the (5,20) cue is active.
            if (timings[timingIndex] <= timeUs && timeUs < timings[timingIndex + 1]) {
                TimedCue cueTiming = this.cues.get(i);
                Cue cue = cueTiming.cue;
                // -3.4028235E38f equals -Float.MAX_VALUE; cues whose line holds it go to the
                // second list.
                if (cue.line == -3.4028235E38f) {
                    cuesWithUnsetLine.add(cueTiming);
                } else {
                    visibleCues.add(cue);
                }
            }
        }
        // Cues without a line are ordered by start time and given consecutive line positions.
        Collections.sort(cuesWithUnsetLine, (first, second) -> Long.compare(first.startTime, second.startTime));
        for (int i = 0; i < cuesWithUnsetLine.size(); i++) {
            // Three such cues get lines -1, -2 and -3 in start order, appended after the cues with
            // explicit lines; Collections.sort is stable, so equal starts keep list order.
            visibleCues.add(cuesWithUnsetLine.get(i).cue.buildUpon().setLine((-1) - i, 1).build());
        }
        return visibleCues;
    }

    @Override
    public long getEventTime(int index) {
        // Only indexes from 0 to count-1 are accepted.
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < this.eventTimes.length);
        return this.eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return this.eventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // A search result past the last event time yields -1.
        int index = MediaUtils.binarySearchCeil(this.eventTimes, timeUs, false, false);
        if (index < this.eventTimes.length) {
            return index;
        }
        return -1;
    }
}
