/*
 * Keeps its own copy of a product's images. setImages replaces that copy and refreshes the list.
 * Each bound row shows its image from the stored uri, and its delete button forwards the row's
 * position to the context when the context implements ImageDeleteListener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.UserImage;

/**
 * The rows of a user product's images: each shows the image and a delete button, which tells the
 * screen (an ImageDeleteListener) the row's position.
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * A separate list, so changes to the caller's list only show after setImages.
	 */
	private final List<UserImage> images = new ArrayList<UserImage>();

	public ImageAdapter(Context context, List<UserImage> images) {
		this.context = context;
		setImages(images);
	}

	public void setImages(List<UserImage> images) {
		this.images.clear();
		if (images != null) {
			this.images.addAll(images);
		}
		notifyDataSetChanged();
	}

	public UserImage getImage(int position) {
		// There is no range check; a position outside the list throws IndexOutOfBoundsException.
		return images.get(position);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_user_image, parent, false);
		((ImageView) row.findViewById(R.id.user_image)).setImageURI(Uri.parse(images.get(position).getImageUri()));
		// The listener is replaced on every bind, so a reused row reports its current position and
		// not the one it was first created for.
		row.findViewById(R.id.user_image_delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If the context doesn't implement ImageDeleteListener, the tap does nothing.
				if (context instanceof ImageDeleteListener) {
					((ImageDeleteListener) context).deleteImage(position);
				}
			}
		});
		return row;
	}
}
