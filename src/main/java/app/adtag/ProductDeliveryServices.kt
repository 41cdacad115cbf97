/*
 * Renders a product's delivery service options as rows that each hold a custom checkbox, the
 * option text with an inline icon, and a price. productDeliveryServices shows the rows under a
 * title, and productDeliveryServicesDropdown shows them inside a card that expands and collapses
 * when tapped. Both entry points emit nothing when the model's isVisible is false, and both reach
 * renderServiceOptionsList, which builds each row from renderListItem, renderCheckBoxWithText and
 * renderCustomCheckBox. Checked and expanded states live in remember blocks that are seeded only
 * once, so callers learn about toggles only through the callbacks, which all receive the model's
 * erpNumber. Rows are greyed and disabled only when isPdp and hasVariants are both true and the
 * option is not active.
 */
package app.adtag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import resources.AppResources
import resources.Defaults2
import ui.theme.BodyTextStyles
import ui.theme.ButtonTextStyles
import ui.theme.GreenColors

/**
 * Draws one option as a tappable row made of a checkbox, an 8dp gap, and the option text followed
 * by an inline icon. Tapping the row flips its own checked state and reports the result through
 * onItemClick, except when isEnabled is false. Tapping the icon itself calls onItemTextClick.
 */
@Composable
private fun renderCheckBoxWithText(
    item: ProductDeliveryServiceOptionModel,
    isChecked: Boolean,
    erpNumber: String,
    onItemClick: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit,
    checkedTextColor: Int = AppResources.text,
    uncheckedTextColor: Int = AppResources.highlight,
    onItemTextClick: (ProductDeliveryServiceOptionModel, String) -> Unit,
    boxShape: Color,
    borderColor: Int,
    isEnabled: Boolean = true
) {
    // The state is seeded from isChecked on the first composition only. If the caller passes a
    // different isChecked later, this state does not reset.
    val isCheckedState = remember { mutableStateOf(isChecked) }

    Row(
        modifier = Modifier.clickable {
            if (isEnabled) {
                // The value is flipped before the callback runs, so the callback gets the new
                // state. For example, tapping an unchecked row passes true.
                isCheckedState.value = !isCheckedState.value
                onItemClick(item, isCheckedState.value, erpNumber)
            }
        }
    ) {
        renderCustomCheckBox(
            checked = isCheckedState.value,
            checkboxSize = 24.dp,
            borderWidth = 1.dp,
            borderColor = borderColor,
            backgroundColor = boxShape
        )

        Spacer(modifier = Modifier.width(8.dp))

        val itemIcon = buildAnnotatedString {
            append(item.text)
            // The id must match the key of the inlineContent map below, otherwise the icon is not
            // drawn. "[icon]" is only the alternate text.
            appendInlineContent("inlineContent", "[icon]")
        }

        // The placeholder reserves a 20sp by 20sp slot, centred vertically on the text line, where
        // the icon is drawn.
        val inlineContent = mapOf(
            "inlineContent" to InlineTextContent(
                placeholder = Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter),
            ) {
                Icon(
                    painter = painterResource(id = Defaults2.inlineIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp, top = 2.dp)
                        .clickable {
                            onItemTextClick(item, erpNumber)
                        },
                    tint = GreenColors.primary
                )
            }
        )

        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = itemIcon,
            color = colorResource(if (isCheckedState.value) uncheckedTextColor else checkedTextColor),
            style = ButtonTextStyles.primaryRegular,
            inlineContent = inlineContent
        )
    }
}

//Reusable Components
@Composable
private fun renderCustomCheckBox(
    checked: Boolean,
    checkboxSize: Dp = 24.dp,
    borderWidth: Dp = 1.dp,
    borderColor: Int,
    checkmarkColor: Int = AppResources.highlight,
    backgroundColor: Color,

    ) {
    // The border modifier comes before background, so the border draws on top of the fill. Both
    // use 2dp rounded corners, and the clip keeps the fill inside those corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .border(
                width = borderWidth,
                color = colorResource(borderColor),
                shape = RoundedCornerShape(2.dp)
            )
            .background(backgroundColor)
            .size(checkboxSize),
        contentAlignment = Alignment.Center
    ) {
        // An unchecked box draws no icon and shows only its fill and border.
        if (checked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Custom CheckMark",
                tint = colorResource(checkmarkColor)
            )
        }
    }
}


/**
 * Shows a title with an arrow on a card whose whole surface toggles between collapsed and
 * expanded. The options list is composed only while the card is expanded. The expanded state is
 * seeded once from isFlagClicked.
 */
@Composable
private fun renderExpandableCard(
    options: List<ProductDeliveryServiceOptionModel>,
    title: String,
    erpNumber: String,
    backgroundColor: Int = AppResources.cardBackground,
    contentColor: Int = AppResources.highlight,
    dividerColor: Int = AppResources.divider,
    onItemClick: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit,
    onFlagClicked: (Boolean, String) -> Unit,
    isFlagClicked: Boolean,
    onItemTextClick: (ProductDeliveryServiceOptionModel, String) -> Unit
) {
    val expanded = remember { mutableStateOf(isFlagClicked) }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // The state is written before it is read again, so onFlagClicked gets the new
                // value. For example, tapping a collapsed card reports true along with erpNumber.
                setFlag(expanded, !readFlag(expanded))
                onFlagClicked(readFlag(expanded), erpNumber)
            },
        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
        color = colorResource(backgroundColor)
    ) {
        // Surface stacks its children, so this divider lies along the top edge of the card, behind
        // the padded column.
        Divider(
            color = colorResource(dividerColor),
            thickness = 1.dp
        )

        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp,)) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all the spare width, which pushes the arrow to the end
                // of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        style = ButtonTextStyles.secondaryRegular
                    )
                }
                Column {
                    // The arrow points up when expanded and down when collapsed. The
                    // contentDescription stays the same in both states.
                    Icon(
                        painter = if (!readFlag(expanded)) painterResource(id = Defaults2.arrowDown)
                        else painterResource(id = Defaults2.arrowUp),
                        contentDescription = "Arrow Down",
                        tint = colorResource(contentColor)

                    )
                }
            }

            if (readFlag(expanded)) {
                // This remember lives inside the expanded branch. It keeps the first list it saw
                // until the card collapses, so a new options list passed while the card is open is
                // shown only after the card is collapsed and expanded again.
                val rememberedOptions = remember { options }
                // showDivider is false and the PDP flags keep their defaults here, so the card
                // never shows disabled rows and the last row has no divider.
                renderServiceOptionsList(
                    list = rememberedOptions,
                    erpNumber = erpNumber,
                    onItemClick = onItemClick,
                    showDivider = false,
                    onItemText = onItemTextClick
                )
            } else {

                // This empty row only adds 16dp of bottom padding under the title while the card
                // is collapsed.
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                ) {
                }
            }
        }

    }
}



/**
 * These helpers wrap the MutableState. The reads happen during composition, so each toggle
 * recomposes the card.
 */
private fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Lays out one option row, with the checkbox and text on the left (weight 4) and the price on the
 * right. A divider may follow the row. The condition isPdp && hasVariants && !item.active decides
 * whether the row is greyed and disabled.
 */
@Composable
private fun renderListItem(
    item: ProductDeliveryServiceOptionModel,
    isChecked: Boolean,
    erpNumber: String,
    onItemClick: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit,
    hr: Boolean,
    isLastItem: Boolean,
    onItemTextClick:(ProductDeliveryServiceOptionModel, String) -> Unit,
    isPdp: Boolean,
    ok: Int = AppResources.divider,
    gray: Int =AppResources.gray,
    textColor: Int =  AppResources.text,
    variantHintText : String,
    hasVariants: Boolean,

) {

    // When that condition holds, the text colour is gray, the checkbox border uses the ok colour,
    // the box fill is LightGray, taps are ignored and the hint text is shown. Otherwise the text
    // uses textColor, the border is gray and the fill is White.
    val defaultColorBasedOnPdp = if(isPdp && hasVariants && !item.active) gray else textColor

    val defaultUnchecked = if(isPdp && hasVariants && !item.active) ok else gray

    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Both columns align by their first baseline, so the option text and the price share a
        // line.
        Column(modifier = Modifier.weight(4f).alignByBaseline()) {

            renderCheckBoxWithText(
                item = item,
                isChecked = isChecked,
                erpNumber = erpNumber,
                onItemClick = onItemClick,
                onItemTextClick = onItemTextClick,
                checkedTextColor = defaultColorBasedOnPdp,
                boxShape = if(isPdp && hasVariants && !item.active) Color.LightGray else Color.White,
                borderColor = defaultUnchecked,
                isEnabled = if(isPdp && hasVariants && !item.active) false else true
            )

            // The 32dp indent equals the 24dp checkbox plus the 8dp spacer, which lines the hint
            // up under the option text.
            if(isPdp && hasVariants && !item.active) {

                Text(
                    modifier = Modifier.padding(start = 32.dp),
                    text = variantHintText,
                    color = colorResource(defaultColorBasedOnPdp),
                    style = BodyTextStyles.regularLarge,
                )
            }
        }

        // With fill = false the price column takes only the width it needs, up to a one-in-five
        // share.
        Column(modifier = Modifier.weight(1f, fill = false).alignByBaseline()) {

            // A disabled row shows the literal "+ XX" followed by currencyIcon instead of
            // displayPrice.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text =  if(isPdp && hasVariants && !item.active) "+ XX ${item.currencyIcon}" else item.displayPrice,
                color = colorResource(defaultColorBasedOnPdp),
                style = ButtonTextStyles.secondaryRegular
            )
        }
    }

    // A divider follows every row when hr is true. When hr is false, it follows every row except
    // the last. For example, a card with three options gets dividers after the first two.
    if (hr || !isLastItem) {
        Divider(
            color = colorResource(ok),
        )
    }
}

/**
 * Shows a title and the options list with a divider after every row, passing the model's PDP flags
 * so that inactive options can be greyed. Nothing is emitted when isVisible is false.
 */
@Composable
fun productDeliveryServices(
    productDeliveryServiceModel: ProductDeliveryServiceModel,
    modifier: Modifier,
    onCheckItem: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit = DefaultItemClickListener,
    onItemTextClick:(ProductDeliveryServiceOptionModel, String) -> Unit = DefaultItemTextListener
) {

    if(productDeliveryServiceModel.isVisible){
        Column(
        modifier = modifier
        ) {

        Text(text = productDeliveryServiceModel.title, style = ButtonTextStyles.secondaryRegular)
        // Every row callback receives the model's erpNumber, not a value taken from the option.
        renderServiceOptionsList(
        list = productDeliveryServiceModel.productDeliveryServiceOptions,
        erpNumber = productDeliveryServiceModel.erpNumber,
        onItemClick = onCheckItem,
        showDivider = true,
        onItemText = onItemTextClick,
        isPdp = productDeliveryServiceModel.isPdp,
        variantHintText = productDeliveryServiceModel.variantHintText,
        hasVariants = productDeliveryServiceModel.hasVariants
        )
        }

    }

}

/**
 * Wraps the options in an expandable card. The options come from the separate
 * productDeliveryServiceOptions parameter, not from the model's own list. The title and erpNumber
 * come from the model, and isFlagClicked sets whether the card starts expanded.
 */
@Composable
fun productDeliveryServicesDropdown(
    productDeliveryServiceOptions: List<ProductDeliveryServiceOptionModel>,
    productDeliveryServiceModel: ProductDeliveryServiceModel,
    onItemClicked: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit = DefaultDropdownItemClickListener,
    onFlagClicked: (Boolean, String) -> Unit = DefaultFlagListener,
    isFlagClicked: Boolean,
    onItemTextClick:(ProductDeliveryServiceOptionModel, String) -> Unit = DefaultOptionTextListener,

) {
    if(productDeliveryServiceModel.isVisible){
        renderExpandableCard(
            options = productDeliveryServiceOptions,
            title = productDeliveryServiceModel.title,
            erpNumber = productDeliveryServiceModel.erpNumber,
            onItemClick = onItemClicked,
            onFlagClicked = onFlagClicked,
            isFlagClicked = isFlagClicked,
            onItemTextClick = onItemTextClick
        )
    }


}


/**
 * Builds a LazyColumn with one renderListItem per option. The list height is kept between
 * minHeight and maxHeight (0dp to 1000dp by default), and the list scrolls beyond that.
 */
@Composable
private fun renderServiceOptionsList(
    list: List<ProductDeliveryServiceOptionModel>,
    erpNumber: String,
    onItemClick: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit,
    showDivider: Boolean,
    minHeight: Dp = 0.dp,
    maxHeight: Dp = 1000.dp,
    onItemText: (ProductDeliveryServiceOptionModel, String) -> Unit,
    isPdp: Boolean = false,
    variantHintText: String = "",
    hasVariants: Boolean = false
) {

    LazyColumn(modifier = Modifier
        .heightIn(min = minHeight, max = maxHeight)) {
        items(
            count = list.size,
        ) { index ->
            val item = list[index]
            // Items have no keys, so this state is tied to the item's position. It is seeded once
            // from item.selected and is never written here.
            val isChecked = remember { mutableStateOf(item.selected) }

            // The unnamed arguments bind by position: the third is erpNumber, the seventh is
            // onItemTextClick and the eighth is isPdp. Reordering renderListItem's parameters
            // would rebind them.
            renderListItem(
                item = item,
                isChecked = isChecked.value,
                erpNumber,
                onItemClick = onItemClick,
                hr = showDivider,
                isLastItem = index == list.lastIndex,
                onItemText,
                isPdp,
                hasVariants = hasVariants,
                variantHintText = variantHintText
                )
        }
    }
}
