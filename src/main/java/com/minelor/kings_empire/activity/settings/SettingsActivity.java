/*
 * Runs the main settings menu: tappable rows that each open a sub-screen, a version label, and a
 * shared header with back and help buttons. onCreate scales the layout, hides the banner, logo and
 * two rows, styles the labels, registers this activity as click listener for every row and finally
 * publishes itself in the static instance field. onClick routes by view id: most rows start
 * another activity with a push-right transition, while the exit row lazily builds one prompt
 * dialog and reuses it. openStorePage closes that dialog and opens the store link.
 */
package com.minelor.kings_empire.activity.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.StoreUrls;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set at the end of onCreate, so it holds the most recently created instance; cleared in
     * onDestroy while it still refers to that screen.
     */
    public static SettingsActivity instance;

    /** 返回按钮. */
    private Button backButton;
    /** 客服中心按钮. */
    private Button helpButton;
    /** 标题. */
    private TextView titleView;
    /** 顶部图片. */
    private ImageView bannerImage;

    private RelativeLayout accountRow;
    private RelativeLayout optionRow;
    private RelativeLayout helpRow;
    private RelativeLayout developerRow;
    private RelativeLayout exitRow;
    private RelativeLayout hiddenRow;
    private RelativeLayout forumRow;

    /** 关闭确认对话框并打开应用商店页面. */
    static void openStorePage(SettingsActivity activity) {
        // Dismisses and forgets exitDialog first, so the next tap on the exit row builds a new
        // dialog; requires exitDialog to be non-null.
        activity.exitDialog.dismiss();
        activity.exitDialog = null;
        // Uses the generic view action, so the system picks whichever app handles the store link.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StoreUrls.storeUrl)));
    }

    public void alertBtnOnClick(View v) {
        v.getId();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.common_view_back_btn:
            // Back closes the menu with a push-up animation, unlike the sub-screens, which slide.
            ScreenAdapter.finishWithPushUp(this);
            break;
        case R.id.common_view_help_btn:
            intent = new Intent();
            intent.putExtra("bottom_string", "bottom_bar_setting");
            intent.setClass(this, GameHelpActivity.class);
            startActivity(intent);
            break;

        // account
        case R.id.relative_layout_setting1:
            intent = new Intent();
            intent.setClass(this, SettingAccountActivity.class);
            startActivity(intent);
            // Each sub-screen opens with the same push-right transition, applied straight after
            // startActivity.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        // options
        case R.id.relative_layout_setting2:
            intent = new Intent();
            intent.setClass(this, SettingOptionActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        // Help center
        case R.id.relative_layout_setting3:
            intent = new Intent();
            intent.setClass(this, SettingHelpActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        // Developer
        case R.id.relative_layout_setting4:
            intent = new Intent();
            intent.setClass(this, SettingDeveloperActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        case R.id.relative_layout_setting5:
            // Built once and reused; openStorePage resets it to null so a later tap builds a fresh
            // one.
            if (exitDialog == null) {
                String message = getString(R.string.are_you_going);
                exitDialog = CustomDialog.createPromptWithCancelDialog(this, getString(R.string.tips), message);
                // The confirm button is wired to a listener that receives this activity.
                exitDialog.setConfirmListener(new ResetDataClickListener(this));
            }
            // Prevents showing the same dialog twice, e.g. on a quick double tap.
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
            break;

        // The forum row is set GONE in onCreate, so this case runs only if that row is made
        // visible again.
        case R.id.relative_layout_setting7:
            intent = new Intent();
            intent.setClass(this, SettingForumActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        default:
            break;
        }
    }

    /**
     * Lazily created exit prompt; null until the exit row is first tapped and again after
     * openStorePage.
     */
    CustomDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        final ViewGroup view = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(view);

        backButton = (Button) findViewById(R.id.common_view_back_btn);
        helpButton = (Button) findViewById(R.id.common_view_help_btn);
        titleView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleView.setText(getResources().getString(R.string.bottom_bar_setting));
        bannerImage = (ImageView) findViewById(R.id.contentBannerImg);
        bannerImage.setVisibility(View.GONE);

        accountRow = (RelativeLayout) findViewById(R.id.relative_layout_setting1);
        optionRow = (RelativeLayout) findViewById(R.id.relative_layout_setting2);
        helpRow = (RelativeLayout) findViewById(R.id.relative_layout_setting3);
        developerRow = (RelativeLayout) findViewById(R.id.relative_layout_setting4);
        exitRow = (RelativeLayout) findViewById(R.id.relative_layout_setting5);
        // This row and the forum row are set GONE right after lookup, so they take no space and
        // receive no taps while hidden.
        hiddenRow = (RelativeLayout) findViewById(R.id.relative_layout_setting6);
        forumRow = (RelativeLayout) findViewById(R.id.relative_layout_setting7);
        hiddenRow.setVisibility(View.GONE);
        forumRow.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.minelor_logo)).setVisibility(View.GONE);
        final TextView versionStringTView = (TextView) findViewById(R.id.text_view_setting_version);

        final TextView accountTView = (TextView) findViewById(R.id.setting_account_tview);
        accountTView.setText(getResources().getString(R.string.account));

        final TextView optionTView = (TextView) findViewById(R.id.setting_options_tview);

        final TextView helpTView = (TextView) findViewById(R.id.setting_help_tview);

        final TextView developerTView = (TextView) findViewById(R.id.setting_developers_tview);

        final TextView evaluateTView = (TextView) findViewById(R.id.setting_evaluate_tview);

        final TextView moreGameTView = (TextView) findViewById(R.id.setting_more_games_tview);

        final TextView forumTView = (TextView) findViewById(R.id.setting_forum_tview);

        // String.format with %s gives the text of clientVersion, or "null" when it is null,
        // appended after the localized version label.
        versionStringTView.setText(new StringBuilder(getString(R.string.version)).append(
                String.format("%s", AppInfo.clientVersion)).toString());

        final Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        accountTView.setTypeface(typeface);
        versionStringTView.setTypeface(typeface);
        optionTView.setTypeface(typeface);
        helpTView.setTypeface(typeface);
        developerTView.setTypeface(typeface);
        evaluateTView.setTypeface(typeface);
        moreGameTView.setTypeface(typeface);
        forumTView.setTypeface(typeface);

        // Every row and header button shares this activity's onClick, which dispatches by id.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        optionRow.setOnClickListener(this);
        developerRow.setOnClickListener(this);
        exitRow.setOnClickListener(this);

        helpRow.setOnClickListener(this);
        hiddenRow.setOnClickListener(this);
        forumRow.setOnClickListener(this);
        // Published last, so code reading instance sees a fully set up screen.
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so a newer instance created before this one is
        // destroyed stays registered.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
