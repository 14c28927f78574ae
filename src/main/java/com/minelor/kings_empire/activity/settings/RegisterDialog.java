/*
 * Builds and runs a modal dialog where the player enters an ID, a password and its confirmation
 * and accepts the terms before submitting. The static create inflates and scales the layout and
 * wires a listener object to each control, and those listeners read and write the dialog's
 * package-private fields directly. The OK button starts disabled; the text watchers and the agree
 * listener enable it only when every field is non-blank and agreed is true. SubmitClickListener
 * sends the request with this dialog as callback, and onRegistered or onRegisterFailed end it by
 * hiding the loading view and showing OK again.
 */
package com.minelor.kings_empire.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.bind.callback.InitListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

import java.util.ArrayList;

/**
 * The constructor is private, so instances come only from create, which is where every view field
 * is set.
 */
public final class RegisterDialog extends Dialog implements InitListener {

    /** 上下文. */
    Context context;
    /** 服务器条款. */
    private TextViewAutoFit termsView;
    private ViewGroup contentView;
    /** 取消按钮. */
    private Button cancelButton;
    /** OK按钮. */
    Button okButton;
    /** 同意条款复选框. */
    CheckBox agreeCheck;
    /** ID输入框. */
    EditText usernameInput;
    /** 密码输入框. */
    EditText passwordInput;
    /** 密码确认框. */
    EditText confirmInput;
    LoadingView loadingView;
    private Typeface typeface;
    /**
     * Accounts read at submit time. Entry 0 is deleted before the request and restored by
     * onRegisterFailed.
     */
    ArrayList pendingList;

    /**
     * Mirrors the checkbox state; written by AgreeCheckListener and read by every enable check.
     */
    boolean agreed = false;

    /**
     * 构造函数.
     * @param context 上下文
     */
    private RegisterDialog(final Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    /**
     * 创建.
     * @param context 上下文
     * @return 注册ID的对话框
     */
    public static RegisterDialog create(final Context context) {
        final RegisterDialog dialog = new RegisterDialog(context);

        // Inflated with a null parent; it is attached to the window later in onCreate.
        dialog.contentView = (ViewGroup) (LayoutInflater.from(dialog.context)
                .inflate(R.layout.register_dialog_layout, null));
        ScreenAdapter.scaleGroup(dialog.contentView);

        dialog.typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

        // 服务器条款
        dialog.termsView = (TextViewAutoFit) dialog.contentView.findViewById(R.id.terms);
        // Draws the terms text underlined; a tap on it opens the terms dialog through
        // TermsClickListener.
        dialog.termsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dialog.termsView.setOnClickListener(new TermsClickListener(dialog));
        // 取消
        dialog.cancelButton = (Button) dialog.contentView.findViewById(R.id.register_dialog_double_cancel);
        dialog.cancelButton.setOnClickListener(new CancelClickListener(dialog, dialog));
        // OK
        dialog.okButton = (Button) dialog.contentView.findViewById(R.id.register_dialog_double_ok);
        // Starts disabled and is enabled only by the watchers or the agree listener once all
        // inputs qualify.
        dialog.okButton.setEnabled(false);
        dialog.agreeCheck = (CheckBox) dialog.contentView.findViewById(R.id.check_box_dialog);
        dialog.usernameInput = (EditText) dialog.contentView.findViewById(R.id.edit_text_username);
        dialog.passwordInput = (EditText) dialog.contentView.findViewById(R.id.edit_text_passawd);
        dialog.confirmInput = (EditText) dialog.contentView.findViewById(R.id.edit_text_confirm_passawd);
        dialog.loadingView = (LoadingView) dialog.contentView.findViewById(R.id.loadingView);

        dialog.okButton.setOnClickListener(new SubmitClickListener(dialog));

        final TextView title = ((TextView) dialog.contentView.findViewById(R.id.text_title));
        final TextView text = ((TextView) dialog.contentView.findViewById(R.id.text_i_agree_to));
        title.setTypeface(dialog.typeface);

        text.setTypeface(dialog.typeface);
        dialog.termsView.setTypeface(dialog.typeface);
        dialog.cancelButton.setTypeface(dialog.typeface);
        dialog.okButton.setTypeface(dialog.typeface);
        dialog.passwordInput.setTypeface(dialog.typeface);
        dialog.usernameInput.setTypeface(dialog.typeface);
        dialog.confirmInput.setTypeface(dialog.typeface);

        dialog.usernameInput.addTextChangedListener(new UsernameWatcher(dialog));
        dialog.passwordInput.addTextChangedListener(new PasswordWatcher(dialog));
        dialog.confirmInput.addTextChangedListener(new ConfirmPasswordWatcher(dialog));

        dialog.agreeCheck.setOnCheckedChangeListener(new AgreeCheckListener(dialog));

        dialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
        // Taps outside the dialog do not dismiss it, so a half-filled form is not lost to a stray
        // touch.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 显示确认对话框.
     */
    public final void showConfirmDialog() {
        // Opens the terms dialog; its agree and refuse listeners receive both this dialog and the
        // terms dialog.
        final TermsDialog d = new TermsDialog(context);
        d.setAgreeListener(new CheckTrueClickListener(this, d));
        d.setRefuseListener(new CheckFalseClickListener(this, d));
        d.show();
    }

    @Override
    public final void onRegistered() {
        // Restores OK's visibility, asks the hosting screen to redraw its account view, then
        // closes; the cast requires the context to be a SettingAccountActivity.
        loadingView.hide();
        okButton.setVisibility(View.VISIBLE);
        ((SettingAccountActivity) context).refreshAccountView();
        dismiss();
    }

    @Override
    public final void onRegisterFailed() {
        // The dialog stays open so the player can try again.
        loadingView.hide();
        okButton.setVisibility(View.VISIBLE);
        // 恢复提交前删除的账号
        if (pendingList != null && pendingList.size() > 0) {
            // Puts back the first stored account that SubmitClickListener deleted before sending;
            // nothing happens when no accounts were stored.
            GameDatabase.getInstance().replaceAccount((Account) pendingList.get(0));
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        // contentView comes from create, which must therefore run before show triggers this
        // method.
        super.onCreate(savedInstanceState);
        // 设置对话框的内容
        setContentView(contentView);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // A touch reaching the dialog itself hides the soft keyboard before normal handling;
        // HIDE_NOT_ALWAYS leaves it up if it was forced open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }
}
