package app.localization;

/** Translation keys: resource ids of R.string, under the name this package reads. */
public class TranslationKeys extends com.velvevex.mobile.app.R.string {}
