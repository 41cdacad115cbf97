package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of pieces in order: single views (headers, footers, a header pager) and whole
 * adapters (the cart, the shopping list groups). Positions, items, view types and clicks are handed
 * to the piece a row belongs to; a single view is its own item.
 */
public class ContainerListAdapter extends BaseAdapter {

	private final List<Object> pieces = new ArrayList<Object>();
	private final List<Boolean> enabled = new ArrayList<Boolean>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public void addView(View view) {
		addView(view, false);
	}

	/**
	 * A single row; enabled when it can be tapped.
	 */
	public void addView(View view, boolean isEnabled) {
		pieces.add(view);
		enabled.add(isEnabled);
		notifyDataSetChanged();
	}

	public void addAdapter(ListAdapter adapter) {
		pieces.add(adapter);
		enabled.add(Boolean.TRUE);
		adapter.registerDataSetObserver(observer);
		notifyDataSetChanged();
	}

	public void add(View view) {
		addView(view);
	}

	public void add(ListAdapter adapter) {
		addAdapter(adapter);
	}

	private static int sizeOf(Object piece) {
		return piece instanceof ListAdapter ? ((ListAdapter) piece).getCount() : 1;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Object piece : pieces) {
			count += sizeOf(piece);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		for (Object piece : pieces) {
			int size = sizeOf(piece);
			if (position < size) {
				return piece instanceof ListAdapter ? ((ListAdapter) piece).getItem(position) : piece;
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		int count = 1;
		for (Object piece : pieces) {
			if (piece instanceof ListAdapter) {
				count += ((ListAdapter) piece).getViewTypeCount();
			}
		}
		return count;
	}

	/**
	 * Single views use no recycled type (IGNORE); an adapter's types follow each other.
	 */
	@Override
	public int getItemViewType(int position) {
		int typeOffset = 1;
		for (Object piece : pieces) {
			int size = sizeOf(piece);
			if (position < size) {
				if (piece instanceof ListAdapter) {
					int type = ((ListAdapter) piece).getItemViewType(position);
					return type < 0 ? type : typeOffset + type;
				}
				return IGNORE_ITEM_VIEW_TYPE;
			}
			position -= size;
			if (piece instanceof ListAdapter) {
				typeOffset += ((ListAdapter) piece).getViewTypeCount();
			}
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		for (int i = 0; i < pieces.size(); i++) {
			Object piece = pieces.get(i);
			int size = sizeOf(piece);
			if (position < size) {
				return piece instanceof ListAdapter ? ((ListAdapter) piece).isEnabled(position) : enabled.get(i);
			}
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (Object piece : pieces) {
			int size = sizeOf(piece);
			if (position < size) {
				return piece instanceof ListAdapter ? ((ListAdapter) piece).getView(position, convertView, parent)
						: (View) piece;
			}
			position -= size;
		}
		return null;
	}
}
