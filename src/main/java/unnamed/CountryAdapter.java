/*
 * Adapts a private copy of the countries into single-choice rows for a ListView. preselect
 * reorders that copy and refreshes the list. getView asks the parent list which position it holds
 * as checked, so the check mark follows the list's choice and not the row objects.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.Country;

/**
 * Rows of the country chooser: each country's label (name, code and language), checked when it is
 * the list's chosen row.
 */
public class CountryAdapter extends BaseAdapter {

	private final List<Country> countries;
	private final Context context;

	public CountryAdapter(List<Country> countries, Context context) {
		// The list is copied, so preselect's reordering never changes the caller's list; a null
		// list becomes an empty one.
		this.countries = countries != null ? new ArrayList<Country>(countries) : new ArrayList<Country>();
		this.context = context;
	}

	/**
	 * Moves the country with the code (any case) to the top; true when it is in the list.
	 */
	public boolean preselect(String countryCode) {
		for (int i = 0; i < countries.size(); i++) {
			if (countryCode.equalsIgnoreCase(countries.get(i).getCode())) {
				// Removing and re-inserting at index 0 keeps the others in order: [AT, DE, CH]
				// with "de" matches index 1 and becomes [DE, AT, CH]. Only the first match moves.
				countries.add(0, countries.remove(i));
				notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}

	public Country getCountry(int position) {
		// Positions outside the list give null instead of throwing.
		return position >= 0 && position < countries.size() ? countries.get(position) : null;
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return getCountry(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a country's id changes when preselect moves it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_single_choice, null));
		Country country = countries.get(position);
		// The display name's country name wins; the plain name is the fallback.
		String name = country.getDisplayName() != null ? country.getDisplayName().getCountryName() : country.getName();
		row.setText(StringUtils.formatCountryLabel(name, country.getCode(), country.getDefaultLanguageCode()));
		// The checked state is set on every bind because a reused row still holds its previous
		// state.
		row.setChecked(parent instanceof ListView && ((ListView) parent).getCheckedItemPosition() == position);
		return row;
	}
}
