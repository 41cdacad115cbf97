/*
 * Abstract base of every item in the container tree, holding an id, country, publication, parent
 * containers and an item type. Jackson reads items polymorphically with the subtype name as
 * wrapper key, as in {"Product": {...}}. Container's own annotation adds more names. Equality and
 * hashing depend only on the runtime class and containerItemId.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.io.Serializable;
import java.util.List;

/**
 * With WRAPPER_OBJECT inclusion the type name is the single key of an enclosing JSON object, so
 * the "type" property setting is not used.
 */
@JsonTypeInfo(include = As.WRAPPER_OBJECT, use = Id.NAME, property = "type")
@JsonSubTypes({ @Type(value = Product.class, name = "Product"), @Type(value = Container.class, name = "Container"), @Type(value = Teaser.class, name = "Teaser"), @Type(value = Flyer.class, name = "Flyer") })
public abstract class ContainerItem implements Serializable {

	/**
	 * 
	 * Possible container item types.
	 * 
	 * 
	 */
	public enum ContainerItemType {

		/**
		 * The item type is stored separately from the Java subclass, and equals does not compare
		 * it.
		 */
		CAMPAIGN, PRODUCT, FLYER, TEASER, FLYERCONTAINER, GROUPEDCONTAINER, ROOTCONTAINER, TEASERCONTAINER, USERPRODUCT, WEEKCONTAINER

	}

	private static final long serialVersionUID = -2562264353234661720L;

	private long containerItemId;

	private Country country;

	private Publication publication;

	// Bound to the JSON property "Container" as a list, so one item can point to several parent
	// containers.
	@JsonProperty("Container")
	private List<Container> parentContainers;

	private ContainerItemType containerItemType;

	public long getContainerItemId() {
		return this.containerItemId;
	}

	public void setContainerItemId(long containerItemId) {
		this.containerItemId = containerItemId;
	}

	public Country getCountry() {
		return this.country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public Publication getPublication() {
		return this.publication;
	}

	public void setPublication(Publication publication) {
		this.publication = publication;
	}

	public List<Container> getParentContainers() {
		return this.parentContainers;
	}

	public void setParentContainers(List<Container> parentContainers) {
		this.parentContainers = parentContainers;
	}

	public ContainerItemType getContainerItemType() {
		return this.containerItemType;
	}

	public void setContainerItemType(ContainerItemType containerItemType) {
		this.containerItemType = containerItemType;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Comparing classes means a Product and a Teaser sharing an id are not equal, and neither
		// is a subclass instance equal to its parent type.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		final ContainerItem that = (ContainerItem) obj;

		// Only the id is compared; country, publication, parents and item type are ignored.
		if (this.containerItemId != that.containerItemId) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the long id into an int by XOR-ing its high and low halves. Id 5 hashes to 5, and
		// id 2^32 hashes to 1. Equal ids therefore always give equal hashes, as equals requires.
		return (int) (this.containerItemId ^ (this.containerItemId >>> 32));
	}
}
