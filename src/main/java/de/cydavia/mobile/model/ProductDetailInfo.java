/*
 * Groups two lists, a start index and container info without tying them together: startPositon
 * isn't checked against either list's size, and the lists aren't kept the same length. All
 * references start null.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the product detail screen pages through: the products, the one to start at and the container they came from.
 */
public class ProductDetailInfo implements Serializable {

	private List<Product> productList;
	private List<ContainerItem> containerItemList;
	/**
	 * Defaults to 0 when never set, pointing at the first position.
	 */
	private int startPositon;
	private ContainerInfo containerInfo;

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}

	public List<ContainerItem> getContainerItemList() {
		return containerItemList;
	}

	public void setContainerItemList(List<ContainerItem> containerItemList) {
		this.containerItemList = containerItemList;
	}

	public int getStartPositon() {
		return startPositon;
	}

	public void setStartPositon(int startPositon) {
		this.startPositon = startPositon;
	}

	public ContainerInfo getContainerInfo() {
		return containerInfo;
	}

	public void setContainerInfo(ContainerInfo containerInfo) {
		this.containerInfo = containerInfo;
	}
}
