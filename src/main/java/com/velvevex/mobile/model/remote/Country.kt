/*
 * Holds one country's remote configuration (language codes, menu, static pages, notifications and
 * checksums) and flattens it into an Android Parcel by hand. writeToParcel emits fields in a fixed
 * sequence, and the nested Creator reads them back in that same sequence, so the two methods must
 * change together. Nested menu, configuration, page and notification objects delegate to their own
 * parcel code, while displayName travels as a Java-serialized object.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.menu.MenuConfiguration
import com.velvevex.mobile.model.remote.staticpages.StaticPage
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class Country(
    var active: Boolean = false,
    var name: String = "",
    var code: String = "",
    val defaultLanguageCode: String = "",
    val staticPagesContentChecksum: String = "",
    val lastTranslationChecksum: Long = 0,
    val emergencyMessageChecksum: String = "",
    @JsonProperty("MenuConfiguration") val menuConfiguration: MenuConfiguration = MenuConfiguration(),
    @JsonProperty("SupportedLanguageCodes") val supportedLanguageCodes: List<String> = emptyList(),
    @JsonProperty("Configuration") val configuration: Configuration = Configuration(),
    @JsonProperty("StaticPages") val staticPages: List<StaticPage> = emptyList(),
    val displayName: CountryLanguageSet = CountryLanguageSet(),
    @JsonProperty("ClientNotifications") val clientNotifications: List<ClientNotification> = emptyList()
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the wire format that Creator.createFromParcel replays; the boolean
        // is written as 1 or 0.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(defaultLanguageCode)
        parcel.writeString(staticPagesContentChecksum)
        parcel.writeLong(lastTranslationChecksum)
        parcel.writeString(emergencyMessageChecksum)
        // Nested objects write inline with no null marker, so the reader must call their creators
        // at exactly the same points.
        menuConfiguration.writeToParcel(parcel, flags)
        parcel.writeStringList(supportedLanguageCodes)
        configuration.writeToParcel(parcel, flags)
        // Lists are written as a count followed by each element; a list of two pages writes 2,
        // then two page bodies.
        parcel.writeInt(staticPages.size)
        for (page in staticPages) {
            page.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(displayName)
        parcel.writeInt(clientNotifications.size)
        for (notification in clientNotifications) {
            notification.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            val active = parcel.readInt() != 0
            // The !! throws if a null string is read; writeToParcel never writes null here because
            // these fields are non-null.
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            val defaultLanguageCode = parcel.readString()!!
            val staticPagesContentChecksum = parcel.readString()!!
            val lastTranslationChecksum = parcel.readLong()
            val emergencyMessageChecksum = parcel.readString()!!
            val menuConfiguration = MenuConfiguration.CREATOR.createFromParcel(parcel)
            val supportedLanguageCodes = parcel.createStringArrayList()!!
            val configuration = parcelableCreator<Configuration>().createFromParcel(parcel)
            val staticPagesCount = parcel.readInt()
            // The stored count both sizes the list and bounds the loop; a count of 0 yields an
            // empty list.
            val staticPages = ArrayList<StaticPage>(staticPagesCount).apply {
                for (i in 0 until staticPagesCount) {
                    add(StaticPage.CREATOR.createFromParcel(parcel))
                }
            }

            // The cast throws ClassCastException if the serialized object is not a
            // CountryLanguageSet.
            val displayName = parcel.readSerializable() as CountryLanguageSet

            val clientNotificationsCount = parcel.readInt()
            val clientNotifications = ArrayList<ClientNotification>(clientNotificationsCount).apply {
                for (i in 0 until clientNotificationsCount) {
                    add(parcelableCreator<ClientNotification>().createFromParcel(parcel))
                }
            }

            return Country(active, name, code, defaultLanguageCode, staticPagesContentChecksum,
                    lastTranslationChecksum, emergencyMessageChecksum, menuConfiguration, supportedLanguageCodes,
                    configuration, staticPages, displayName, clientNotifications
            )
        }

        /**
         * Returns an array of nulls for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Country?> = arrayOfNulls<Country?>(size)
    }
}
