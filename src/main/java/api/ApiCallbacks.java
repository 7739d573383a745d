package api;

/**
 * Callbacks for results of API requests.
 */
public final class ApiCallbacks {

    private ApiCallbacks() {
    }

    @FunctionalInterface
    public interface SuccessListener<T> {
        void onSuccess(T response);
    }
}
