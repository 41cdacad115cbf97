package unnamed;

/**
 * The screen of an ImageAdapter: told when the delete button of an image's row is tapped.
 */
public interface ImageDeleteListener {

	void deleteImage(int position);
}
