/*
 * Lets the user pick a date and time for a notification and stores it according to the
 * NotificationType passed in the intent. onCreate reads the type (and for PRODUCT the product
 * extra) and takes a start value from stored settings or the product's existing notification date,
 * or else tomorrow at the current clock time. It copies that value into the year, month, day, hour
 * and minute fields and builds both picker dialogs from them. The picker callbacks overwrite those
 * fields and call updateDateTimeLabels, which rebuilds selectedDate and the labels. The confirm
 * button validates selectedDate, saves through CartCounter or NotificationSettingsManager and
 * returns RESULT_OK; both back paths return RESULT_CANCELED.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.CartCounter;
import unnamed.DateUtils;
import unnamed.NotificationSettingsManager;
import unnamed.IntentExtrasHelper;
import unnamed.StringResolver;

public class DatePickerActivity extends TrackedBaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    /**
     * Components of the chosen moment; month is zero-based as in Calendar and DatePickerDialog.
     */
    private int year;
    private int month;
    private int dayOfMonth;

    /**
     * Hour is 0 to 23; for the daily types these two are the only values the confirm button
     * stores.
     */
    int hourOfDay;
    int minute;

    private LidlTextView dateView;
    private LidlTextView timeView;

    /**
     * Rebuilt from the five fields by updateDateTimeLabels, which onCreate calls once, so it holds
     * a value after creation.
     */
    Date selectedDate;

    /**
     * Read from the intent; configureTitleBar is called only from the switch in onCreate, so with
     * a null type, or PRODUCT without a product extra, no title bar buttons are added.
     */
    NotificationType notificationType;
    /**
     * Built in onCreate only for PRODUCT with a product extra; the PRODUCT confirm branch writes
     * the chosen date into it.
     */
    LocalDatabaseProductInfo productInfo;

    /**
     * Created once in onCreate from the start values; later picks update the fields while each
     * dialog keeps its own state between shows.
     */
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;

    @Override
    public String getLogTag() {
        return "ECI_DatePickerActivity";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification_date_picker;
    }

    @Override
    protected String getTrackingName() {
        return "NotificationDatePicker";
    }

    /**
     * Terminates the Activity and returns the given resultCode to the parent
     * Activity.
     * 
     * @param resultCode
     *            the result code to return
     */
    private void finishWithResult(int resultCode) {
        // When this activity runs inside a parent activity, the result is set on the parent
        // instead of on this one.
        if (getParent() == null) {
            setResult(resultCode);
        } else {
            getParent().setResult(resultCode);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    private void configureTitleBar(String productName) {

        // The fixed heading becomes the title and the passed name, such as the product name, the
        // subtitle.
        setTitleAndSubtitle(StringResolver.getInstance().getString(R.string.notification_dialog_head), productName);

        addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.ic_titlebar_back, null, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingUtils.trackButtonClick(DatePickerActivity.this, ButtonType.TITLEBAR_BACK);
                finishWithResult(Activity.RESULT_CANCELED);
            }
        });

        addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.ic_titlebar_confirm, android.R.color.white, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingUtils.trackButtonClick(DatePickerActivity.this, ButtonType.TITLEBAR_CONFIRM);

                // Only the date-based cases can clear this; for the daily types the screen always
                // closes with RESULT_OK.
                boolean success = true;

                if (notificationType != null) {
                    switch (notificationType) {
                    case PRODUCT:
                        // Both the chosen date and the current time pass through the same
                        // DateUtils.addField call before comparing, so no selection or a moment
                        // before now fails; e.g. today 09:00 picked at 10:15 shows the hint,
                        // tomorrow 09:00 passes.
                        if (selectedDate == null || DateUtils.addField(selectedDate, Calendar.SECOND).getTime() < DateUtils.addField(new Date(), Calendar.SECOND).getTime()) {
                            success = false;
                            showMessageResource(TitleBar.MessageType.HINT, R.string.notification_day_hint);
                            // Leaving the switch here skips the save below, and success stays
                            // false.
                            break;
                        }

                        // The chosen date is written into productInfo and saved through
                        // CartCounter before the tracking event is sent.
                        productInfo.setNotificationDate(selectedDate);
                        CartCounter.getInstance().saveProductInfo(productInfo);

                        // A minimal Product is rebuilt from productInfo only to carry ERP number,
                        // id and title into the tracking event.
                        Product product = new Product();
                        product.setErpNumber(productInfo.getProductErp());
                        product.setProductId(productInfo.getProductId());

                        ProductLanguageSet productLanguageSet = new ProductLanguageSet();
                        productLanguageSet.setTitle(productInfo.getProductName());
                        product.setProductLanguageSet(productLanguageSet);

                        TrackingUtils.trackProductEvent(DatePickerActivity.this, TrackingUtils.EventAction.ADD_NOTIFICATION, product, null);

                        break;
                    case DEAL_OF_THE_DAY:
                    case CHEAPER:
                    case NON_FOOD:
                        // Daily types keep only hour and minute; the date fields, whose row is
                        // hidden, are ignored.
                        NotificationSettingsManager.getInstance().setTime(notificationType, hourOfDay, minute);
                        break;
                    case SHOPPING_LIST:
                        // Same check as for PRODUCT: a missing or past moment shows the hint and
                        // keeps the screen open.
                        if (selectedDate == null || DateUtils.addField(selectedDate, Calendar.SECOND).getTime() < DateUtils.addField(new Date(), Calendar.SECOND).getTime()) {
                            success = false;
                            showMessageResource(TitleBar.MessageType.HINT, R.string.notification_day_hint);
                            break;
                        }
                        // The chosen moment is passed as epoch milliseconds; as the last case,
                        // nothing follows it in the switch.
                        CartCounter.getInstance().scheduleNotification(notificationType, true, false, false, selectedDate.getTime(), null, null, null);
                    }
                }

                // On a failed check the screen stays open with the hint shown.
                if (success) {
                    finishWithResult(Activity.RESULT_OK);
                }
            }
        });
    }

    private void updateDateTimeLabels() {
        // prepare date
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute);
        // The GregorianCalendar is built in the default time zone with seconds and milliseconds at
        // zero, so selectedDate lies on a whole minute.
        selectedDate = calendar.getTime();
        // "EEEE" gives the full weekday name, which is put before the locale's long date, as in
        // "Monday, " followed by that date.
        String day = DateFormat.format("EEEE", selectedDate).toString();
        String date = DateFormat.getLongDateFormat(this).format(selectedDate);
        // The time follows the device's 12- or 24-hour setting.
        String time = DateFormat.getTimeFormat(this).format(selectedDate);
        String dateString = String.format("%s, %s", day, date);

        // Set new date/time labels
        dateView.setText(dateString);
        timeView.setText(time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null) {
            // PRODUCT is the only type for which the product extra is read.
            notificationType = IntentExtrasHelper.getInstance().getExtra(intent, "OBJECT_NOTIFICATION_TYPE", NotificationType.class);

            if (notificationType != null && notificationType.equals(NotificationType.PRODUCT)) {

                Product product = IntentExtrasHelper.getInstance().getExtra(intent, "OBJECT_PRODUCT", Product.class);
                if (product != null) {
                    productInfo = new LocalDatabaseProductInfo();

                    // Title
                    ProductLanguageSet productLanguageSet = product.getProductLanguageSet();
                    if (productLanguageSet != null) {
                        productInfo.setProductName(productLanguageSet.getTitle());
                    }

                    productInfo.setProductId(product.getProductId());
                    productInfo.setProductErp(product.getErpNumber());
                    // The product's existing notification date, if CartCounter has one, becomes
                    // the start value below.
                    productInfo.setNotificationDate(CartCounter.getInstance().getNotificationDate(product));
                }
            }
        }

        LidlTextView dialogTitle = (LidlTextView) findViewById(R.id.notification_date_picker_title);
        dialogTitle.setText(StringResolver.getInstance().getString(R.string.notification_date_title));

        LidlTextView dateLabel = (LidlTextView) findViewById(R.id.notification_date_title);
        dateLabel.setText(StringResolver.getInstance().getString(R.string.notification_dialog_date));

        LinearLayout dateLayout = (LinearLayout) findViewById(R.id.notification_date_layout);
        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.notification_time_layout);

        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        dateView = (LidlTextView) findViewById(R.id.notification_date);
        timeView = (LidlTextView) findViewById(R.id.notification_time);

        dateView.setText(StringResolver.getInstance().getString(R.string.notification_date_control_hint));
        timeView.setText(StringResolver.getInstance().getString(R.string.notification_time_control_hint));

        // Stays null unless a stored time or an existing product date is found; null falls back to
        // tomorrow below.
        Calendar calendar = null;
        
        if (notificationType != null) {
            
            switch (notificationType) {
                case PRODUCT:
                    if (productInfo != null) {
                        if (productInfo.getNotificationDate() != null) {
                            calendar = Calendar.getInstance();
                            calendar.setTime(productInfo.getNotificationDate());
                        }
                        configureTitleBar(productInfo.getProductName());
                    }
                    break;
                case DEAL_OF_THE_DAY:
                    // The stored time for this type is looked up with the device's 24-hour setting
                    // passed along.
                    calendar = NotificationSettingsManager.getInstance().getTime(notificationType, DateFormat.is24HourFormat(this));
                    configureTitleBar(StringResolver.getInstance().getString(R.string.AbstractApplication_DEALOFTHEDAY));
                    break;
                case NON_FOOD:
                    calendar = NotificationSettingsManager.getInstance().getTime(notificationType, DateFormat.is24HourFormat(this));
                    configureTitleBar(StringResolver.getInstance().getString(R.string.AbstractApplication_NONFOOD));
                    break;
                case CHEAPER:
                    calendar = NotificationSettingsManager.getInstance().getTime(notificationType, DateFormat.is24HourFormat(this));
                    configureTitleBar(StringResolver.getInstance().getString(R.string.AbstractApplication_CHEAPER));
                    break;
                case SHOPPING_LIST:
                    calendar = NotificationSettingsManager.getInstance().getTime(notificationType, DateFormat.is24HourFormat(this));
                    configureTitleBar(StringResolver.getInstance().getString(R.string.notification_dialog_shopping_list_head));
                    break;
            }
            
            // Only PRODUCT and SHOPPING_LIST pick a day, so the date row is hidden for every other
            // type.
            if (!NotificationType.PRODUCT.equals(notificationType) && !NotificationType.SHOPPING_LIST.equals(notificationType)) {
                dateLayout.setVisibility(View.GONE);    
            }
        }
        

        // Default is the same clock time one day ahead, e.g. Monday 14:30 gives Tuesday 14:30;
        // adding to DAY_OF_MONTH rolls over month and year ends.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        if (DateFormat.is24HourFormat(this)) {
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        }

        minute = calendar.get(Calendar.MINUTE);

        // Both dialogs start from the values just set and report back to this activity's onTimeSet
        // and onDateSet.
        timePickerDialog = new TimePickerDialog(this, this, hourOfDay, minute, DateFormat.is24HourFormat(this));
        datePickerDialog = new DatePickerDialog(this, this, year, month, dayOfMonth);

        // Set date/time labels
        updateDateTimeLabels();

        refreshTitleBar();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change; the date fields are kept, and selectedDate and the labels
        // are rebuilt from all five.
        this.hourOfDay = hourOfDay;
        this.minute = minute;

        updateDateTimeLabels();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // write values on datepicker
        this.year = year;
        // monthOfYear is zero-based, matching what the GregorianCalendar constructor in
        // updateDateTimeLabels expects.
        month = monthOfYear;
        this.dayOfMonth = dayOfMonth;

        updateDateTimeLabels();
    }

    @Override
    public void onClick(View v) {
        // Both rows share this listener; the view id decides which dialog opens.
        switch (v.getId()) {
        case R.id.notification_date_layout:
            TrackingUtils.trackButtonClick(DatePickerActivity.this, ButtonType.NOTIFICATION_PICK_DATE);
            datePickerDialog.show();
            break;
        case R.id.notification_time_layout:
            TrackingUtils.trackButtonClick(DatePickerActivity.this, ButtonType.NOTIFICATION_PICK_TIME);
            timePickerDialog.show();
            break;
        }
    }
}
