package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ProductOption;
import de.cydavia.mobile.model.ProductOptionLanguageSet;

/**
 * The options of one product choice in the variant dialog. An option is enabled when some variant
 * in stock (availableCombinations: ERP number to its option ids) has it together with the options
 * selected so far (selected: choice id to option id); the others are greyed and can't be chosen.
 */
public class ProductOptionAdapter extends BaseAdapter {

	private final Context context;
	private final List<ProductOption> options;
	private final Map<String, List<Long>> availableCombinations;
	private final Map<Long, Long> selected;

	public ProductOptionAdapter(Context context, List<ProductOption> options, Map<String, List<Long>> availableCombinations,
			Map<Long, Long> selected) {
		this.context = context;
		this.options = options != null ? options : new ArrayList<ProductOption>();
		this.availableCombinations = availableCombinations;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return options.get(position).getOptionId();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		long optionId = options.get(position).getOptionId();
		for (List<Long> combination : availableCombinations.values()) {
			if (combination.contains(optionId) && combination.containsAll(selected.values())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LidlTextView row = convertView instanceof LidlTextView ? (LidlTextView) convertView : new LidlTextView(context);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal_outer);
		row.setPadding(padding, padding, padding, padding);
		List<ProductOptionLanguageSet> texts = options.get(position).getProductOptionLanguageSets();
		row.setText(texts != null && !texts.isEmpty() ? texts.get(0).getText() : "");
		row.setTextColor(context.getResources().getColor(isEnabled(position) ? R.color.option_enabled_item
				: R.color.option_disabled_item));
		return row;
	}
}
