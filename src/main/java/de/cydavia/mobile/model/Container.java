/*
 * Abstract container item that holds child ContainerItems (JSON "ContainerItems") and a
 * hasSubContainer flag. Its @JsonSubTypes names five concrete container classes, Campaign among
 * them. Jackson resolves these under the wrapper-object type info declared on ContainerItem.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

import java.util.List;

@JsonSubTypes({ @Type(value = Campaign.class, name = "Campaign"), @Type(value = RootContainer.class, name = "RootContainer"), @Type(value = TeaserContainer.class, name = "TeaserContainer"), @Type(value = GroupedContainer.class, name = "GroupedContainer"), @Type(value = FlyerContainer.class, name = "FlyerContainer") })
public abstract class Container extends ContainerItem {

	private static final long serialVersionUID = -4434229323156692261L;

	@JsonProperty("ContainerItems")
	private List<ContainerItem> containerItems;

	// The flag is stored as given and is not derived from the contents of containerItems.
	private boolean hasSubContainer;

	public List<ContainerItem> getContainerItems() {
		return this.containerItems;
	}

	public void setContainerItems(List<ContainerItem> containerItems) {
		this.containerItems = containerItems;
	}

	public boolean getHasSubContainer() {
		return this.hasSubContainer;
	}

	public void setHasSubContainer(boolean hasSubContainer) {
		this.hasSubContainer = hasSubContainer;
	}

}
