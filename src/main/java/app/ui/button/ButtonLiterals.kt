/*
 * Supplies the fixed booleans, ints and strings that ButtonContent, ButtonColors and ButtonStyle
 * code reads, each through a getter that returns either a plain default or a live-editable Compose
 * State. Every getter takes the same path: while isLiveLiteralsEnabled is false it returns its
 * private default field. Once the flag is on, the first read registers that default under a unique
 * key through liveLiteral and keeps the returned State in a nullable cache field, and each later
 * read returns that State's value. Each default and cache pair is private to this object and is
 * read only by its own getter.
 */
package app.ui.button

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Literal values used by the Button implementations, with live tweaking support.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
internal object ButtonLiterals {

    /**
     * Shared starting value for contentHashSeed, colorsHashSeed and colorsHashSeed2, so changing
     * it moves all three defaults at once, while a live edit of one getter's key changes only that
     * getter.
     */
    private const val HASH_MULTIPLIER = 31

    // ============================================================
    // ButtonContent - equals, hashCode and toString literals
    // ============================================================

    private var contentEqualsDefault = true
    /**
     * Stays null until the first read with live literals on, then holds the State from
     * liveLiteral; nothing here resets it to null, so the lookup runs at most once for the life of
     * this object.
     */
    private var contentEqualsCache: State<Boolean>? = null

    /**
     * Worked case: with live literals off every call returns contentEqualsDefault (true) and never
     * touches the cache; with them on, the first call creates a State seeded with true, and later
     * calls return whatever that State holds, which may differ after a live edit.
     */
    val contentEquals: Boolean
        get() {
            // The flag is checked on every read, so if it is off after the cache was filled, the
            // getter returns the default again and ignores the cached State.
            if (!isLiveLiteralsEnabled) {
                return contentEqualsDefault
            }

            // The default is captured only at this first creation, so a later change to
            // contentEqualsDefault would not reach a State that already exists.
            if (contentEqualsCache == null) {
                contentEqualsCache = liveLiteral(
                    "Boolean\$fun-equals\$class-ButtonContent",
                    contentEqualsDefault
                )
            }
            // The !! relies on the assignment just above. Reading .value of a Compose State during
            // composition records the read, so a live edit of this key can recompose the code that
            // read it.
            return contentEqualsCache!!.value
        }

    private var contentEqualsBranch1Default = false
    private var contentEqualsBranch1Cache: State<Boolean>? = null

    /**
     * Default false; its key differs from contentEqualsBranch's only by the "-1" part, so each
     * value is edited on its own.
     */
    val contentEqualsBranch1: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentEqualsBranch1Default
            }

            if (contentEqualsBranch1Cache == null) {
                contentEqualsBranch1Cache = liveLiteral(
                    "Boolean\$branch\$when-1\$fun-equals\$class-ButtonContent",
                    contentEqualsBranch1Default
                )
            }
            return contentEqualsBranch1Cache!!.value
        }

    private var contentEqualsBranchDefault = true
    private var contentEqualsBranchCache: State<Boolean>? = null

    /**
     * Default true, kept apart from contentEquals even though both start as true.
     */
    val contentEqualsBranch: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentEqualsBranchDefault
            }

            if (contentEqualsBranchCache == null) {
                contentEqualsBranchCache = liveLiteral(
                    "Boolean\$branch\$when\$fun-equals\$class-ButtonContent",
                    contentEqualsBranchDefault
                )
            }
            return contentEqualsBranchCache!!.value
        }

    private var contentBranchHashDefault = 0
    private var contentBranchHashCache: State<Int>? = null

    /**
     * Int variant of the same lookup; returns 0 when live literals are off.
     */
    val contentBranchHash: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentBranchHashDefault
            }

            if (contentBranchHashCache == null) {
                contentBranchHashCache = liveLiteral(
                    "Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-ButtonContent",
                    contentBranchHashDefault
                )
            }
            return contentBranchHashCache!!.value
        }

    private var contentHashSeedDefault = HASH_MULTIPLIER
    private var contentHashSeedCache: State<Int>? = null

    /**
     * Returns HASH_MULTIPLIER, that is 31, when live literals are off; with them on, 31 only seeds
     * the State.
     */
    val contentHashSeed: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentHashSeedDefault
            }

            if (contentHashSeedCache == null) {
                contentHashSeedCache = liveLiteral(
                    "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ButtonContent",
                    contentHashSeedDefault
                )
            }
            return contentHashSeedCache!!.value
        }

    private var contentIconLabelDefault = "icon="
    private var contentIconLabelCache: State<String>? = null

    /**
     * String default "icon=", returned as-is while live literals are off.
     */
    val contentIconLabel: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentIconLabelDefault
            }

            if (contentIconLabelCache == null) {
                contentIconLabelCache = liveLiteral(
                    "String\$4\$str\$fun-toString\$class-ButtonContent",
                    contentIconLabelDefault
                )
            }
            return contentIconLabelCache!!.value
        }

    private var contentTextLabelDefault = "text="
    private var contentTextLabelCache: State<String>? = null

    /**
     * String default "text=", held under its own key apart from the icon label.
     */
    val contentTextLabel: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentTextLabelDefault
            }

            if (contentTextLabelCache == null) {
                contentTextLabelCache = liveLiteral(
                    "String\$1\$str\$fun-toString\$class-ButtonContent",
                    contentTextLabelDefault
                )
            }
            return contentTextLabelCache!!.value
        }

    private var contentSuffixDefault = ")"
    private var contentSuffixCache: State<String>? = null

    /**
     * Default ")" for ButtonContent, separate from the ")" of colorsSuffix, so editing one leaves
     * the other.
     */
    val contentSuffix: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentSuffixDefault
            }

            if (contentSuffixCache == null) {
                contentSuffixCache = liveLiteral(
                    "String\$6\$str\$fun-toString\$class-ButtonContent",
                    contentSuffixDefault
                )
            }
            return contentSuffixCache!!.value
        }

    private var contentSeparatorDefault = ", "
    private var contentSeparatorCache: State<String>? = null

    /**
     * Default ", " for ButtonContent, independent of both ButtonColors separators.
     */
    val contentSeparator: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentSeparatorDefault
            }

            if (contentSeparatorCache == null) {
                contentSeparatorCache = liveLiteral(
                    "String\$3\$str\$fun-toString\$class-ButtonContent",
                    contentSeparatorDefault
                )
            }
            return contentSeparatorCache!!.value
        }

    private var contentPrefixDefault = "ButtonContent("
    private var contentPrefixCache: State<String>? = null

    /**
     * Default "ButtonContent("; like every string getter here it returns the State's current text,
     * not a copy made at creation.
     */
    val contentPrefix: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentPrefixDefault
            }

            if (contentPrefixCache == null) {
                contentPrefixCache = liveLiteral(
                    "String\$0\$str\$fun-toString\$class-ButtonContent",
                    contentPrefixDefault
                )
            }
            return contentPrefixCache!!.value
        }

    private var contentEqualsBranch2Default = false
    private var contentEqualsBranch2Cache: State<Boolean>? = null

    /**
     * Default false, same lookup as contentEqualsBranch1 under its own key.
     */
    val contentEqualsBranch2: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentEqualsBranch2Default
            }

            if (contentEqualsBranch2Cache == null) {
                contentEqualsBranch2Cache = liveLiteral(
                    "Boolean\$branch\$when-2\$fun-equals\$class-ButtonContent",
                    contentEqualsBranch2Default
                )
            }
            return contentEqualsBranch2Cache!!.value
        }

    private var contentEqualsBranch3Default = false
    private var contentEqualsBranch3Cache: State<Boolean>? = null

    /**
     * Default false; three false branch getters for ButtonContent exist, each with its own State.
     */
    val contentEqualsBranch3: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentEqualsBranch3Default
            }

            if (contentEqualsBranch3Cache == null) {
                contentEqualsBranch3Cache = liveLiteral(
                    "Boolean\$branch\$when-3\$fun-equals\$class-ButtonContent",
                    contentEqualsBranch3Default
                )
            }
            return contentEqualsBranch3Cache!!.value
        }

    private var contentTextValueDefault = ""
    private var contentTextValueCache: State<String>? = null

    /**
     * String default under its own key; once created, its State alone decides what later reads
     * return.
     */
    val contentTextValue: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return contentTextValueDefault
            }

            if (contentTextValueCache == null) {
                contentTextValueCache = liveLiteral(
                    "String\$param-text\$class-ButtonContent",
                    contentTextValueDefault
                )
            }
            return contentTextValueCache!!.value
        }

    // ============================================================
    // ButtonColors - equals, hashCode and toString literals
    // ============================================================

    private var colorsEqualsDefault = true
    private var colorsEqualsCache: State<Boolean>? = null

    /**
     * Default true, the ButtonColors counterpart of contentEquals with a separate key and State.
     */
    val colorsEquals: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsDefault
            }

            if (colorsEqualsCache == null) {
                colorsEqualsCache = liveLiteral(
                    "Boolean\$fun-equals\$class-ButtonColors",
                    colorsEqualsDefault
                )
            }
            return colorsEqualsCache!!.value
        }

    private var colorsEqualsBranchDefault = true
    private var colorsEqualsBranchCache: State<Boolean>? = null

    /**
     * Default true, distinct from colorsEquals so the two can be edited apart.
     */
    val colorsEqualsBranch: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsBranchDefault
            }

            if (colorsEqualsBranchCache == null) {
                colorsEqualsBranchCache = liveLiteral(
                    "Boolean\$branch\$when\$fun-equals\$class-ButtonColors",
                    colorsEqualsBranchDefault
                )
            }
            return colorsEqualsBranchCache!!.value
        }

    private var colorsEqualsBranch1Default = false
    private var colorsEqualsBranch1Cache: State<Boolean>? = null

    /**
     * Default false; first of four numbered false branches for ButtonColors, each lazily created
     * on first live read.
     */
    val colorsEqualsBranch1: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsBranch1Default
            }

            if (colorsEqualsBranch1Cache == null) {
                colorsEqualsBranch1Cache = liveLiteral(
                    "Boolean\$branch\$when-1\$fun-equals\$class-ButtonColors",
                    colorsEqualsBranch1Default
                )
            }
            return colorsEqualsBranch1Cache!!.value
        }

    private var colorsEqualsBranch2Default = false
    private var colorsEqualsBranch2Cache: State<Boolean>? = null

    /**
     * Default false under the "-2" key.
     */
    val colorsEqualsBranch2: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsBranch2Default
            }

            if (colorsEqualsBranch2Cache == null) {
                colorsEqualsBranch2Cache = liveLiteral(
                    "Boolean\$branch\$when-2\$fun-equals\$class-ButtonColors",
                    colorsEqualsBranch2Default
                )
            }
            return colorsEqualsBranch2Cache!!.value
        }

    private var colorsEqualsBranch3Default = false
    private var colorsEqualsBranch3Cache: State<Boolean>? = null

    /**
     * Default false under the "-3" key.
     */
    val colorsEqualsBranch3: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsBranch3Default
            }

            if (colorsEqualsBranch3Cache == null) {
                colorsEqualsBranch3Cache = liveLiteral(
                    "Boolean\$branch\$when-3\$fun-equals\$class-ButtonColors",
                    colorsEqualsBranch3Default
                )
            }
            return colorsEqualsBranch3Cache!!.value
        }

    private var colorsEqualsBranch4Default = false
    private var colorsEqualsBranch4Cache: State<Boolean>? = null

    /**
     * Default false under the "-4" key; ButtonColors has one more numbered branch getter than
     * ButtonContent.
     */
    val colorsEqualsBranch4: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsEqualsBranch4Default
            }

            if (colorsEqualsBranch4Cache == null) {
                colorsEqualsBranch4Cache = liveLiteral(
                    "Boolean\$branch\$when-4\$fun-equals\$class-ButtonColors",
                    colorsEqualsBranch4Default
                )
            }
            return colorsEqualsBranch4Cache!!.value
        }

    private var colorsBranchHashDefault = 0
    private var colorsBranchHashCache: State<Int>? = null

    /**
     * Int default 0, separate from contentBranchHash although both start at 0.
     */
    val colorsBranchHash: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsBranchHashDefault
            }

            if (colorsBranchHashCache == null) {
                colorsBranchHashCache = liveLiteral(
                    "Int\$branch\$when\$arg-0\$call-plus\$set-result-1\$fun-hashCode\$class-ButtonColors",
                    colorsBranchHashDefault
                )
            }
            return colorsBranchHashCache!!.value
        }

    private var colorsHashSeedDefault = HASH_MULTIPLIER
    private var colorsHashSeedCache: State<Int>? = null

    /**
     * Default 31 from HASH_MULTIPLIER; an edit to this key leaves colorsHashSeed2 at its own
     * value.
     */
    val colorsHashSeed: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsHashSeedDefault
            }

            if (colorsHashSeedCache == null) {
                colorsHashSeedCache = liveLiteral(
                    "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ButtonColors",
                    colorsHashSeedDefault
                )
            }
            return colorsHashSeedCache!!.value
        }

    private var colorsHashSeed2Default = HASH_MULTIPLIER
    private var colorsHashSeed2Cache: State<Int>? = null

    /**
     * Also 31 by default, under a key that differs from colorsHashSeed's only by "-1", so the two
     * seeds can diverge under live edits.
     */
    val colorsHashSeed2: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsHashSeed2Default
            }

            if (colorsHashSeed2Cache == null) {
                colorsHashSeed2Cache = liveLiteral(
                    "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ButtonColors",
                    colorsHashSeed2Default
                )
            }
            return colorsHashSeed2Cache!!.value
        }

    private var colorsSeparatorDefault = ", "
    private var colorsSeparatorCache: State<String>? = null

    /**
     * Default ", "; colorsSeparator2 starts with the same text but has its own State.
     */
    val colorsSeparator: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsSeparatorDefault
            }

            if (colorsSeparatorCache == null) {
                colorsSeparatorCache = liveLiteral(
                    "String\$3\$str\$fun-toString\$class-ButtonColors",
                    colorsSeparatorDefault
                )
            }
            return colorsSeparatorCache!!.value
        }

    private var colorsSeparator2Default = ", "
    private var colorsSeparator2Cache: State<String>? = null

    /**
     * Second ", " separator for ButtonColors; editing it does not change colorsSeparator.
     */
    val colorsSeparator2: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsSeparator2Default
            }

            if (colorsSeparator2Cache == null) {
                colorsSeparator2Cache = liveLiteral(
                    "String\$6\$str\$fun-toString\$class-ButtonColors",
                    colorsSeparator2Default
                )
            }
            return colorsSeparator2Cache!!.value
        }

    private var colorsSuffixDefault = ")"
    private var colorsSuffixCache: State<String>? = null

    /**
     * Default ")" for ButtonColors.
     */
    val colorsSuffix: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsSuffixDefault
            }

            if (colorsSuffixCache == null) {
                colorsSuffixCache = liveLiteral(
                    "String\$9\$str\$fun-toString\$class-ButtonColors",
                    colorsSuffixDefault
                )
            }
            return colorsSuffixCache!!.value
        }

    private var colorsPrefixDefault = "ButtonColors("
    private var colorsPrefixCache: State<String>? = null

    /**
     * Default "ButtonColors(", returned unchanged while live literals are off.
     */
    val colorsPrefix: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return colorsPrefixDefault
            }

            if (colorsPrefixCache == null) {
                colorsPrefixCache = liveLiteral(
                    "String\$0\$str\$fun-toString\$class-ButtonColors",
                    colorsPrefixDefault
                )
            }
            return colorsPrefixCache!!.value
        }

    private var backgroundColorLabelDefault = "backgroundColor="
    private var backgroundColorLabelCache: State<String>? = null

    /**
     * Default "backgroundColor=".
     */
    val backgroundColorLabel: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return backgroundColorLabelDefault
            }

            if (backgroundColorLabelCache == null) {
                backgroundColorLabelCache = liveLiteral(
                    "String\$1\$str\$fun-toString\$class-ButtonColors",
                    backgroundColorLabelDefault
                )
            }
            return backgroundColorLabelCache!!.value
        }

    private var textColorLabelDefault = "textColor="
    private var textColorLabelCache: State<String>? = null

    /**
     * Default "textColor=".
     */
    val textColorLabel: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return textColorLabelDefault
            }

            if (textColorLabelCache == null) {
                textColorLabelCache = liveLiteral(
                    "String\$4\$str\$fun-toString\$class-ButtonColors",
                    textColorLabelDefault
                )
            }
            return textColorLabelCache!!.value
        }

    private var borderColorLabelDefault = "borderColor="
    private var borderColorLabelCache: State<String>? = null

    /**
     * Default "borderColor=", the last of the ButtonColors label getters.
     */
    val borderColorLabel: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return borderColorLabelDefault
            }

            if (borderColorLabelCache == null) {
                borderColorLabelCache = liveLiteral(
                    "String\$7\$str\$fun-toString\$class-ButtonColors",
                    borderColorLabelDefault
                )
            }
            return borderColorLabelCache!!.value
        }

    // ============================================================
    // ButtonStyle
    // ============================================================

    private var borderSizeDefault = 0
    private var borderSizeCache: State<Int>? = null

    /**
     * Default 0; ButtonStyle's constructor reads it only when no borderSize argument is given and
     * turns it into 0.dp, so the value is fixed at construction time for that instance.
     */
    val borderSize: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return borderSizeDefault
            }

            if (borderSizeCache == null) {
                borderSizeCache = liveLiteral(
                    "Int\$\$\$this\$call-\$get-dp\$\$param-borderSize\$class-ButtonStyle",
                    borderSizeDefault
                )
            }
            return borderSizeCache!!.value
        }

    private var borderStrokeDpDefault = 0
    private var borderStrokeDpCache: State<Int>? = null

    /**
     * Default 0; getBorderStroke reads it only on the fallback path and converts it via toFloat
     * into Dp, so unedited it yields a width of Dp(0f).
     */
    val borderStrokeDp: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return borderStrokeDpDefault
            }

            if (borderStrokeDpCache == null) {
                borderStrokeDpCache = liveLiteral(
                    "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-BorderStroke\$branch\$when\$fun-getBorderStroke\$class-ButtonStyle",
                    borderStrokeDpDefault
                )
            }
            return borderStrokeDpCache!!.value
        }
}
