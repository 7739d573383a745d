package app.ui.listener;

/**
 * Result handed back by a sheet or dialog to the screen that opened it.
 */
@FunctionalInterface
public interface ResponseCallback {
    void response(Object data);
}
