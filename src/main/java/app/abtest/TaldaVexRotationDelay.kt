/*
 * Long preference entry; the constructor default 5000 matches defaultValue 5000L, so
 * TaldaVexRotationDelay() already holds its default.
 */
package app.abtest

data class TaldaVexRotationDelay(override val value: Long = 5000) : Preference<Long>() {
    override val key = "config_hero_teaser_rotation_delay"
    private val description = "the delay used until hero teaser start to rotate automatically"
    override val type = Long::class.java
    override val defaultValue = 5000L
}
