package app.cart;

/** Translation keys: resource ids of R.string, under the name this package reads. */
public class CartTranslationKeys extends com.velvevex.mobile.app.R.string {}
