package app.labels;

/** Translation keys: resource ids of R.string, under the name this package reads. */
public class DateLabelKeys extends com.velvevex.mobile.app.R.string {}
