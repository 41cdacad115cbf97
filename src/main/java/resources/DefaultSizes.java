package resources;

/** Resource ids that the date and time pickers read, under the names this package reads. */
public class DefaultSizes {
    public static final int defaultEnergyLabelFontStyle = com.velvevex.mobile.app.R.style.EnergyLabelText;
    public static final int DATE_TIME_PICKER_THEME = com.velvevex.mobile.app.R.style.dateTimePickerTheme;
}
