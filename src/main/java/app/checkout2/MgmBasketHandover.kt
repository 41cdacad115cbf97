/*
 * Pairs a URL with a raw byte body. Equality and hashing are overridden because the generated data
 * class versions would compare the byte array by reference.
 */
package app.checkout2

data class MgmBasketHandover(
    val url: String,
    val postData: ByteArray,
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects null and subclasses before the cast below.
        if (javaClass != other?.javaClass) return false

        other as MgmBasketHandover

        if (url != other.url) return false
        if (!postData.contentEquals(other.postData)) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both parts with the usual 31 multiplier, so instances that are equal under equals
        // also get equal hashes.
        return url.hashCode() * 31 + postData.contentHashCode()
    }
}
