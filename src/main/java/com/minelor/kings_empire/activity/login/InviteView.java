/*
 * Invite-registration form that inflates its layout into itself and enables the register button
 * only when all four text fields hold text and the agree box is ticked. Text watchers, the
 * checkbox listener, the read label and the terms dialog's buttons all funnel into
 * updateRegisterButtonState. A register click hands the fields to the hosting MainLoginActivity
 * and swaps the button for a loading view; showLoading swaps them back.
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
import android.widget.CompoundButton;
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

public final class InviteView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private ButtonAutoFit registerButton;
	private LoadingView loadingView;
	private ButtonAutoFit cancelButton;
	private Context context;
	private TextViewAutoFit termsTextView;
	private EditTextAutoFit registerAccountEdit;
	private EditTextAutoFit accountEdit;
	/**
	 * Left package-private so the terms dialog's agree and refuse listeners can set it.
	 */
	CheckBox agreeCheckBox;
	private TextViewAutoFit readTextView;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private Typeface fontTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
	/**
	 * Field initializers run before the constructor body, so this watcher already exists when the
	 * constructor attaches it to the four fields.
	 */
	TextWatcher textWatcher = new InviteTextWatcher(this);
	
	public InviteView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		// With a non-null root, inflate attaches the layout to this view and returns this view, so
		// group is the InviteView itself and the scaling and layout params below apply to it.
		ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.mainlogin_invite, this);
		ScreenAdapter.scaleGroup(group);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		group.setLayoutParams(params);
		termsTextView = ((TextViewAutoFit) group.findViewById(R.id.textview_terms_of_service_invite));
		// setFlags replaces the paint's flags rather than adding to them, leaving only the
		// underline flag set.
		termsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreeCheckBox = ((CheckBox) group.findViewById(R.id.checkbox_agree_invite));
		readTextView = ((TextViewAutoFit) group.findViewById(R.id.text_read));
		passwordEdit = ((EditText) group.findViewById(R.id.edit_password_invite));
		passwordEdit.addTextChangedListener(textWatcher);
		confirmPasswordEdit = ((EditText) group.findViewById(R.id.edit_password_comfir_invite));
		confirmPasswordEdit.addTextChangedListener(textWatcher);
		registerAccountEdit = ((EditTextAutoFit) group.findViewById(R.id.edit_accout_register));
		registerAccountEdit.addTextChangedListener(textWatcher);
		accountEdit = ((EditTextAutoFit) group.findViewById(R.id.edit_accout_invite));
		accountEdit.addTextChangedListener(textWatcher);
		registerButton = ((ButtonAutoFit) group.findViewById(R.id.button_register_invite));
		registerButton.setEnabled(false);
		loadingView = ((LoadingView) group.findViewById(R.id.inviteloadingView));
		cancelButton = ((ButtonAutoFit) group.findViewById(R.id.button_cancle_invite));
		passwordEdit.setTypeface(fontTypeface);
		confirmPasswordEdit.setTypeface(fontTypeface);
		registerAccountEdit.setTypeface(fontTypeface);
		accountEdit.setTypeface(fontTypeface);
		registerButton.setTypeface(fontTypeface);
		readTextView.setTypeface(fontTypeface);
		termsTextView.setTypeface(fontTypeface);
		cancelButton.setTypeface(fontTypeface);
		// Any checked change, whether from a tap, the read label or the terms dialog, reruns the
		// enable check.
		agreeCheckBox.setOnCheckedChangeListener(this);
		readTextView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		termsTextView.setOnClickListener(this);
	}

	/**
	 * Example: all four fields filled but the box unticked gives a disabled button; ticking it
	 * enables it. A single space counts as text, and the two passwords are not compared here.
	 */
	void updateRegisterButtonState() {
		if ((this.passwordEdit.getText().toString() != null) && (this.passwordEdit.getText().toString().length() > 0) && 
			(this.confirmPasswordEdit.getText().toString() != null) && (this.confirmPasswordEdit.getText().toString().length() > 0)
			&& (this.registerAccountEdit.getText().toString() != null) && (this.registerAccountEdit.getText().toString().length() > 0)
			&& (this.accountEdit.getText().toString() != null) && (this.accountEdit.getText().toString().length() > 0) && this.agreeCheckBox.isChecked()) {
			this.registerButton.setEnabled(true);
		} else {
			this.registerButton.setEnabled(false);
		}
	}
	
	/**
	 * Restores the register button and hides the loading view, reversing what a register click
	 * does.
	 */
	public void showLoading() {
		registerButton.setVisibility(View.VISIBLE);
		loadingView.hide();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateRegisterButtonState();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_read:
			// Tapping the read label toggles the box; setChecked already triggers
			// onCheckedChanged, so the call after it repeats the same check.
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
			} else {
				agreeCheckBox.setChecked(true);
			}
			updateRegisterButtonState();
			break;
		case R.id.textview_terms_of_service_invite:
			openTermsOfServiceIn();
			break;
		case R.id.button_register_invite:
			// Every action that needs the activity is skipped when this view is not hosted by a
			// MainLoginActivity.
			if (context instanceof MainLoginActivity) {
				MainLoginActivity mainLoginActivity = (MainLoginActivity) context;
				// Arguments go as register account, password, confirmation, then invite account;
				// LoginView and RegisterView pass empty strings for the ones they lack.
				mainLoginActivity.setCredentials(registerAccountEdit.getText().toString(), passwordEdit.getText().toString(), confirmPasswordEdit.getText().toString(), accountEdit.getText().toString());
				// A GONE button takes no clicks, so it cannot be pressed again while the loading
				// view shows.
				registerButton.setVisibility(View.GONE);
				loadingView.show();
				mainLoginActivity.hideKeyboard(confirmPasswordEdit);
				mainLoginActivity.selectLoginButton(registerButton);
			}
			break;
		case R.id.button_cancle_invite:
			if (context instanceof MainLoginActivity) {
				((MainLoginActivity) context).cancelSmsLogin();
			}
		default:
			break;
		}
		
	}

	/**
	 * Builds a new dialog on each call and hands it to both listeners so each can dismiss it after
	 * setting the checkbox.
	 */
	public void openTermsOfServiceIn() {
        TermsDialog dlg = new TermsDialog(this.context);
        dlg.setAgreeListener(new InviteAgreeClickListener(this, dlg));
        dlg.setRefuseListener(new InviteDisagreeClickListener(this, dlg));
        dlg.show();
    }
	
}
