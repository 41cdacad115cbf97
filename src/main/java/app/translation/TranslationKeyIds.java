package app.translation;

/** Translation keys: resource ids of R.string, under the name the product mappers read. */
public class TranslationKeyIds extends com.velvevex.mobile.app.R.string {}
