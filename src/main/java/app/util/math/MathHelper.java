/*
 * Exposes MathBase.doubleToInt as the public static convertDouble.
 */
package app.util.math;

public final class MathHelper extends MathBase {
    public static int convertDouble(double d) {
        return MathBase.doubleToInt(d);
    }
}
