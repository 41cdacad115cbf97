package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.ContainerItem;

/**
 * A section of the shopping list: the products of one campaign, under the campaign's name, sorted
 * by its type.
 */
public class CampaignGroup {

	private String name;
	private String type;
	private List<ContainerItem> items;

	public CampaignGroup(Context context, List<ContainerItem> items) {
		this.items = items != null ? items : new ArrayList<ContainerItem>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The campaign's type (a Campaign.CampaignType name).
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ContainerItem> getItems() {
		return items;
	}

	public void setItems(List<ContainerItem> items) {
		this.items = items;
	}
}
