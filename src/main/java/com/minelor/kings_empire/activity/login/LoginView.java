/*
 * Login form that inflates its layout into itself and enables the login button only when both
 * account and password hold text, rechecked through a shared watcher. A login click passes the
 * credentials to the hosting MainLoginActivity, hides the keyboard and swaps the button for a
 * loading view; showLoading swaps them back, and cancel defers to the activity.
 */
package com.minelor.kings_empire.activity.login;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;
import com.minelor.kings_empire.utils.widget.EditTextAutoFit;

public final class LoginView extends RelativeLayout implements View.OnClickListener {
	/**
	 * These three are package-private because the static updateLoginButtonState reads them.
	 */
	EditTextAutoFit accountEdit;
	EditText passwordEdit;
	ButtonAutoFit loginButton;
	private LoadingView loadingView;
	private ButtonAutoFit cancelButton;
	private Context context;
	private Typeface fontTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
	TextWatcher textWatcher = new LoginTextWatcher(this);

	public LoginView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout and returns this view, so group is the
		// LoginView itself.
		ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.mainlogin_login, this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		group.setLayoutParams(params);
		ScreenAdapter.scaleGroup(group);
		accountEdit = ((EditTextAutoFit) group.findViewById(R.id.edit_accout));
		accountEdit.addTextChangedListener(textWatcher);
		passwordEdit = ((EditText) group.findViewById(R.id.edit_password));
		passwordEdit.addTextChangedListener(textWatcher);
		loginButton = ((ButtonAutoFit) group.findViewById(R.id.button_login));
		loginButton.setEnabled(false);
		loadingView = ((LoadingView) group.findViewById(R.id.loginloadingView));
		cancelButton = ((ButtonAutoFit) group.findViewById(R.id.button_cancle));
		loginButton.setTypeface(fontTypeface);
		cancelButton.setTypeface(fontTypeface);
		accountEdit.setTypeface(fontTypeface);
		passwordEdit.setTypeface(fontTypeface);
		loginButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Static with the view passed in, so LoginTextWatcher can call it. Example: account "a" and an
	 * empty password leave the button disabled; typing one password character enables it.
	 */
	static void updateLoginButtonState(LoginView loginView) {
		if (loginView.accountEdit.getText().toString() != null && loginView.accountEdit.getText().toString().length() > 0
				&& loginView.passwordEdit.getText().toString() != null && loginView.passwordEdit.getText().toString().length() > 0) {
			loginView.loginButton.setEnabled(true);
		} else {
			loginView.loginButton.setEnabled(false);
		}
	}
	
	/**
	 * Puts the login button back and hides the loading view, reversing the swap done on a login
	 * click.
	 */
	public void showLoading() {
		loginButton.setVisibility(View.VISIBLE);
		loadingView.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_login:
				if (context instanceof MainLoginActivity) {
					MainLoginActivity mainLoginActivity = (MainLoginActivity) context;
					// The credentials go to the activity with empty confirm and invite arguments.
					mainLoginActivity.setCredentials(accountEdit.getText().toString(), passwordEdit.getText().toString(), "", "");
					mainLoginActivity.selectLoginButton(loginButton);
					mainLoginActivity.hideKeyboard(passwordEdit);
					// Hiding the button keeps it from being pressed again while the loading view
					// shows.
					loginButton.setVisibility(View.GONE);
					loadingView.show();
				}
				break;
			// Cancel only acts when hosted by a MainLoginActivity; otherwise the click does
			// nothing.
			case R.id.button_cancle:
				if (context instanceof MainLoginActivity) {
					((MainLoginActivity) context).cancelLoginView();
				}
				break;
		}
		
	}
	
	
}
