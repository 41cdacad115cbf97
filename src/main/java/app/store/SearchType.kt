/*
 * Three search kinds, each with a lowercase name in typeName.
 */
package app.store

enum class SearchType(val typeName: String) {
   TYPE("type"), SUGGEST("suggest"), GEO("geo")
}
