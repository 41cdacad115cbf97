package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ContainerItem;

/**
 * A grouped container's campaigns as one list row: one line per campaign title, each opening its
 * campaign. A row of a single campaign carries it as its selected_view tag.
 */
public class ContainerItemsView extends LinearLayout {

	public ContainerItemsView(final Context context, List<ContainerItem> items) {
		super(context);
		setOrientation(VERTICAL);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_horizontal_outer);
		if (items == null) {
			return;
		}
		for (ContainerItem item : items) {
			if (!(item instanceof Campaign)) {
				continue;
			}
			final Campaign campaign = (Campaign) item;
			LidlTextView line = new LidlTextView(context);
			line.setText(campaign.getCampaignLanguageSet() != null ? campaign.getCampaignLanguageSet().getTitle() : "");
			line.setPadding(padding, padding, padding, padding);
			line.setOnClickListener(new OnClickListener() {
				public void onClick(android.view.View v) {
					NavigationUtils.openCampaign(context, campaign, null);
				}
			});
			addView(line);
		}
		if (items.size() == 1 && items.get(0) instanceof Campaign) {
			setTag(R.id.selected_view, items.get(0));
		}
	}
}
