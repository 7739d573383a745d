package app.util.math;

public class MathBase {
    /** Rounds to the nearest int, half up; NaN gives 0 and values past the int range are clamped. */
    public static int doubleToInt(double d) {
        long rounded = Math.round(d);
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, rounded));
    }
}
