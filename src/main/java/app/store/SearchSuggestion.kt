/*
 * Pairs a search query with a geographic location and makes the pair Parcelable, so it can be
 * written to and rebuilt from an Android Parcel.
 */
package app.store

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

data class SearchSuggestion(val searchQuery: String,
                            val geoLocation: GeoLocation) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchQuery)
        geoLocation.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "Suggest(searchQuery=$searchQuery, geoLocation=$geoLocation)"
    }

    class SearchSuggestionCreator : Parcelable.Creator<SearchSuggestion>{
        override fun createFromParcel(source: Parcel ): SearchSuggestion {
            // Reads fields in the order writeToParcel wrote them, query first; a null query string
            // throws instead of building a suggestion.
            return SearchSuggestion(source.readString()!!,
                GeoLocation.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<SearchSuggestion?> {
            return arrayOfNulls<SearchSuggestion>(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchSuggestion> = SearchSuggestionCreator()
    }
}
