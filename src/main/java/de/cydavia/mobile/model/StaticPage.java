/*
 * Holds one static content page: an id, a free-form type string and its content. The type is a
 * plain String, and the public constants give the known type values so code can compare against
 * them instead of repeating literals.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

public class StaticPage implements Serializable {

    private static final long serialVersionUID = 4059460182177544370L;

    /**
     * Known values for staticPageType; setStaticPageType does not check against them, so any
     * string, including one matching none of these, is accepted.
     */
    public static final String STARTEXT = "startext";
    public static final String STARTEXT_ADULTS_ONLY = "startext_adults_only";
    public static final String TYPE_CSS_IOS = "cssIOS";
    public static final String TYPE_CSS = "css";
    public static final String TYPE_TEMPLATE_THREE_SIXTY = "template_three_sixty";
    public static final String TYPE_TEMPLATE_PRODUCT_VIDEOS = "template_product_videos";
    public static final String TYPE_TEMPLATE_PRODUCT_RATING = "rating_template";

    public static final String TYPE_HELP_PRODUCTOVERVIEW = "help_productoverview";
    public static final String TYPE_HELP_PRODUCTDETAIL = "help_productdetail";
    public static final String TYPE_HELP_SHOPPINGLIST = "help_shoppinglist";

    public static final String TYPE_TERMS = "terms";
    public static final String TYPE_PRIVACY = "privacy";
    public static final String TYPE_LEGAL = "legal";
    public static final String TYPE_IMPRINT = "imprint";
    public static final String TYPE_SHIPPING = "shipping";

    public static final String TYPE_GOOGLE_ANALYTICS = "google_analytics";

    private long staticPageId;
    private String staticPageType;
    private String content;


    public long getStaticPageId() {
        return staticPageId;
    }


    public void setStaticPageId(long staticPageId) {
        this.staticPageId = staticPageId;
    }


    public String getStaticPageType() {
        return staticPageType;
    }


    /**
     * Stored as given with no normalization; a value that differs from a constant only in letter
     * case will not match it under String.equals.
     */
    public void setStaticPageType(final String staticPageType) {
        this.staticPageType = staticPageType;
    }


    public String getContent() {
        return content;
    }


    public void setContent(final String content) {
        this.content = content;
    }

}
