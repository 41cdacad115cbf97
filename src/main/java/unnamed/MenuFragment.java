package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.MenuItem;
import de.cydavia.mobile.model.RootContainer;

/**
 * The welcome screen's left menu: the country's menu entries (argument "menuItems"); an entry
 * opens its screen, its page or its link.
 */
public class MenuFragment extends Fragment {

	private final List<MenuItem> items = new ArrayList<MenuItem>();
	private ArrayAdapter<String> adapter;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		items.clear();
		if (getArguments() != null && getArguments().getSerializable("menuItems") != null) {
			items.addAll((List<MenuItem>) getArguments().getSerializable("menuItems"));
		}
		ListView list = new ListView(inflater.getContext());
		adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(items.get(position));
			}
		});
		refresh();
		return list;
	}

	/**
	 * Shows the entries again (their texts may have changed with the language).
	 */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		adapter.clear();
		for (MenuItem item : items) {
			adapter.add(StringUtils.isNotEmpty(item.getMenuItemStringFallback()) ? item.getMenuItemStringFallback()
					: StringUtils.capitalize(String.valueOf(item.getMenuItemType()).toLowerCase(java.util.Locale.ROOT)));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The menu's entries open screens; none of them selects a root container to show.
	 */
	public RootContainer getSelectedRoot() {
		return null;
	}

	/**
	 * The product search.
	 */
	public void openSearch() {
		MenuItem search = new MenuItem();
		search.setMenuItemType(MenuItem.MenuItemType.SEARCH);
		IconResolver.openMenuItem(search, getActivity());
	}

	private void open(MenuItem item) {
		IconResolver.openMenuItem(item, getActivity());
	}
}
