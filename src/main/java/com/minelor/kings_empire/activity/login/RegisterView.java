/*
 * Account-registration form that inflates its layout into itself and enables the register button
 * only when account, password and confirmation hold text, the agree box is ticked and a server
 * name has been set. Field edits, the read label and setServerName feed that rule. A register
 * click passes the fields to the hosting MainLoginActivity and swaps the button for a loading view
 * until showLoading restores it; the services and cancel buttons defer to the activity.
 */
package com.minelor.kings_empire.activity.login;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.settings.TermsDialog;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;
import com.minelor.kings_empire.utils.widget.EditTextAutoFit;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public final class RegisterView extends RelativeLayout implements View.OnClickListener {
	private ButtonAutoFit registerButton;
	CheckBox agreeCheckBox;
		
	public RegisterView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		// With this as root, inflate attaches the layout and returns this view, so group is the
		// RegisterView itself.
		ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.mainlogin_regrist, this);
		ScreenAdapter.scaleGroup(group);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		group.setLayoutParams(params);
		termsTextView = ((TextViewAutoFit) group.findViewById(R.id.textview_terms_of_service_regrister));
		termsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreeCheckBox = ((CheckBox) group.findViewById(R.id.checkbox_agree_register));
		// Checkbox changes go to SettingCheckListener rather than to this class.
		agreeCheckBox.setOnCheckedChangeListener(new SettingCheckListener(this));
		readTextView = ((TextViewAutoFit) group.findViewById(R.id.text_read));
		passwordEdit = ((EditText) group.findViewById(R.id.edit_password_register));
		passwordEdit.addTextChangedListener(textWatcher);
		confirmPasswordEdit = ((EditText) group.findViewById(R.id.edit_password_comfir_register));
		confirmPasswordEdit.addTextChangedListener(textWatcher);
		accountEdit = ((EditTextAutoFit) group.findViewById(R.id.edit_accout_register));
		accountEdit.addTextChangedListener(textWatcher);
		registerButton = ((ButtonAutoFit) group.findViewById(R.id.button_register));
		// Starts disabled; it can only be enabled after setServerName has set hasServerName.
		registerButton.setEnabled(false);
		selectServicesButton = ((ButtonAutoFit) group.findViewById(R.id.button_select_services_register));
		loadingView = ((LoadingView) group.findViewById(R.id.registerloadingView));
		cancelButton = ((ButtonAutoFit) group.findViewById(R.id.button_cancle_register));
		layoutLogin = ((RelativeLayout) group.findViewById(R.id.layout_login));
		termsTextView.setTypeface(fontTypeface);
		passwordEdit.setTypeface(fontTypeface);
		confirmPasswordEdit.setTypeface(fontTypeface);
		accountEdit.setTypeface(fontTypeface);
		registerButton.setTypeface(fontTypeface);
		readTextView.setTypeface(fontTypeface);
		selectServicesButton.setTypeface(fontTypeface);
		cancelButton.setTypeface(fontTypeface);
		registerButton.setOnClickListener(this);
		selectServicesButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		termsTextView.setOnClickListener(this);
		readTextView.setOnClickListener(this);
	}

	/**
	 * Though declared after the constructor, these field initializers still run before its body,
	 * so fontTypeface and textWatcher exist when the constructor uses them.
	 */
	private ButtonAutoFit selectServicesButton;
	public RelativeLayout layoutLogin;
	private Context context;
	private TextViewAutoFit termsTextView;
	private EditText passwordEdit;
	private ButtonAutoFit cancelButton;
	private EditText confirmPasswordEdit;
	private EditTextAutoFit accountEdit;
	/**
	 * False until setServerName runs; nothing in this class sets it back.
	 */
	private boolean hasServerName = false;
	private TextViewAutoFit readTextView;
	private Typeface fontTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
	TextWatcher textWatcher = new RegisterTextWatcher(this);
	private LoadingView loadingView;

	/**
	 * Example: all three fields filled and the box ticked still leave the button disabled until a
	 * server name is set. The two passwords are not compared here.
	 */
	public void updateRegisterButtonState() {
		if ((this.passwordEdit.getText().toString() != null) && (this.passwordEdit.getText().toString().length() > 0) && 
			(this.confirmPasswordEdit.getText().toString() != null) && (this.confirmPasswordEdit.getText().toString().length() > 0)
			&& (this.accountEdit.getText().toString() != null) && (this.accountEdit.getText().toString().length() > 0) && 
			this.agreeCheckBox.isChecked() && this.hasServerName) {
			this.registerButton.setEnabled(true);
		} else {
			this.registerButton.setEnabled(false);
		}
	}
	
	public void showLoading() {
		registerButton.setVisibility(View.VISIBLE);
		loadingView.hide();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_select_services_register:
			if (context instanceof MainLoginActivity) {
				((MainLoginActivity) context).showServerSelect();
			}
			break;
		case R.id.text_read:
			// The read label toggles the box and then rechecks the register state.
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
			} else {
				agreeCheckBox.setChecked(true);
			}
			updateRegisterButtonState();
			break;
		case R.id.textview_terms_of_service_regrister:
			// A fresh terms dialog per click; both listeners get it so they can dismiss it.
			TermsDialog dlg = new TermsDialog(context);
			dlg.setAgreeListener(new EnableClickListener(this, dlg));
	        dlg.setRefuseListener(new DisableClickListener(this, dlg));
	        dlg.show();
			break;
		case R.id.button_register:
			if (context instanceof MainLoginActivity) {
				MainLoginActivity mainLoginActivity = (MainLoginActivity) context;
				// This form has no invite account, so the fourth argument is empty.
				mainLoginActivity.setCredentials(accountEdit.getText().toString(), passwordEdit.getText().toString(), confirmPasswordEdit.getText().toString(), "");
				mainLoginActivity.hideKeyboard(confirmPasswordEdit);
				// Hiding the button while the loading view shows keeps it from being pressed
				// twice.
				registerButton.setVisibility(View.GONE);
				loadingView.show();
				mainLoginActivity.selectLoginButton(registerButton);
			}
			break;
		case R.id.button_cancle_register:
			if (context instanceof MainLoginActivity) {
				((MainLoginActivity) context).cancelRegisterView();
			}
		// The cancel case falls through to here, which only breaks.
		default:
			break;
		}
		
	}

	/**
	 * Shows the chosen name on the services button and sets the flag, but does not rerun
	 * updateRegisterButtonState; the flag counts from the next field edit or read-label tap.
	 */
	public void setServerName(String name) {
		selectServicesButton.setText(name);
		hasServerName = true;
	}
}
