/*
 * Holds a search request (query text, data path and an optional post payload) and carries it
 * through a Parcel. writeToParcel and SearchQueryCreator must keep the same field order (query,
 * dataPath, then payload), or reading it back would mix up the fields.
 */
package app.search

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class SearchQuery constructor(
        val query: String = "",
        val dataPath: String = "",
        val dataPostPayload: DataPostPayload? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        dest.writeString(dataPath)
        dest.writeParcelable(dataPostPayload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchQuery> = SearchQueryCreator()
    }

    class SearchQueryCreator : Parcelable.Creator<SearchQuery> {
        override fun createFromParcel(source: Parcel): SearchQuery {
            // The `!!` relies on both strings having been written non-null, which holds because
            // the constructor fields are non-nullable; a null payload is written and read back as
            // null.
            return SearchQuery(
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable(SearchQuery::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SearchQuery?> {
            return arrayOfNulls(size)
        }
    }
}
