/*
 * Keeps its own copy of the menu items and builds each dropdown row from the
 * storedetails_filter_item layout, reusing a recycled row when one is passed in. setItems replaces
 * the copy and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ContextMenuItem;

/**
 * Rows of the title bar's dropdown menu: the item's text with its icon (a drawable id) before it,
 * in the text colour of the title bar type.
 */
public class MenuItemAdapter extends BaseAdapter {

	private final Context context;
	private final TitleBar.TitlebarType type;
	/**
	 * The caller's later changes to its list don't reach the menu until setItems is called again.
	 */
	private final List<ContextMenuItem> items = new ArrayList<ContextMenuItem>();

	public MenuItemAdapter(Context context, TitleBar.TitlebarType type, List<ContextMenuItem> items) {
		this.context = context;
		this.type = type;
		setItems(items);
	}

	public void setItems(List<ContextMenuItem> items) {
		this.items.clear();
		// A null list leaves the menu empty.
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the item's menu item id, so the id a click listener receives identifies
		// the item.
		return items.get(position).getMenuItemId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: View.inflate(context, R.layout.storedetails_filter_item, null);
		LidlTextView text = (LidlTextView) row.findViewById(R.id.txtfilter);
		ContextMenuItem item = items.get(position);
		text.setText(item.getText());
		// A null icon key becomes 0, which sets no drawable at the left.
		text.setCompoundDrawablesWithIntrinsicBounds(item.getIconKey() != null ? item.getIconKey() : 0, 0, 0, 0);
		text.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.spacing_icon));
		// Only the NAVIGATION type gets image_bar_sec; every other type, and null, gets
		// include_bar_text_color.
		text.setTextColor(context.getResources().getColor(TitleBar.TitlebarType.NAVIGATION.equals(type)
				? R.color.image_bar_sec : R.color.include_bar_text_color));
		return row;
	}
}
