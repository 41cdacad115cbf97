/*
 * Models a voucher stored in the Room table vouchers, built either from explicit field values or
 * from the query parameters of an incoming link. The link constructor first delegates to the
 * primary one with defaults, then overwrites the fields from each parameter. A missing or
 * unreadable value falls back to UNKNOWN, an empty string, zero or the epoch. The expiry pattern
 * it picks drives getTimeZone, so the pattern is set before the formatter is built.
 * validateForCountry then checks the voucher against fixed rules in order and reports the first
 * rule that fails.
 */
package app.model

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.converters.ContentTypeConverter
import app.logging.Logger
import app.ui.helpers.lastSegment
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * autoGenerate is off, so every row needs its id from the caller; the link constructor derives it
 * from the URI.
 */
@Entity(tableName = "vouchers")
data  class VoucherEntity(
        @PrimaryKey(autoGenerate = false)
        var id: Long = 0,

        var locale: String = "",
        @TypeConverters(ContentTypeConverter::class)
        var type: VoucherType = VoucherType.UNKNOWN,
        var value: String = "",
        var code: String = "",
        var expires: Date? = Calendar.getInstance().time,
        var simpleDatePattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
        var description: String = "",
        var voucherShown: Boolean = false,
        var displayType: DisplayType = DisplayType.UNKNOWN,
        var staticPageType: String = "",
        var minOrderValue: Float = 0.0f,

        var campaignId: String = "",
        var productId: String = "",
        var searchQuery: String = "",
        var isActive: Boolean = false
) {

    /**
     * voucherShown and isActive are never read from the link, so they keep their false defaults
     * after the assignments below.
     */
    constructor(incomingUri: Uri, countryCode: String):this(
            id = 0,
            locale = "",
            type = VoucherType.UNKNOWN,
            value = "",
            code = "",
            expires = Calendar.getInstance().time,
            simpleDatePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            description = "",
            voucherShown = false,
            displayType = DisplayType.UNKNOWN,
            staticPageType = "",
            minOrderValue = 0.0f,
            campaignId = "",
            productId = "",
            searchQuery = "",
            isActive = false
    ) {
        // An absent type yields UNKNOWN, and a name matching no constant makes valueOf throw
        // IllegalArgumentException, which also maps to UNKNOWN. Android's getQueryParameter throws
        // UnsupportedOperationException for a non-hierarchical URI.
        val voucherType: VoucherType = try {
                (incomingUri.getQueryParameter("type")?.uppercase()?.let { VoucherType.valueOf(it) } ?: VoucherType.UNKNOWN)
        }catch (e:IllegalArgumentException){
            Logger.d(e)
            VoucherType.UNKNOWN
        }catch (e:UnsupportedOperationException){
            Logger.d(e)
            VoucherType.UNKNOWN
        }
        val expires = incomingUri.getQueryParameter("expires")?:""
        // Quote Z only when the value carries one. Set before getTimeZone is called, since it
        // reads this pattern to choose UTC.
        simpleDatePattern = "yyyy-MM-dd'T'HH:mm:ss" + if (expires.contains("Z", true)) "'Z'" else ""
        val dateFormatter = SimpleDateFormat(simpleDatePattern, Locale.getDefault())
        dateFormatter.timeZone = getTimeZone()
        // A missing expires parameter becomes an empty string, which fails to parse and yields
        // Date(0). That epoch lies in the past, so validation reports EXPIRED. MINDSHIFT_VOUCHER
        // gets a null expiry instead, which validation never treats as expired.
        val expiresDate = try {
            if(voucherType == VoucherType.MINDSHIFT_VOUCHER) null else dateFormatter.parse(expires)
        }catch (e: ParseException){
            Date(0)
        }
        this.campaignId = incomingUri.getQueryParameter("campaignId")?:""
        this.productId = incomingUri.getQueryParameter("productId")?:""
        this.searchQuery = incomingUri.getQueryParameter("query")?:""
        // MINDSHIFT_VOUCHER takes the caller's country code rather than the link's locale, so it
        // matches that country in validateForCountry.
        this.locale = if(voucherType == VoucherType.MINDSHIFT_VOUCHER) countryCode else incomingUri.getQueryParameter("locale")?:""
        this.type = voucherType
        this.value = incomingUri.getQueryParameter("value")?:""
        this.code = incomingUri.getQueryParameter("code")?:""
        this.expires = expiresDate
        this.description = incomingUri.getQueryParameter("desc")?:""
        // With no displayType parameter, the empty string reaches valueOf, which throws, so the
        // result is UNKNOWN.
        this.displayType = try {
            (incomingUri.getQueryParameter("displayType")?.uppercase()?:"").let { DisplayType.valueOf(it) }
        }catch (e:IllegalArgumentException){
            Logger.d(e)
            DisplayType.UNKNOWN
        }catch (e:UnsupportedOperationException){
            Logger.d(e)
            DisplayType.UNKNOWN
        }
        this.staticPageType = incomingUri.getQueryParameter("staticPageType")?:""

        // An absent or unparsable minOrderValue becomes null here and 0.0f below. For example,
        // "25" parses to 25 and is stored as 25.0f.
        val value: Number? = try {
            (incomingUri.getQueryParameter("minOrderValue")?: "").run {
                DecimalFormat("#,##").parse(this)
            }
        }catch (e:UnsupportedOperationException){
            Logger.d(e)
            null
        }catch (e: ParseException){
            Logger.d(e)
            null
        }
        this.minOrderValue = value?.toFloat()?:0.0f
        // Equal URIs give equal hash codes, so opening the same link again yields the same primary
        // key.
        this.id = incomingUri.hashCode().toLong()
    }



fun hasCampaignId(): Boolean {
        return !campaignId.isEmpty()
    }

    fun hasProductId(): Boolean {
        return !productId.isEmpty()
    }

    /**
     * Unlike the two checks above, a query of only whitespace counts as absent.
     */
    fun hasSearchQuery(): Boolean {
        return !searchQuery.isNullOrBlank()
    }

/**
 * Rules are tried top to bottom and the first match wins. A CUSTOM_USER_VOUCHER is valid without
 * any locale, expiry or code check, and an expired voucher with an empty code reports EXPIRED, not
 * INVALID_CODE. Locales are compared by lastSegment, ignoring case.
 */
fun validateForCountry(selectedCountryCode: String): ValidationResult2 = when{
        type == VoucherType.CUSTOM_USER_VOUCHER -> ValidationResult2.VALID
        type == VoucherType.UNKNOWN -> ValidationResult2.INVALID_TYPE
        locale.isEmpty() || !locale.lastSegment.equals(selectedCountryCode.lastSegment, true) -> ValidationResult2.INVALID_COUNTRY
        expires?.before(Calendar.getInstance().time) == true -> ValidationResult2.EXPIRED
        code.isEmpty() -> ValidationResult2.INVALID_CODE
        else -> ValidationResult2.VALID

    }
}
