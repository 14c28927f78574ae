/*
 * Account settings screen that shows the player's alliance name, account name and email from
 * PlayerAccount, and offers email bind or unbind, password change, cache clearing and logout. Each
 * button opens a CustomDialog kept in the dialog field, and the listener callbacks later dismiss
 * that same dialog and show a result, so every callback expects a dialog to have been opened
 * first. Confirming the registration prompt comes back to onClick as dialog_double_ok, which opens
 * RegisterDialog. A password change also writes the new password into the matching account stored
 * in GameDatabase.
 */
package com.minelor.kings_empire.activity.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.EnterExitListener;
import com.minelor.kings_empire.bind.callback.PreparePostListener;
import com.minelor.kings_empire.bind.callback.StringTimeoutListener;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.system.BaseActivity;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

import java.util.ArrayList;

/**
 * Acts as its own click listener and as the callback target for the email, password and text or
 * timeout results, since the dialog listeners are built with this activity.
 */
public class SettingAccountActivity extends BaseActivity implements View.OnClickListener, StringTimeoutListener,
		PreparePostListener, EnterExitListener {
	private Button backButton;
	private Button helpButton;
	private TextViewAutoFit titleView;
	private ImageView bannerImage;
	private TextViewAutoFit serverNameView;
	private TextViewAutoFit accountNameView;
	private TextViewAutoFit emailView;
	private ButtonAutoFit bindMailsButton;
	private ButtonAutoFit changePasswordButton;
	private ButtonAutoFit cleanCacheButton;
	private ButtonAutoFit logoutButton;
	private Typeface typeface;
	/**
	 * Holds the dialog opened by the latest button tap; the callbacks dismiss it and
	 * onPasswordChanged reads the new password from it.
	 */
	CustomDialog dialog;

	@Override
	public void onClick(View view) {
		// Dispatches by view id, covering this screen's buttons and also the confirm button of the
		// registration prompt, whose listener is this activity.
		switch (view.getId()) {
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithSlide(this);
			break;
		case R.id.common_view_help_btn:
			Intent intent = new Intent();
			intent.putExtra("bottom_string", "bottom_bar_setting");
			intent.setClass(this, GameHelpActivity.class);
			startActivity(intent);
			break;
		// Reached when the registration prompt opened below is confirmed; that prompt is closed
		// before the registration dialog opens.
		case R.id.dialog_double_ok:
			if (this.dialog != null) {
				this.dialog.dismiss();
			}
			RegisterDialog.create(this).show();
			break;
		case R.id.button_setting_bind_mails:
			// When isLoggedIn() is true a registration prompt is shown; otherwise the email state
			// picks between the bind and unbind dialogs, matching the label chosen by
			// refreshAccountView.
			if (!PlayerAccount.getCurrent().isLoggedIn()) {
				// A null or empty email address counts as no bound email.
				if ((PlayerAccount.getCurrent().getEmail() == null)
						|| (PlayerAccount.getCurrent().getEmail().length() <= 0)) {
					this.dialog = CustomDialog.createForgetPasswordDialog(this,
							getResources().getString(R.string.bind_email), getResources().getString(R.string.bind),
							true);

					this.dialog.setConfirmText(getResources().getString(R.string.bind));
					this.dialog.setConfirmListener(new BindEmailClickListener(this));
					this.dialog.show();
				} else {
					String message = getResources().getString(R.string.already_bound);
					SpannableString spanString = new SpannableString(message);
					spanString.setSpan(new ForegroundColorSpan(android.graphics.Color.BLUE), 0, message.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					// The email address is shown as the dialog body, as the bound address.
					this.dialog = CustomDialog.createDoubleButtonDialog(this,
							getResources().getString(R.string.unbind_email), PlayerAccount.getCurrent().getEmail(),
							getResources().getString(R.string.already_bound));
					this.dialog.setConfirmText(getResources().getString(R.string.unbind));
					this.dialog.setConfirmListener(new UnbindEmailClickListener(this));
					this.dialog.show();
				}
			} else {
				// The confirm listener is this activity, so confirming this prompt reaches the
				// dialog_double_ok case above.
				this.dialog = CustomDialog.createPromptWithCancelDialog(this,
						getString(R.string.registration_reminder), getString(R.string.regis_content));

				this.dialog.setConfirmText(getString(R.string.register));
				this.dialog.setConfirmListener(this);

				this.dialog.show();
			}
			break;
		case R.id.button_setting_change_passwad:
			getResources().getString(R.string.change_password);

			// The change-password dialog keeps the entered new password, and onPasswordChanged
			// reads it back through getNewPassword after the success callback.
			this.dialog = CustomDialog.createChangePasswordDialog(this, getResources().getString(R.string.change),
					getResources().getString(R.string.close));

			this.dialog.setConfirmListener(new ChangePasswordClickListener(this));
			this.dialog.show();
			break;
		case R.id.button_setting_clean_cache:
			this.dialog = CustomDialog.createDoubleButtonDialog(this, getResources()
					.getString(R.string.clear_cache), getResources().getString(R.string.clear_cache_info), null);

			this.dialog.setConfirmText(getResources().getString(R.string.ok));
			this.dialog.setConfirmListener(new DeleteCacheClickListener(this));
			this.dialog.show();
			break;
		case R.id.button_setting_logout:
			// Disabled first so that a second tap cannot start another logout while this one is
			// under way.
			logoutButton.setClickable(false);
			Intent intent2 = new Intent();
			intent2.setClass(this, MainLoginActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 0x14000000);
			// SettingsActivity is finished and its static reference cleared, so the static field
			// no longer points at a finished activity.
			if (SettingsActivity.instance != null) {
				SettingsActivity.instance.finish();
				SettingsActivity.instance = null;
			}
			// The game activity's logout runs first, and MainGameActivity.instance is cleared only
			// afterwards.
			MainGameActivity.getInstance().logout();
			MainGameActivity.instance = null;
			// The window is hidden before the login screen starts and this activity finishes.
			setVisible(false);
			startActivity(intent2);
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_account_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
		this.titleView = ((TextViewAutoFit) findViewById(R.id.common_view_tile_textview));
		this.titleView.setText(getResources().getString(R.string.bottom_bar_setting));
		this.bannerImage = ((ImageView) findViewById(R.id.contentBannerImg));
		this.bannerImage.setVisibility(View.GONE);
		this.serverNameView = ((TextViewAutoFit) findViewById(R.id.text_view_setting_server_name));
		this.accountNameView = ((TextViewAutoFit) findViewById(R.id.text_view_setting_account_name));

		this.emailView = ((TextViewAutoFit) findViewById(R.id.text_view_email_name));

		this.bindMailsButton = ((ButtonAutoFit) findViewById(R.id.button_setting_bind_mails));
		this.changePasswordButton = ((ButtonAutoFit) findViewById(R.id.button_setting_change_passwad));
		this.cleanCacheButton = ((ButtonAutoFit) findViewById(R.id.button_setting_clean_cache));
		this.logoutButton = ((ButtonAutoFit) findViewById(R.id.button_setting_logout));

		// The server row shows the alliance name and keeps its layout text when that name is null.
		if (PlayerAccount.getCurrent().getAllianceName() != null) {
			serverNameView.setText(PlayerAccount.getCurrent().getAllianceName());
		}
		// The typeface has to be loaded before refreshAccountView, which applies it to the account
		// name view; if the call came before this line, it would apply a null typeface.
		typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

		refreshAccountView();

		((TextView) findViewById(R.id.accout_name_tview)).setTypeface(typeface);
		this.titleView.setTypeface(typeface);
		this.accountNameView.setTypeface(typeface);
		this.bindMailsButton.setTypeface(typeface);
		this.changePasswordButton.setTypeface(typeface);
		this.cleanCacheButton.setTypeface(typeface);
		this.logoutButton.setTypeface(typeface);
		this.serverNameView.setTypeface(typeface);
		this.emailView.setTypeface(typeface);

		// When AppInfo.serverId equals this literal, the logout button is hidden and the logout
		// case in onClick cannot be reached.
		if (AppInfo.serverId.equals("LT18i")) {
			this.logoutButton.setVisibility(View.GONE);
		}

		this.backButton.setOnClickListener(this);
		this.helpButton.setOnClickListener(this);
		this.bindMailsButton.setOnClickListener(this);
		this.changePasswordButton.setOnClickListener(this);
		this.cleanCacheButton.setOnClickListener(this);
		this.logoutButton.setOnClickListener(this);
	}

	/**
	 * Refreshes the name, email and bind-button label from PlayerAccount. The label is "register"
	 * when logged in, "unbind" when the email is non-empty, and "bind" otherwise.
	 */
	public final void refreshAccountView() {
		if (PlayerAccount.getCurrent().getName() != null) {
			accountNameView.setText(PlayerAccount.getCurrent().getName());
			// The email row is only made visible here, never hidden, and only when both name and
			// email are non-null.
			if (PlayerAccount.getCurrent().getEmail() != null) {
				emailView.setVisibility(View.VISIBLE);
				emailView.setText(PlayerAccount.getCurrent().getEmail());
			}
		}
		if (PlayerAccount.getCurrent().isLoggedIn()) {
			bindMailsButton.setText(R.string.register);
		} else if (PlayerAccount.getCurrent().getEmail() != null
				&& PlayerAccount.getCurrent().getEmail().length() > 0) {
			bindMailsButton.setText(R.string.unbind_email);
		} else {
			bindMailsButton.setText(R.string.bind_email);
		}

		accountNameView.setTypeface(typeface);
	}

	/**
	 * Hides the soft keyboard for the window that holds the given field; a null field is ignored.
	 */
	public final void hideKeyboard(EditText view) {
		if (view != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					view.getWindowToken(), 0);
		}
	}

	@Override
	public final void onText(String text) {
		this.dialog.dismiss();
		CustomDialog dialog = CustomDialog.createSingleButtonDialog(this, getResources().getString(
				R.string.unbind_email), text);
		dialog.show();
		dialog.clearLoadingView();
	}

	@Override
	public final void onEmailSent() {
		this.dialog.dismiss();
		CustomDialog dialog = CustomDialog.createSingleButtonDialog(this, getResources().getString(
				R.string.bind_email), getResources().getString(R.string.bind_email_explain));
		dialog.show();
		dialog.clearLoadingView();
	}

	@Override
	public final void onEmailSendFailed() {
		// A failure only closes the dialog, and no message is shown.
		this.dialog.dismiss();
	}

	@Override
	public final void onTimeout() {
		this.dialog.dismiss();
		CustomDialog dialog = CustomDialog.createSingleButtonDialog(this,
				getResources().getString(R.string.unbind_email), getResources()
						.getString(R.string.bind_email_explain));
		dialog.show();
		dialog.clearLoadingView();
	}

	@Override
	public final void onPasswordChanged() {
		// The dialog is dismissed first but stays referenced, so its new password can still be
		// read below.
		dialog.dismiss();
		Account current = null;
		// Scans every saved account for a username equal to the current name. With duplicates the
		// last match wins, and with no match nothing is saved.
		for (Account account : (ArrayList<Account>) GameDatabase.getInstance().getAccounts()) {
			if (account.username.equals(PlayerAccount.getCurrent().getName())) {
				current = account;
			}
		}
		if (current != null) {
			current.password = dialog.getNewPassword();
			GameDatabase.getInstance().replaceAccount(current);
		}

	}

	@Override
	public final void onPasswordChangeFailed() {
		// A failure only closes the dialog, and the stored password stays as it was.
		dialog.dismiss();
	}
}
