package listener;

/**
 * Told by a survey field whether its answer is valid.
 */
public interface FieldCallback {
    void onAnswerValidated(boolean valid);
}
