/*
 * Runs the screen for creating or editing a user product made of a title, a quantity text and a
 * list of images. onCreate inflates a header row (the edit fields and the add-image button) and a
 * footer row (the delete button), and reads an existing product from the intent extras; a null
 * product means add mode. refreshUi then puts the header, the image adapter and the footer into
 * one list adapter. Camera and gallery results flow through onActivityResult into
 * handleImageResult, which creates the product on first need. confirmEdit saves through
 * CartCounter and finishes, and updateButtons shows or hides the confirm and delete buttons after
 * every title change and refresh.
 */
package de.cydavia.mobile.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlEditText;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.UserImage;
import de.cydavia.mobile.model.UserProduct;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.ImageDeleteListener;
import unnamed.ContainerListAdapter;
import unnamed.ImageAdapter;
import unnamed.ListUtils;
import unnamed.FeatureFlags;
import unnamed.StringResolver;
import unnamed.IntentExtrasHelper;
import unnamed.StringUtils;
import unnamed.CartCounter;
import unnamed.NavigationUtils;

public class UserProductActivity extends TrackedBaseActivity implements OnClickListener, ImageDeleteListener
{
	private LidlButton deleteButton;
	private LidlEditText titleEdit;
	private LidlEditText quantityEdit;
	private View headerView;
	private View footerView;

	private ListView listView;
	private ContainerListAdapter listAdapter;
	private ImageAdapter imageAdapter;

	private AlertDialog.Builder addImageDialog;
	private AlertDialog.Builder deleteDialog;

	/**
	 * Stays null in add mode until ensureUserProduct runs, which happens only when an image is
	 * added or content is saved, so every reader must check for null first.
	 */
	UserProduct userProduct;

	/**
	 * holds the image uri of a pending camera capture until its result arrives.
	 **/
	String pendingImageUri;

	/**
	 * Used only by generateProductId for ids of newly created products.
	 */
	private final Random random = new Random();

	@Override
	protected String getTrackingName()
	{
		return "UserProduct";
	}

	@Override
	public String getLogTag()
	{
		return "ECI_" + UserProductActivity.class.getSimpleName();
	}

	@Override
	protected int getLayoutResource()
	{
		return (R.layout.activity_layout);
	}

	/**
	 * Shared by both edit fields; the title keyboard call passes false and so does nothing,
	 * leaving only the quantity keyboard hidden. Returning false lets the default editor action
	 * run as well.
	 */
	private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			Log.i(getLogTag(), "onEditorAction");

			if (actionId == EditorInfo.IME_NULL)
			{
				hideTitleKeyboard(false);
				hideQuantityKeyboard(true);
			}

			return false;
		}
	};

	/**
	 * The builder is built once and reused, so the camera checks are evaluated only on the first
	 * call; when either check fails, only the gallery button is offered.
	 */
	private void showAddImageDialog()
	{
		Log.i(getLogTag(), "showAddImageDialog");

		if (addImageDialog == null)
		{
			addImageDialog = new AlertDialog.Builder(this);
			addImageDialog.setTitle(R.string.string_useproduct_add_images);

			if (FeatureFlags.isCameraAvailable(this) && FeatureFlags.isCameraEnabled())
				addImageDialog.setPositiveButton(StringResolver.getInstance().getString(R.string.string_dialog_new_picture), addImageClickListener);

			addImageDialog.setNegativeButton(StringResolver.getInstance().getString(R.string.string_dialog_new_gallery), addImageClickListener);
			addImageDialog.setCancelable(true);
		}

		addImageDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final int hintColor = getResources().getColor(R.color.key_highlight_color);

		// Header and footer are inflated without a parent because refreshUi adds them to the list
		// adapter as rows.
		headerView = View.inflate(UserProductActivity.this, R.layout.linear_header_general, null);

		footerView = View.inflate(UserProductActivity.this, R.layout.linear_footer_delete, null);
		deleteButton = (LidlButton) footerView.findViewById(R.id.button_delete_product);

		final LinearLayout addImageButton = (LinearLayout) headerView.findViewById(R.id.general_add_image_button);
		final LinearLayout titleLayout = (LinearLayout) headerView.findViewById(R.id.title_edit_layout);

		final LinearLayout quantityButton = (LinearLayout) headerView.findViewById(R.id.quantity_edit_layout);

		titleEdit = (LidlEditText) headerView.findViewById(R.id.general_title_edit);
		quantityEdit = (LidlEditText) headerView.findViewById(R.id.general_quantity_edit);

		listView = (ListView) this.findViewById(R.id.general_list_view);

		// --- define listeners
		titleEdit.setOnEditorActionListener(editorActionListener);
		quantityEdit.setOnEditorActionListener(editorActionListener);

		deleteButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		quantityButton.setOnClickListener(this);
		addImageButton.setOnClickListener(this);

		// Each keystroke in the title re-evaluates updateButtons, so confirm and delete appear as
		// soon as the title becomes non-empty.
		titleEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				updateButtons();
			}
		});

		final Intent intent = getIntent();

		// If the extra is missing, userProduct stays null and the screen runs in add mode.
		if (intent != null)
			userProduct = IntentExtrasHelper.getInstance().readExtra(intent, "OBJECT_USER_PRODUCT", UserProduct.class);

		quantityEdit.setHintTextColor(hintColor);
		titleEdit.setHintTextColor(hintColor);
		quantityEdit.setHint(StringResolver.getInstance().getString(R.string.string_useproduct_quantity));
		titleEdit.setHint(StringResolver.getInstance().getString(R.string.string_useproduct_title));

		// An existing product fills the fields and selects the edit title; otherwise the add title
		// is shown.
		if (userProduct != null)
		{
			quantityEdit.setText(userProduct.getUserQuantity());

			if (userProduct.getProductLanguageSet() != null)
				titleEdit.setText(userProduct.getProductLanguageSet().getTitle());

			setTitleResource(R.string.string_useproduct_edit_title, null);
		}
		else
		{
			setTitleResource(R.string.string_useproduct_add_title, null);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				NavigationUtils.openImagePreview(UserProductActivity.this, userProduct, position, null);
			}
		});

		// Passing true builds the list adapter for the first time; without it the list would have
		// no rows.
		refreshUi(Boolean.TRUE);
	}

	/**
	 * Hides the keyboard only when state is true, so callers can pass false to leave this field
	 * alone.
	 */
	private void hideTitleKeyboard(boolean state)
	{
		if (state)
			inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
	}

	private void hideQuantityKeyboard(boolean state)
	{
		if (state)
			inputMethodManager.hideSoftInputFromWindow(quantityEdit.getWindowToken(), 0);
	}

	/**
	 * Re-adds the back button on every call. Confirm and delete are shown when the stored product
	 * has a non-empty title or any image, or when the title field has text; for example, a new
	 * product with an empty field hides both, and typing "a" shows both.
	 */
	final void updateButtons()
	{
		Log.i(getLogTag(), "handleButtons");

		addButton(ButtonPosition.LEFTOUTER, R.drawable.icon_navbar_back, null, null, backClickListener);

		if ((userProduct != null
				&& ((userProduct.getProductLanguageSet() != null && StringUtils.isNotEmpty(userProduct.getProductLanguageSet().getTitle())) || ListUtils.isNotEmpty(userProduct.getUserImages())))
				|| (titleEdit.getText() != null && titleEdit.getText().toString().length() > 0))
		{
			deleteButton.setVisibility(View.VISIBLE);
			addButton(ButtonPosition.RIGHTOUTER, R.drawable.icon_navbar_check, android.R.color.white, null, confirmClickListener);
		}
		else
		{
			hideButton(ButtonPosition.RIGHTOUTER);
			deleteButton.setVisibility(View.GONE);
		}
	}

	private final OnClickListener backClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			TrackingUtils.trackButtonClick(UserProductActivity.this, TrackingUtils.ButtonType.TITLEBAR_BACK);
			confirmEdit(Boolean.FALSE);
		}
	};

	private final OnClickListener confirmClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			TrackingUtils.trackButtonClick(UserProductActivity.this, TrackingUtils.ButtonType.TITLEBAR_CONFIRM);
			confirmEdit(Boolean.TRUE);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		Log.i(getLogTag(), "onActivityResult");

		// 200: camera capture, 100: gallery pick
		if (resultCode == RESULT_OK && (requestCode == 200 || requestCode == 100))
			handleImageResult(resultData, (requestCode == 200));
	}

	private Long generateProductId()
	{
		// Mixes two random longs with the current time in milliseconds; long addition wraps on
		// overflow, so the result can be any long value, negative included.
		return (random.nextLong() + random.nextLong() + new Date().getTime()) / 2;
	}

	/**
	 * Compares URIs ignoring case; it returns false for an empty image list or an empty URI, so
	 * such URIs are never counted as duplicates.
	 */
	private boolean containsImage(String imageUri)
	{
		boolean alreadyContained = false;

		if (ListUtils.isNotEmpty(userProduct.getUserImages()) && StringUtils.isNotEmpty(imageUri))
		{
			for (UserImage storedImage : userProduct.getUserImages())
			{
				if (imageUri.equalsIgnoreCase(storedImage.getImageUri()))
				{
					alreadyContained = true;
					break;
				}
			}
		}

		return alreadyContained;
	}

	/**
	 * The language set is created together with the product so that confirmEdit can set the title
	 * without a null check.
	 */
	private void ensureUserProduct()
	{
		if (userProduct == null)
		{
			userProduct = new UserProduct();
			userProduct.setProductLanguageSet(new ProductLanguageSet());
			userProduct.setProductId(generateProductId());
		}
	}

	/**
	 * Picks the URI in this order: for a camera result, the URI handed out when the camera
	 * started; otherwise the result's data string; otherwise the bitmap in the "data" extra,
	 * written to the MediaStore. A URI that is already in the list is ignored, and the list is
	 * rebuilt only when an image is really added.
	 */
	private void handleImageResult(Intent resultData, boolean isAppImage)
	{
		String imageUri = (resultData != null ? resultData.getDataString() : null);

		if (isAppImage && StringUtils.isNotEmpty(pendingImageUri))
		{
			imageUri = pendingImageUri;
			// Cleared so that a later result cannot reuse the same camera URI.
			pendingImageUri = null;
		}
		else
		{
			if (StringUtils.isEmpty(imageUri) && resultData != null)
			{
				Bitmap bitmap = resultData.getExtras().getParcelable("data");
				imageUri = saveBitmapToMediaStore(bitmap);
			}
		}

		if (StringUtils.isNotEmpty(imageUri))
		{
			ensureUserProduct();

			if (userProduct.getUserImages() == null)
				userProduct.setUserImages(new ArrayList<UserImage>());

			if (!containsImage(imageUri))
			{
				UserImage userImage = new UserImage();

				userImage.setImageUri(imageUri);
				userImage.setAppImage(isAppImage);

				userProduct.getUserImages().add(userImage);
				refreshUi(Boolean.TRUE);
			}
		}
	}

	/**
	 * Inserts an empty row into external images and writes the bitmap there as JPEG at quality
	 * 100. It returns the new URI as a string, or null when the bitmap is null or writing fails;
	 * the stream is closed in either case.
	 */
	private String saveBitmapToMediaStore(Bitmap bitmap)
	{
		String result = null;

		if (bitmap != null)
		{
			OutputStream outputStream = null;

			try
			{
				Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

				outputStream = getContentResolver().openOutputStream(imageUri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				outputStream.flush();

				result = imageUri.toString();
			}
			catch (Exception e)
			{
				Log.e(getLogTag(), e.getMessage(), e);
			}
			finally
			{
				if (outputStream != null)
				{
					try
					{
						outputStream.close();
					}
					catch (IOException e)
					{
						Log.e(getLogTag(), e.getMessage(), e);
					}
				}
			}
		}

		return (result);
	}

	/**
	 * refreshes UI.
	 * 
	 * @param replaceAdapter whether the list adapter is rebuilt and set again
	 */
	private void refreshUi(final boolean replaceAdapter)
	{
		Log.i(getLogTag(), "refreshUI");

		// A rebuild adds rows in the order header, images, footer, which keeps the edit fields at
		// the top and the delete button at the bottom.
		if (replaceAdapter)
		{
			listAdapter = new ContainerListAdapter();

			listAdapter.addView(headerView);
		}

		if (userProduct != null)
		{
			if (userProduct.getUserImages() == null)
				userProduct.setUserImages(new ArrayList<UserImage>());

			// The image adapter is created once and afterwards only given the current list, so a
			// rebuild reuses it.
			if (imageAdapter == null)
			{
				imageAdapter = new ImageAdapter(UserProductActivity.this, userProduct.getUserImages());
			}
			else
			{
				imageAdapter.setImages(userProduct.getUserImages());
			}

			if (replaceAdapter)
				listAdapter.addAdapter(imageAdapter);
		}

		if (replaceAdapter)
		{
			listAdapter.addView(footerView);
			listView.setAdapter(listAdapter);
		}

		updateButtons();
	}

	private final DialogInterface.OnClickListener addImageClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			Log.i(getLogTag(), "onClick");

			// The camera helper returns the URI the capture will be written to; it is kept in
			// pendingImageUri until handleImageResult reads it.
			if (which == DialogInterface.BUTTON_POSITIVE)
				pendingImageUri = NavigationUtils.startCameraForResult(UserProductActivity.this, 200);
			else if (which == DialogInterface.BUTTON_NEGATIVE)
				NavigationUtils.startGalleryForResult(UserProductActivity.this, 100);
		}
	};

	/**
	 * The dialog cannot be cancelled, so the user must answer yes or no.
	 */
	private void showDeleteItemDialog()
	{
		Log.i(getLogTag(), "showDeleteItemDialog");

		if (deleteDialog == null)
		{
			deleteDialog = new AlertDialog.Builder(UserProductActivity.this);
			deleteDialog.setTitle(StringResolver.getInstance().getString(R.string.string_useproduct_delete_product_message));
			deleteDialog.setPositiveButton(android.R.string.yes, deleteClickListener);
			deleteDialog.setNegativeButton(android.R.string.no, deleteClickListener);
			deleteDialog.setCancelable(false);
		}

		deleteDialog.show();
	}

	/**
	 * With no title text and no image, save shows an info message and stays open, while back
	 * simply finishes. With content, save creates the product if needed, copies the trimmed title
	 * (only when non-empty, so an existing title is kept when the field is cleared) and the
	 * trimmed quantity, and stores the product. Back finishes without saving the fields.
	 */
	final void confirmEdit(final boolean save)
	{
		boolean hasText = titleEdit.getText() != null && titleEdit.getText().length() > 0;
		boolean hasImage = userProduct != null && ListUtils.isNotEmpty(userProduct.getUserImages());

		if (!hasText && !hasImage)
		{
			if (save)
			{
				showMessageResource(MessageType.INFO, R.string.string_useproduct_cancel_edit_message);
			}
			else
			{
				finish();
			}
		}
		else
		{
			if (save)
			{
				ensureUserProduct();

				if (titleEdit.getText() != null && titleEdit.getText().length() > 0)
					userProduct.getProductLanguageSet().setTitle(titleEdit.getText().toString().trim());

				if (quantityEdit.getText() != null)
					userProduct.setUserQuantity(quantityEdit.getText().toString().trim());

				CartCounter.getInstance().saveProduct(userProduct);
			}

			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		Log.i(getLogTag(), "onClick");

		if (v != null)
		{
			switch (v.getId())
			{
			case R.id.button_delete_product:
			{
				TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.USER_PRODUCT_DELETE_ENTRY);
				showDeleteItemDialog();

				break;
			}
			case R.id.general_add_image_button:
			{
				TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.USER_PRODUCT_ADD_IMAGE);

				// The first argument evaluates to false, so only the title keyboard is hidden
				// before the dialog opens.
				hideQuantityKeyboard(!Boolean.TRUE);
				hideTitleKeyboard(Boolean.TRUE);

				showAddImageDialog();

				break;
			}
			}
		}
	}

	/**
	 * Yes removes the product through CartCounter and closes the screen; no only closes the
	 * dialog.
	 */
	private final DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			Log.i(getLogTag(), "onClick");

			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				CartCounter.getInstance().deleteProduct(userProduct);

				dialog.dismiss();
				UserProductActivity.this.finish();
			}
			else if (which == DialogInterface.BUTTON_NEGATIVE)
			{
				dialog.dismiss();
			}
		}
	};

	/**
	 * Looks up the image by its position in the image adapter, removes it from the product's list,
	 * deletes it in CartCounter by product id and image URI, and then rebuilds the list so the row
	 * disappears and the buttons are re-evaluated.
	 */
	@Override
	public void deleteImage(int position)
	{
		Log.i(getLogTag(), "delete image " + String.valueOf(position));

		if (imageAdapter != null)
		{
			UserImage userImage = imageAdapter.getImage(position);

			if (userProduct != null)
			{
				if (ListUtils.isNotEmpty(userProduct.getUserImages()))
					userProduct.getUserImages().remove(userImage);

				CartCounter.getInstance().deleteImage(userProduct.getProductId(), userImage.getImageUri());
				refreshUi(Boolean.TRUE);
			}
		}
	}
}
