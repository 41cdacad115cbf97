/*
 * Holds one product variant's identifiers, image URL, choice keys and values, and a Long date.
 */
package app.model

data class VariantEntity(
        val productId:String,
        val erpNumber:String,
        val ean:String,
        val imageUrl:String,
        val choiceKeys:String,
        val choiceValues:String,
        val date:Long) {
}
