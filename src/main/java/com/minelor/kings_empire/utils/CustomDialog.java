/*
 * Builds the game's modal dialogs through static factories. Each factory inflates its own layout,
 * scales it with ScreenAdapter, stores the views it needs in fields and wires default listeners;
 * onCreate then installs the stored content view. Which fields are set depends on the factory
 * used, so the public setters and getters only work on dialogs whose factory assigned the views
 * they touch. The watcher and close-listener classes read the package-private input, button and
 * loading fields. Prompt dialogs choose their buttons from the static dialogType, which each
 * prompt factory sets just before setupPrompt reads it.
 */
package com.minelor.kings_empire.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.ResourceAdapter;
import com.minelor.kings_empire.activity.items.ItemListAdapter;
import com.minelor.kings_empire.activity.quests.SoldierListAdapter;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

import java.util.ArrayList;
import java.util.Map;

public final class CustomDialog extends Dialog {
	/**
	 * Values for dialogType: OK shows a single OK button, and CANCEL shows the confirm and cancel
	 * pair.
	 */
	private final static int DIALOG_TYPE_OK = 0x1;
	private final static int DIALOG_TYPE_CANCEL = 0x2;
	public boolean autoClose = false;

	private Context context;
	private Map itemMap;
	private ViewGroup contentView;
	private TextView nameView;
	private Button closeButton;
	private RelativeLayout rootLayout;
	private RelativeLayout infoLayout;
	private ImageView iconView;
	private TextView messageView;
	// Selects which buttons setupPrompt shows
	private static int dialogType;
	private RelativeLayout promptLayout;
	private TextView titleLabel;
	private TextView contentText;
	private Button okButton;
	public Button cancelButton;
	Button confirmButton;
	/**
	 * Holds the entry field in the invite-code and forget-password dialogs and the old password in
	 * the change-password dialog; it is null in the other dialogs.
	 */
	EditText inputField;
	EditText newPasswordField;
	EditText confirmPasswordField;
	/**
	 * Returned by getCurrentInput: the entry field, or the confirm-password field in the
	 * change-password dialog.
	 */
	private EditText currentInput;
	/**
	 * Package-private so the close listeners can hide it; it is null in dialogs that never look it
	 * up, and after clearLoadingView.
	 */
	LoadingView loadingView;
	private GridView gridView;
	private ListView listView;
	/**
	 * Loaded for each instance during field initialization, before the constructor body runs, so
	 * every factory can apply it right after construction.
	 */
	private Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
	/**
	 * Created for every dialog but attached only by createChangePasswordDialog, where this one
	 * instance watches all three password fields.
	 */
	private TextWatcher passwordWatcher = new ConfirmFieldsWatcher(this);

	/**
	 * Private, so dialogs are only made through the static factories, which must set contentView
	 * before the dialog is first shown.
	 */
	private CustomDialog(Context context) {
		super(context, R.style.alert_dialog);
		this.context = context;
	}

	/**
	 * Item info dialog showing the icon, the name and a scrollable description, with a close
	 * button; gives the same result as createItemDialog.
	 */
	public static CustomDialog createInfoDialog(Context context,
			Item item) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setupInfo(dialog, item);
		return dialog;
	}

	/**
	 * Single-field dialog whose confirm button, labelled with submit, starts disabled and is
	 * enabled by NonNullTextWatcher once the field's text changes. No click listener is set on it,
	 * so callers add one through setConfirmListener.
	 */
	public static CustomDialog createInviteCodeDialog(Context context, String submit) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.contentView = (ViewGroup) LayoutInflater.from(dialog.context)
				.inflate(R.layout.custom_dialog_invite_code, null);
		ScreenAdapter.scaleGroup(dialog.contentView);
		dialog.inputField = (EditText) dialog.contentView
				.findViewById(R.id.edittext_enter_username);
		dialog.currentInput = dialog.inputField;
		dialog.loadingView = (LoadingView) dialog.contentView
				.findViewById(R.id.loadingView);
		dialog.nameView = (TextView) dialog.contentView
				.findViewById(R.id.text_title);

		dialog.confirmButton = (Button) dialog.contentView
				.findViewById(R.id.button_find);
		dialog.confirmButton.setText(submit);
		dialog.confirmButton.setEnabled(false);
		dialog.inputField.addTextChangedListener(
								new NonNullTextWatcher(dialog));
		dialog.loadingView = (LoadingView) dialog.contentView
				.findViewById(R.id.loadingView);
		dialog.closeButton = (Button) dialog.contentView
				.findViewById(R.id.button_close);
		dialog.closeButton.setText(R.string.close);
		dialog.closeButton.setOnClickListener(
						new InviteCodeCloseListener(dialog, dialog));
		// Gives the window the item tip dialog's enter and exit animation style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
		dialog.confirmButton.setTypeface(dialog.typeface);
		dialog.inputField.setTypeface(dialog.typeface);
		dialog.nameView.setTypeface(dialog.typeface);
		dialog.closeButton.setTypeface(dialog.typeface);
		return dialog;
	}

	/**
	 * Dialog with a title, a message, and confirm and close buttons; the close button dismisses,
	 * and the confirm button has no action until setConfirmListener is called.
	 */
	public static CustomDialog createDoubleButtonDialog(Context context,
			String infoltext, String content, String warning) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.contentView = (ViewGroup) LayoutInflater.from(dialog.context)
				.inflate(R.layout.custom_dialog_doublebtn_nonpc, null);
		ScreenAdapter.scaleGroup(dialog.contentView);

		dialog.confirmButton = (Button) dialog.contentView
				.findViewById(R.id.button_find);
		dialog.loadingView = (LoadingView) dialog.contentView
				.findViewById(R.id.loadingView);
		dialog.nameView = (TextView) dialog.contentView
				.findViewById(R.id.items_tip_name);
		dialog.nameView.setText(infoltext);
		dialog.messageView = (TextView) dialog.contentView
				.findViewById(R.id.items_tip_content_textview);

		// A null or empty warning shows the content alone. Otherwise, for example, warning "Low
		// gold" and content "Buy?" give "Low gold", a newline, then "Buy?". Characters 0 to 8 are
		// coloured opaque green and sized 14 px, and the newline and content keep the view's
		// default style.
		if ((warning != null) && warning.length() > 0) {
			String str = warning + "\n" + content;
			SpannableString ss = new SpannableString(str);
			ss.setSpan(new ForegroundColorSpan(0xFF00FF00), 0, warning.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(14),0,warning.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			dialog.messageView.setText(ss);
		} else {
			dialog.messageView.setText(content);
		}

		dialog.closeButton = (Button) dialog.contentView
				.findViewById(R.id.items_tip_close_btn);
		dialog.closeButton.setOnClickListener(
				new ItemTipDismissListener(dialog, dialog));
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		dialog.confirmButton.setTypeface(typeface);
		dialog.nameView.setTypeface(typeface);
		dialog.messageView.setTypeface(typeface);
		dialog.closeButton.setTypeface(typeface);
		return dialog;
	}

	/**
	 * Single-field dialog; hint fills the empty field and submit is the title text. With notNull,
	 * the confirm button starts disabled until UsernameCheckWatcher sees text that passes
	 * AppUtils.isValidEmail; without it, the button keeps its layout state.
	 */
	public static CustomDialog createForgetPasswordDialog(Context context,
			String submit, String hint, boolean notNull) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.contentView = (ViewGroup) LayoutInflater.from(dialog.context)
				.inflate(R.layout.custom_dialog_forget_password, null);
		ScreenAdapter.scaleGroup(dialog.contentView);

		dialog.inputField = (EditText) dialog.contentView
				.findViewById(R.id.edittext_enter_username);
		dialog.inputField.setHint(hint);
		dialog.currentInput = dialog.inputField;

		dialog.loadingView = (LoadingView) dialog.contentView
				.findViewById(R.id.loadingView);
		TextViewAutoFit textViewAutoFit = (TextViewAutoFit) dialog.contentView
				.findViewById(R.id.text_title);

		textViewAutoFit.setText(submit);

		dialog.confirmButton = (ButtonAutoFit) dialog.contentView
				.findViewById(R.id.button_find);
		if (notNull) {
			dialog.confirmButton.setEnabled(false);
			dialog.inputField.addTextChangedListener(new UsernameCheckWatcher(dialog));
		}

		dialog.loadingView = (LoadingView) dialog.contentView
				.findViewById(R.id.loadingView);
		dialog.closeButton = (Button) dialog.contentView
				.findViewById(R.id.button_close);
		dialog.closeButton.setText(R.string.close);
		dialog.closeButton.setOnClickListener(
				new ForgetPasswordCloseListener(dialog, dialog));
		dialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

		dialog.confirmButton.setTypeface(dialog.typeface);
		dialog.inputField.setTypeface(dialog.typeface);
		textViewAutoFit.setTypeface(dialog.typeface);
		dialog.closeButton.setTypeface(dialog.typeface);
		return dialog;
	}

	/**
	 * Fills the item info layout from the item's icon, name and note. The dialog argument and this
	 * are the same object in both callers, and the close button dismisses that dialog.
	 */
	private void setupInfo(CustomDialog dialog, Item item) {
		contentView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.custom_dialog, null);
		ScreenAdapter.scaleGroup(contentView);

		rootLayout = (RelativeLayout) contentView
				.findViewById(R.id.custom_dialog_bg);
		infoLayout = (RelativeLayout) contentView
				.findViewById(R.id.custom_dialog_infomation);
		iconView = (ImageView) contentView
				.findViewById(R.id.items_tip_imgview);
		nameView = (TextView) contentView
				.findViewById(R.id.items_tip_name);
		messageView = (TextView) contentView
				.findViewById(R.id.items_tip_content_textview);
		closeButton = (Button) contentView
				.findViewById(R.id.items_tip_close_btn);
		closeButton.setOnClickListener(new CustomDialogCloseListener(this, dialog));
		nameView.setTypeface(typeface);
		messageView.setTypeface(typeface);
		closeButton.setTypeface(typeface);
		iconView.setImageDrawable(item.icon);
		nameView.setText(item.name);
		messageView.setText(item.note);
		// Lets a long note scroll inside the message view.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
	}

	/**
	 * Builds the prompt layout and chooses its buttons from dialogType. The grid and the list
	 * start invisible and are shown only by showResourceList, showItemMap or showItemList.
	 */
	private void setupPrompt(CustomDialog dialog, String title, String content) {
		contentView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.custom_dialog_prompt, null);
		ScreenAdapter.scaleGroup(contentView);
		rootLayout = (RelativeLayout) contentView
				.findViewById(R.id.mainLayout_custom_dialog_prompt);
		promptLayout = (RelativeLayout) contentView
				.findViewById(R.id.prompt_dialog_layout);
		titleLabel = (TextView) contentView
				.findViewById(R.id.dialog_title_name);
		contentText = (TextView) contentView
				.findViewById(R.id.dialog_content_to_display);
		titleLabel.setTypeface(typeface);
		contentText.setTypeface(typeface);

		titleLabel.setText(title);
		contentText.setText(content);

		okButton = (Button) contentView.findViewById(R.id.dialog_ok);

		confirmButton = (Button) contentView
				.findViewById(R.id.dialog_double_ok);
		confirmButton.setText(R.string.ok);

		// closeButton and cancelButton are found by the same id, so both refer to one view, and
		// the cancel label and typeface apply to it through either field.
		closeButton = (Button) contentView
				.findViewById(R.id.dialog_double_cancel);
		closeButton.setText(R.string.cancel);

		cancelButton = (Button) contentView
				.findViewById(R.id.dialog_double_cancel);

		gridView = (GridView) contentView
				.findViewById(R.id.grid_view_dialog_resource_gv);
		gridView.setVisibility(View.INVISIBLE);

		listView = (ListView) contentView
				.findViewById(R.id.list_view_dialog_item);
		listView.setVisibility(View.INVISIBLE);

		okButton.setTypeface(typeface);
		closeButton.setTypeface(typeface);
		cancelButton.setTypeface(typeface);
		confirmButton.setTypeface(typeface);
		// OK type: only okButton shows, and it dismisses the dialog until setOkListener replaces
		// that listener.
		if (dialogType == DIALOG_TYPE_OK) {
			okButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			okButton.setOnClickListener(
					new PromptOkDismissListener(this, dialog));
			confirmButton.setTypeface(typeface);
			cancelButton.setTypeface(typeface);
			okButton.setTypeface(typeface);

		} else if (dialogType == DIALOG_TYPE_CANCEL) {
			// CANCEL type: confirm and cancel show, and cancel dismisses by default. Confirm gets
			// no listener here, so the caller must supply one through setConfirmListener.
			okButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(
					new PromptCancelDismissListener(this, dialog));

			okButton.setTypeface(typeface);
			cancelButton.setTypeface(typeface);
			confirmButton.setTypeface(typeface);
		}

	}

	/**
	 * Builds the same item info dialog as createInfoDialog.
	 */
	public static CustomDialog createItemDialog(Context context,
			Item item) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setupInfo(dialog, item);
		return dialog;
	}

	/**
	 * Title, message and one OK button that dismisses until setOkListener replaces it. No confirm,
	 * cancel, grid or list views are assigned, so the methods that use them do not work on this
	 * dialog.
	 */
	public static CustomDialog createSingleButtonDialog(Context context,
			String infoltext, String content) {
		dialogType = DIALOG_TYPE_OK;
		CustomDialog dialog = new CustomDialog(context);
		dialog.contentView = (ViewGroup) LayoutInflater.from(dialog.context)
				.inflate(R.layout.custom_dialog_singllbtn_hasnpc, null);
		ScreenAdapter.scaleGroup(dialog.contentView);
		dialog.titleLabel = (TextView) dialog.contentView
				.findViewById(R.id.text_title);
		dialog.titleLabel.setText(infoltext);
		dialog.contentText = (TextView) dialog.contentView
				.findViewById(R.id.dialog_content);
		dialog.contentText.setText(content);
		dialog.okButton = (Button) dialog.contentView
				.findViewById(R.id.dialog_ok);
		dialog.okButton.setOnClickListener(
				new SingleButtonDismissListener(dialog, dialog));
		dialog.titleLabel.setTypeface(dialog.typeface);
		dialog.contentText.setTypeface(dialog.typeface);
		dialog.okButton.setTypeface(dialog.typeface);

		return dialog;
	}

	/**
	 * Password change dialog: the old password goes in inputField, followed by the new and confirm
	 * fields, and the shared passwordWatcher watches all three. Confirm starts disabled, and the
	 * close button, labelled with cancel, dismisses the dialog.
	 */
	public static CustomDialog createChangePasswordDialog(Context context,
			String confirm, String cancel) {
		CustomDialog localGCDialog = new CustomDialog(context);
		localGCDialog.contentView = (ViewGroup) LayoutInflater
				.from(localGCDialog.context).inflate(
						R.layout.custom_dialog_change_password, null);
		ScreenAdapter.scaleGroup(localGCDialog.contentView);

		localGCDialog.nameView = ((TextView) localGCDialog.contentView
				.findViewById(R.id.items_tip_name));
		localGCDialog.closeButton = ((Button) localGCDialog.contentView
				.findViewById(R.id.items_tip_close_btn));
		localGCDialog.inputField = ((EditText) localGCDialog.contentView
				.findViewById(R.id.edit_old_password));
		localGCDialog.newPasswordField = ((EditText) localGCDialog.contentView
				.findViewById(R.id.edit_new_password));
		localGCDialog.confirmPasswordField = ((EditText) localGCDialog.contentView
				.findViewById(R.id.edit_comfire_password));
		localGCDialog.currentInput = localGCDialog.confirmPasswordField;
		localGCDialog.inputField
				.addTextChangedListener(localGCDialog.passwordWatcher);
		localGCDialog.newPasswordField
				.addTextChangedListener(localGCDialog.passwordWatcher);
		localGCDialog.confirmPasswordField
				.addTextChangedListener(localGCDialog.passwordWatcher);
		localGCDialog.closeButton.setText(cancel);

		localGCDialog.loadingView = ((LoadingView) localGCDialog.contentView
				.findViewById(R.id.loadingView));

		localGCDialog.closeButton
				.setOnClickListener(new ChangePasswordDismissListener(
						localGCDialog, localGCDialog));

		// Looked up after the watchers are attached; ConfirmFieldsWatcher checks it for null, so
		// this order does no harm.
		localGCDialog.confirmButton = ((Button) localGCDialog.contentView
				.findViewById(R.id.dialog_double_ok));
		localGCDialog.confirmButton.setText(confirm);
		localGCDialog.confirmButton.setEnabled(false);
		localGCDialog.closeButton.setTypeface(localGCDialog.typeface);
		localGCDialog.confirmButton.setTypeface(localGCDialog.typeface);
		localGCDialog.nameView.setTypeface(localGCDialog.typeface);
		localGCDialog.inputField.setTypeface(localGCDialog.typeface);
		localGCDialog.newPasswordField.setTypeface(localGCDialog.typeface);
		localGCDialog.confirmPasswordField.setTypeface(localGCDialog.typeface);
		Typeface localTypeface = ScreenAdapter
				.loadFont("Georgia Bold.ttf");
		localGCDialog.nameView.setTypeface(localTypeface);
		localGCDialog.closeButton.setTypeface(localTypeface);
		localGCDialog.inputField.setTypeface(localTypeface);
		localGCDialog.newPasswordField.setTypeface(localTypeface);
		localGCDialog.confirmPasswordField.setTypeface(localTypeface);
		localGCDialog.confirmButton.setTypeface(localTypeface);

		return localGCDialog;

	}

	/**
	 * Sets dialogType before construction so that setupPrompt shows the confirm and cancel pair.
	 */
	public static CustomDialog createPromptWithCancelDialog(Context context,
			String infoltext, String content) {
		dialogType = DIALOG_TYPE_CANCEL;
		CustomDialog dialog = new CustomDialog(context);
		dialog.setupPrompt(dialog, infoltext, content);
		return dialog;
	}

	/**
	 * Sets dialogType to OK so that setupPrompt shows only the OK button, which dismisses by
	 * default.
	 */
	public static CustomDialog createPromptDialog(Context context,
			String infoltext, String content) {
		dialogType = DIALOG_TYPE_OK;
		CustomDialog dialog = new CustomDialog(context);
		dialog.setupPrompt(dialog, infoltext, content);
		return dialog;
	}

	/**
	 * Needs confirmButton, which every factory assigns except the item info and single-button
	 * ones.
	 */
	public final void disableConfirm() {
		confirmButton.setEnabled(false);
	}

	/**
	 * A view holds one click listener, so this replaces the default dismiss listener, and the new
	 * listener must dismiss the dialog itself when needed. Needs a prompt or single-button dialog.
	 */
	public final void setOkListener(View.OnClickListener onClickListener) {
		okButton.setOnClickListener(onClickListener);

	}

	public final void setConfirmText(String submit) {
		confirmButton.setText(submit);
	}

	/**
	 * Shows the prompt's grid, filled by SoldierListAdapter from soldierList, and disables it so
	 * it takes no input; only prompt dialogs have the grid.
	 */
	public final void showResourceList(ArrayList soldierList) {
		gridView.setVisibility(View.VISIBLE);
		SoldierListAdapter soldierListAdapter = new SoldierListAdapter(
				context, soldierList);
		gridView.setAdapter(soldierListAdapter);
		gridView.setEnabled(false);
	}

	/**
	 * Keeps m in itemMap and shows it in the prompt's grid through ResourceAdapter, disabled as in
	 * showResourceList; only prompt dialogs have the grid.
	 */
	public final void showItemMap(Map m) {
		itemMap = m;
		gridView.setVisibility(View.VISIBLE);
		ResourceAdapter resourceAdapter = new ResourceAdapter(
				context, m);
		gridView.setAdapter(resourceAdapter);
		gridView.setEnabled(false);
	}

	/**
	 * Shrinks the title to 14 sp; does nothing when titleLabel is unset, since only single-button
	 * and prompt dialogs assign it.
	 */
	public final void setTitleSmall() {
		if (titleLabel != null) {
			titleLabel.setTextSize(14);
		}
	}

	/**
	 * Sets the confirm button's click action; no factory installs one, so until this call a
	 * confirm click does nothing.
	 */
	public final void setConfirmListener(
			View.OnClickListener onClickListener) {
		confirmButton.setOnClickListener(onClickListener);
	}

	/**
	 * Shows the prompt's list through ItemListAdapter; unlike the grid, the list stays enabled.
	 * Only prompt dialogs have the list.
	 */
	public final void showItemList(ArrayList amb) {
		listView.setVisibility(View.VISIBLE);
		ItemListAdapter adapter = new ItemListAdapter(context, amb);
		listView.setAdapter(adapter);
	}

	/**
	 * Swaps the confirm button for the loading view, but only while a loading view is held;
	 * without one, the button stays visible.
	 */
	public final void hideConfirmLoading() {
		if (loadingView != null) {
			confirmButton.setVisibility(View.GONE);
			loadingView.show();
		}
	}

	/**
	 * Replaces the cancel button's default dismiss listener; cancelButton exists only on prompt
	 * dialogs.
	 */
	public final void setCancelListener(
			View.OnClickListener onClickListener) {
		cancelButton.setOnClickListener(onClickListener);
	}

	/**
	 * Returned as Object, so callers cast it; it is null after clearLoadingView.
	 */
	public final Object getLoadingView() {
		return loadingView;
	}

	public final Object getConfirmButton() {
		return confirmButton;
	}

	/**
	 * Unlike hideConfirmLoading, this always hides the confirm button and then shows the loading
	 * view if one is held.
	 */
	public final void hideConfirmButton() {
		confirmButton.setVisibility(View.GONE);
		if (loadingView != null) {
			loadingView.show();
		}
	}

	/**
	 * Drops the reference without hiding the view, which is why the close listeners hide it first;
	 * afterwards the hide methods no longer show a loader.
	 */
	public final void clearLoadingView() {
		if (loadingView != null) {
			loadingView = null;
		}
	}

	/**
	 * Returns the old password in the change-password dialog and the entry text in the invite-code
	 * and forget-password dialogs; other dialogs have no inputField.
	 */
	public final String getInputText() {
		return inputField.getText().toString();
	}

	public final EditText getCurrentInput() {
		return currentInput;
	}

	/**
	 * Only the change-password dialog assigns this field and confirmPasswordField.
	 */
	public final String getNewPassword() {
		return newPasswordField.getText().toString();
	}

	public final String getConfirmPassword() {
		return confirmPasswordField.getText().toString();
	}

	/**
	 * Runs on the first show, so a factory must already have set contentView.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}
}
