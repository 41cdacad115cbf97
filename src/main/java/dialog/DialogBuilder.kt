/*
 * Inflates one custom layout, hands it to AlertDialog.Builder as the view, and fills its views
 * from resource ids, with every string passed through TranslationFormatter. The secondary
 * constructor can drive the whole setup from a DialogType and skips any part whose id is -1. The
 * button and close-icon setters wire click handlers that run the caller's listener and then
 * dismiss or cancel the dialog kept by show(). The setters return the builder so calls can chain.
 */
package dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.view.isVisible
import app.translation.TranslationFormatter
import app.ui.helpers.hide
import app.ui.helpers.show
import com.airbnb.lottie.LottieAnimationView
import ResourceIds2.AppResources
import ResourceIds2.Id
import ResourceIds2.LayoutIds
import ResourceIds2.Styles

/**
 * Builds a dialog from a custom inflated layout. Click actions that close the dialog work only
 * after show() has created it.
 */
@SuppressLint("InflateParams")
class DialogBuilder (
	context: Context?,
	private val translationUtils: TranslationFormatter,
	rootViewGroup: ViewGroup? = null
) : AlertDialog.Builder(checkNotNull(context) { "Context may not be null!" }, Styles.dialog_theme) {
	// This runs after the primary constructor, the property initializers and the init block, so
	// rootView and the lazy views are ready here. It sets only the parts whose id is not -1, but
	// the title and message are always set.
	constructor(
		context: Context?,
		translationUtils: TranslationFormatter,
		dialogType: DialogType,
		switchListener: CompoundButton.OnCheckedChangeListener? = null
	) : this(context, translationUtils) {

		if (dialogType.headImageResId != -1) {
			setHeadImage(dialogType.headImageResId)
		}

		if (dialogType.headAnimationResId != -1) {
			setHeadAnimation(dialogType.headAnimationResId)
		}

		setTitle(dialogType.titleResId)
			.setMessage(dialogType.messageResId)

		if(dialogType.primaryButtonResId != -1) {
			setPrimaryButtonText(dialogType.primaryButtonResId)
		}

		if(dialogType.secondaryButtonResId != -1) {
			setSecondaryButtonText(dialogType.secondaryButtonResId)
		}

		if(dialogType.textLinkResId != -1) {
			setTextLink(dialogType.textLinkResId)
		}

		if(dialogType.switchResId != -1) {
			setSwitchText(dialogType.switchResId)
			// When a switch is shown, the container's bottom padding is set to 0 and its other
			// paddings keep their values.
			container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, 0)
		}

		when (dialogType) {
			is ButtonDialogType -> {
				if (dialogType.switchResId != -1) {
					// Checking the switch disables the primary button and unchecking enables it;
					// for example, checked=true gives isEnabled=false, and then the caller's
					// listener runs.
					setSwitchListener { button, checked ->
						primaryButton.isEnabled = !checked
						switchListener?.onCheckedChanged(button, checked)
					}
				}
			}

			is SecondaryDialogBase -> {
				// This branch sets no switch listener and marks the built dialog as not
				// cancelable.
				this.setCancelable(false)
			}

			is SwitchPromptBase, is BaseDialogType, is SwitchDialogBase, is HeadDialogBase -> {
				// This is set even when the type shows no switch, and it only forwards to the
				// caller's listener, if there is one.
				setSwitchListener { button, checked ->
					switchListener?.onCheckedChanged(button, checked)
				}
			}

			else -> {}
		}

		// Every type-driven dialog gets a close icon that cancels the dialog, but only once show()
		// has run.
		setCloseButton(DialogResult.CANCEL)
	}

	// This stays null until show() runs. Clicks before that do not dismiss or cancel anything.
	private var dialog: AlertDialog? = null

	// Keeps the created dialog so that click actions can dismiss or cancel it
	override fun show(): AlertDialog {
		return super.show().also {
			dialog = it
		}
	}

	// The layout is inflated during construction, before init, so setView and the lazy lookups
	// below all use the same tree. With a null rootViewGroup it is not attached to a parent.
	val rootView: View = LayoutInflater.from(context).inflate(LayoutIds.dialog_builder, rootViewGroup)
	private val container: ConstraintLayout by lazy { rootView.findViewById(Id.container) }
	private val closeIcon: ImageView by lazy { rootView.findViewById(Id.iv_close) }
	private val icon: ImageView by lazy { rootView.findViewById(Id.iv_icon) }
	private val headAnimation: LottieAnimationView by lazy { rootView.findViewById(Id.lav_head_animation) }
	private val titleView: TextView by lazy { rootView.findViewById(Id.tv_title) }
	private val messageView: TextView by lazy { rootView.findViewById(Id.tv_message) }
	private val primaryButton: AppCompatTextView by lazy { rootView.findViewById(Id.bt_primary) }
	private val secondaryButton: AppCompatTextView by lazy { rootView.findViewById(Id.bt_secondary) }
	private val switchView: SwitchCompat by lazy { rootView.findViewById(Id.sw_switch) }
	private val singleLineView: View by lazy { rootView.findViewById(Id.v_single_line) }
	private val textLinkView by lazy { rootView.findViewById<TextView>(Id.tv_text_link) }

	init {
		// Underlines the text link by adding the flag to its existing paint flags.
		textLinkView?.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }

		setView(rootView)
	}

	fun hideCloseIcon(): DialogBuilder {
		closeIcon.hide()
		return this
	}

	// This defaults to NONE, so the icon only runs the listener unless an action is given.
	fun setCloseButton(
		dialogActionAfterClick: DialogResult = DialogResult.NONE,
		onClickListener: OnClickListener? = null,
	) = bindClickListener(closeIcon, onClickListener, dialogActionAfterClick)

	// Hides the close icon and sets the AlertDialog's own title, not titleView, colored with the
	// dialog title color resource.
	fun setHtmlTitle(title: String): DialogBuilder {
		closeIcon.hide()

		// getColor returns an ARGB int: for example, 0xFF336699 becomes "ff336699", and
		// substring(2) drops the alpha byte to leave "336699" for the font tag.
		val hexColor = Integer.toHexString(getColor(context, AppResources.dialog_title_color))
		super.setTitle(
			Html.fromHtml(
				"<font color='#${hexColor.substring(2, hexColor.length)}'>$title</font>",
				Html.FROM_HTML_MODE_LEGACY
			)
		)
		return this
	}

	// The message goes into messageView through TranslationFormatter and makes that view visible,
	// rather than using the builder's own message.
	override fun setMessage(@StringRes stringResId: Int) = setTextWithVisibility(messageView, stringResId)

	@JvmOverloads
	fun setPrimaryButton(
		dialogActionAfterClick: DialogResult = DialogResult.NONE,
		onClickListener: OnClickListener? = null,
	) = bindClickListener(primaryButton, onClickListener, dialogActionAfterClick)

	fun setPrimaryButtonText(@StringRes stringResId: Int) =
		setTextWithVisibility(primaryButton, stringResId)

	fun setSecondaryButton(
		dialogActionAfterClick: DialogResult = DialogResult.NONE,
		onClickListener: OnClickListener? = null,
	) =
		bindClickListener(secondaryButton, onClickListener, dialogActionAfterClick)

	fun setSecondaryButtonText(@StringRes stringResId: Int) =
		setTextWithVisibility(secondaryButton, stringResId)

	fun setTextLink(@StringRes stringResId: Int) =
		setTextWithVisibility(textLinkView, stringResId)

	override fun setTitle(@StringRes stringResId: Int) = setTextWithVisibility(titleView, stringResId)

	// Loads, shows and starts the Lottie animation, and ignores -1 just as setHeadImage does.
	private fun setHeadAnimation(@RawRes animationResId: Int): DialogBuilder {
		if (animationResId != -1) {
			headAnimation.setAnimation(animationResId)
			headAnimation.isVisible = true
			headAnimation.playAnimation()
		}
		return this
	}

	private fun setHeadImage(@DrawableRes imageResId: Int): DialogBuilder {
		if (imageResId != -1) {
			icon.setImageDrawable(getDrawable(context, imageResId))
			icon.isVisible = true
		}
		return this
	}

	private fun bindClickListener(
		view: View?,
		onClickListener: OnClickListener?,
		dialogActionAfterClick: DialogResult
	): DialogBuilder {
		// A null view gets no listener, and the builder is returned unchanged.
		view?.setOnClickListener {
			onClickListener?.onClick(it)
			// The caller's listener runs first and then the action. Before show(), dialog is null,
			// so nothing closes, and any other result only runs the listener.
			when (dialogActionAfterClick) {
				DialogResult.DISMISS -> dialog?.dismiss()
				DialogResult.CANCEL -> dialog?.cancel()
				else -> {}
			}
		}
		return this
	}

	private fun setSwitchText(@StringRes stringResId: Int) = setTextWithVisibility(switchView, stringResId)

	private fun setSwitchListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) =
		apply { switchView.setOnCheckedChangeListener(onCheckedChangeListener) }

	// All text goes through TranslationFormatter. Visibility defaults to VISIBLE, and no caller
	// here passes another value.
	private fun setTextWithVisibility(
		textView: TextView,
		@StringRes stringResId: Int,
		newVisibility: Int = View.VISIBLE
	): DialogBuilder {
		textView.apply {
			text = translationUtils.getTranslatedString(stringResId)
			visibility = newVisibility

			// Setting the switch text also shows the single line view.
			if (this == switchView) {
				singleLineView.show()
			}
		}
		return this
	}
}
