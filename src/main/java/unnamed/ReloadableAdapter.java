package unnamed;

/**
 * A list adapter that can load its items again.
 */
public interface ReloadableAdapter {

	void reload();
}
