/*
 * A Product extended with a user-entered quantity kept as text and a list of user images.
 */
package de.cydavia.mobile.model;

import java.util.List;

public class UserProduct extends Product
{

    private static final long serialVersionUID = -3146417939559638907L;

    private String userQuantity;
    private List<UserImage> userImages;


    public UserProduct() {

        super();

        // Each instance starts typed as USERPRODUCT, so code switching on the item type can tell
        // it apart from a plain Product.
        setContainerItemType(ContainerItemType.USERPRODUCT);
    }


    public String getUserQuantity() {
        return userQuantity;
    }


    public void setUserQuantity(final String userQuantity) {
        this.userQuantity = userQuantity;
    }


    public List<UserImage> getUserImages() {
        return userImages;
    }


    public void setUserImages(final List<UserImage> userImages) {
        this.userImages = userImages;
    }
}
