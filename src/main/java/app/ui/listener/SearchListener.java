package app.ui.listener;

import com.belbera.app.ui.model.PinCode;

/**
 * Told when the user picks another delivery area.
 */
public interface SearchListener {
    void onAreaSelected(PinCode pinCode);
}
