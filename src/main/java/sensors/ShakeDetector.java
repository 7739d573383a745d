/*
 * Turns accelerometer readings into shake events. Each event's three axes are divided by standard
 * gravity and combined into a magnitude in g, and ShakeListener.onShake fires whenever that
 * magnitude exceeds 2.3. Events are ignored until a listener is set.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {

    private ShakeListener listener;

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null)
            return;
        // Expects an event with at least three values, one for each of the x, y and z axes, as
        // accelerometer events have.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        double gX = x / SensorManager.GRAVITY_EARTH;
        double gY = y / SensorManager.GRAVITY_EARTH;
        double gZ = z / SensorManager.GRAVITY_EARTH;

        // gForce will be close to 1 when there is no movement.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        // For example, readings of (15, 15, 9.81) give about (1.53, 1.53, 1.0) g and a magnitude
        // near 2.38, which fires, while a device at rest gives about 1.0 and does not. There is no
        // debounce, so every event above the threshold fires.
        if (gForce > 2.3f) {
            listener.onShake();
        }
    }

    public interface ShakeListener {
        void onShake();
    }
}
