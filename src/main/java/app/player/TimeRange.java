/*
 * Describes a time span from start to end with a playback speed.
 */
package app.player;

@SuppressWarnings("unused")
public class TimeRange {
    public double speed;
    public long start;
    public long end;

    /**
     * @param speed video speed.
     * @param start video start time.
     * @param end   video end time.
     */
    public TimeRange(double speed, long start, long end) {
        this.start = start;
        this.end = end;
        this.speed = speed;
    }

    public long getEnd() {
        return end;
    }

    /**
     * Nothing checks that end is at least start, so a reversed range gives a negative length.
     */
    public long getLength() {
        return end - start;
    }

    public double getSpeed() {
        return speed;
    }

    public long getStart() {
        return start;
    }

    /**
     * Progress is compared against start and end scaled by 1000, with both bounds exclusive: for
     * start 2 and end 5, 2001 and 4999 match but 2000 and 5000 do not.
     */
    public boolean contains(long progress) {
        return progress > start * 1000 && progress < end * 1000;
    }

    @Override
    public String toString() {
        return "speed : " + speed + " time : [" + start + "-" + end + "]";
    }
}
