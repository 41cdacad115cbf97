/*
 * Collects free-text feedback and an optional contact email, then submits them through the shared
 * FeedbackManager singleton, which reports the outcome through the FeedbackListener callbacks. The
 * right confirm icon in the title bar is white while the feedback field has text and uses a second
 * color while it is empty. A confirm click checks the email only when the contact field is shown
 * and filled in, then hides the button and sends. onFeedbackSent and onRequestFailed show the
 * button again. The listener is added in onResume and removed in onPause, so the activity listens
 * only while it is in the foreground.
 */
package de.cydavia.mobile.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlEditText;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.ConfigManager;
import unnamed.FeedbackListener;
import unnamed.FeedbackManager;
import unnamed.ResultEncapsulation;
import unnamed.StringUtils;
import unnamed.StringResolver;

public class FeedbackActivity extends TrackedBaseActivity implements
		FeedbackListener {

	LidlEditText feedbackEditText;
	LidlEditText contactEditText;
	private LidlTextView contactLabel;

	@Override
	public String getLogTag() {
		return "ECI_FeedbackActivity";
	}

	@Override
	protected String getTrackingName() {
		return "Feedback";
	}

	@Override
	protected int getLayoutResource() {
		return 2130903044;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleFromIntent(getIntent(), 2131492904);
		feedbackEditText = (LidlEditText) findViewById(R.id.feedback_comment);
		LidlTextView txtFeedbackComment = (LidlTextView) findViewById(R.id.txt_feedback_comment);

		txtFeedbackComment.setText(Html.fromHtml(StringResolver.getInstance()
				.getString(2131492903)));

		contactLabel = (LidlTextView) findViewById(R.id.txt_contact_label);
		contactLabel.setText(StringResolver.getInstance().getString(2131492897));
		contactEditText = (LidlEditText) findViewById(R.id.contact_edittext);
		contactEditText.setHint(StringResolver.getInstance().getString(2131492898));
		// Prefills the field with the text held by FeedbackManager. This happens before the
		// watcher is attached, so the first icon color has to be set separately through iconColor
		// below.
		feedbackEditText.setText(FeedbackManager.getInstance().getFeedbackText());
		feedbackEditText.setHint(StringResolver.getInstance()
				.getString(2131492901));
		feedbackEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Recolors the confirm icon on every edit: white as soon as any character is
				// present, the other color once the field becomes empty again.
				if (s != null) {
					if (s.length() > 0) {
						getTitleBar().setButtonIconColor(
								TitleBar.ButtonPosition.RIGHTOUTER,
								Integer.valueOf(android.R.color.white));
					} else {
						getTitleBar().setButtonIconColor(
								TitleBar.ButtonPosition.RIGHTOUTER,
								Integer.valueOf(2131165226));
					}
				}
			}
		});

		addLeftBackButton();
		// Applies the watcher's color rule to the prefilled text, because the watcher only reacts
		// to later edits.
		final int iconColor = (StringUtils.isNotEmpty((CharSequence) FeedbackManager.getInstance()
				.getFeedbackText())) ? android.R.color.white
				: 2131165226;
		addButton(TitleBar.ButtonPosition.RIGHTOUTER,
				2130837693, iconColor, null,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TrackingUtils.trackButtonClick(FeedbackActivity.this,
								ButtonType.TITLEBAR_CONFIRM);
						// The email starts as valid and null. A hidden or empty contact field
						// therefore sends null and skips validation, and only visible, non-empty
						// input is checked.
						boolean emailtValid = true;
						String email = null;
						if (contactEditText.getVisibility() == View.VISIBLE) {
							email = contactEditText.getText().toString();
							if (StringUtils.isNotEmpty((CharSequence) email)) {
								emailtValid = StringUtils.isValidEmail(email);
							}
						}
						if (emailtValid) {
							String feedback = feedbackEditText.getText()
									.toString();
							if (StringUtils.isNotEmpty((CharSequence) feedback)) {
								// Hides the confirm button while the request is pending, so it
								// cannot be tapped again. Both listener callbacks make it visible
								// again.
								setButtonVisible(TitleBar.ButtonPosition.RIGHTOUTER, false, Integer.valueOf(2131165226));
								clearTitleSearch();
								FeedbackManager.getInstance().sendFeedback(feedback, email);
							} else {
								// Empty feedback shows the message that uses the same string id as
								// the field's hint.
								showInfoMessage(2131492901);
							}
						} else {
							showInfoMessage(2131492902);
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		FeedbackManager.getInstance().addListener((FeedbackListener) this);
		
		// The contact fields stay hidden when the configuration key is absent, because the default
		// is false. Their visibility also decides whether the confirm handler reads an email at
		// all.
		Boolean showContactInfo = ConfigManager.getInstance().getBoolean(
				ConfigurationEntryKey.SHOW_FEEDBACK_CONTACT_INFO, false);
		if (showContactInfo) {
			contactLabel.setVisibility(View.VISIBLE);
			contactEditText.setVisibility(View.VISIBLE);
		} else {
			contactLabel.setVisibility(View.GONE);
			contactEditText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		FeedbackManager.getInstance().removeListener((FeedbackListener) this);
	}

	@Override
	public void onFeedbackSent() {
		collapseTitleBar();
		setButtonVisible(TitleBar.ButtonPosition.RIGHTOUTER, true, android.R.color.white);
		// Clearing the text fires the watcher, which changes the icon that was just shown white
		// back to the empty-state color.
		feedbackEditText.setText("");
		contactEditText.setText("");
		showInfoMessage(2131492900);
	}

	@Override
	public void onRequestFailed(String txt, Exception exc, ResultEncapsulation invoker) {
		// Error display is handed to onResultError. The button comes back white because the
		// feedback text is kept, unlike on success.
		onResultError(txt, exc, invoker);
		collapseTitleBar();
		setButtonVisible(TitleBar.ButtonPosition.RIGHTOUTER, true, Integer.valueOf(android.R.color.white));
	}

	
}
