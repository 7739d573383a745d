package listener;

/**
 * Told of the keyword typed in the toolbar search box.
 */
public interface SearchListener2 {
    void onSearch(String query);
}
