package pricing

/**
 * Size of energy labels to display
 */
enum class LabelSize {
    /**
     * Small selects the *Small label dimensions; Big selects the *Big ones.
     */
    Small,

    Big
}
