package listener;

/**
 * Told of the keyword typed in the toolbar search box.
 */
public interface SearchQueryListener {
    void onSearch(String query);
}
