package resources;

/** Translation keys: resource ids of R.string, under the name this package reads. */
public class TranslationKey extends com.velvevex.mobile.app.R.string {}
