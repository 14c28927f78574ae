/*
 * Builds the full-screen authentication screen as one FrameLayout that starts invisible until
 * other code shows it. The constructor creates three panels in a fixed order: the SMS yes/no
 * prompt, the message prompt with a confirm button, and the terms-agreement panel. It then adds
 * the header background and logo images last, so FrameLayout draws those two above every panel.
 * Each panel and text view gets one of the static ids, so other code can find it with findViewById
 * to set text or change visibility. The two prompt panels start invisible, while the terms panel
 * starts visible inside the hidden root.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentevo.lib.DisplayUtil;
import com.rentevo.lib.drm.DrmSettings;
import com.rentevo.lib.manager.ResourceManager;

/*
 * View for authentication only.
 */
public final class AuthView extends FrameLayout {
    /**
     * Ids for the root and its three panels, assigned in the static block below. They must stay
     * distinct, because findViewById stops at the first view whose id matches.
     */
    public static int ROOT_ID;  // = 100
    public static int DRM_VIEW_ID;  // = 101
    public static int MESSAGE_VIEW_ID;  // = 102
    public static int SMS_VIEW_ID;  // = 103

    /**
     * Ids of the centred TextViews inside the message and SMS panels that hold each prompt's text;
     * nothing in this class sets that text.
     */
    public static int MESSAGE_TEXT_ID; // =105
    public static int SMS_TEXT_ID;  // =106

    /**
     * Created in setDrmView, which the constructor always calls, so updateVersionLabel can use it
     * without a null check.
     */
    private TextView versionLabel;

    static {
        // Class initialization runs before the first constructor, so these ids are fixed before
        // any AuthView assigns them to its views.
        ROOT_ID = 100;
        DRM_VIEW_ID = 101;
        MESSAGE_VIEW_ID = 102;
        SMS_VIEW_ID = 103;

        MESSAGE_TEXT_ID = 105;
        SMS_TEXT_ID = 106;
    }

    public AuthView(final Context context) {
        super(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;

        setLayoutParams(params);
        setId(ROOT_ID);
        // The whole screen, with every panel inside it, stays hidden until some other code makes
        // this root visible.
        setVisibility(FrameLayout.INVISIBLE);

        // A clickable root consumes the touches that reach it, so while it is shown, views behind
        // it get no taps, even through its empty areas.
        setClickable(true);
        setFocusableInTouchMode(true);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.WHITE);

        // header background image
        ImageView authBg = new ImageView(context);
        // The header strip is 92dp tall across the full width; the terms panel's 96dp top padding
        // starts its content 4dp below this strip.
        authBg.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DisplayUtil.dpToPixels(92)));
        authBg.setBackgroundDrawable(ResourceManager.getInstance().getDrawable(
                "auth_bg"));

        // CI image
        ImageView ciView = new ImageView(context);
        // The logo is 186 by 66dp at the top-left, 8dp down, so it ends at 74dp and fits inside
        // the 92dp header.
        FrameLayout.LayoutParams ciParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(186), DisplayUtil.dpToPixels(66));

        ciParams.gravity = Gravity.TOP | Gravity.LEFT;
        ciParams.topMargin = DisplayUtil.dpToPixels(8);
        ciView.setLayoutParams(ciParams);
        ciView.setImageDrawable(ResourceManager.getInstance().getDrawable("auth_ci"));

        new WebView(context);
        // Each setter adds its panel to this layout before the next one runs. The terms panel is
        // added last of the three, so wherever the panels overlap its opaque white fill covers the
        // two prompt panels.
        setSmsMessageView(context);
        setMessageView(context);
        setDrmView(context);

        // These are added after the panels, so the header and logo draw over the top 92dp of the
        // full-height terms panel.
        addView(authBg);
        addView(ciView);
    }

    /**
     * Builds the terms panel as a vertical column: a title image, the terms page in a WebView that
     * takes all leftover height, a checkbox row, a stack of two buttons, and the version label.
     * The agree button receives taps only after the checkbox is ticked, because a disabled-look
     * button is stacked over it until then.
     */
    private void setDrmView(final Context context) {
        // Initializing controls
        final LinearLayout drmView = new LinearLayout(context);
        drmView.setId(DRM_VIEW_ID);
        LinearLayout.LayoutParams drmViewParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        drmView.setLayoutParams(drmViewParams);
        // The sides get 14dp of padding. The 96dp top padding clears the 92dp header that the root
        // draws over this panel.
        drmView.setPadding(DisplayUtil.dpToPixels(14), DisplayUtil.dpToPixels(96), DisplayUtil.dpToPixels(14), DisplayUtil.dpToPixels(0));
        drmView.setOrientation(LinearLayout.VERTICAL);
        drmView.setBackgroundColor(Color.WHITE);

        // title image
        FrameLayout titleProsition = new FrameLayout(context);
        // The 85dp holder centres the 412 by 65dp title image, leaving 20dp of space split as 10dp
        // above and 10dp below.
        FrameLayout.LayoutParams titleposition = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DisplayUtil.dpToPixels(85));
        titleposition.gravity = Gravity.CENTER;
        titleProsition.setLayoutParams(titleposition);

        ImageView drmTitle = new ImageView(context);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(412), DisplayUtil.dpToPixels(65));
        titleParams.gravity = Gravity.CENTER;
        drmTitle.setLayoutParams(titleParams);
        drmTitle.setImageDrawable(ResourceManager.getInstance().getDrawable("auth_tit"));

        titleProsition.addView(drmTitle);
        drmView.addView(titleProsition);

        // web view
        WebView wv = new WebView(context);
        LinearLayout.LayoutParams termsParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 gives the terms page whatever height the title holder, checkbox row, button
        // area and version label leave. Those children have no weight, so they keep their own
        // sizes.
        termsParams.weight = 1;
        wv.setBackgroundColor(0xFFFFFFFF);
        // Loads auth_terms.html from the app's assets folder.
        wv.loadUrl("file:///android_asset/" + "auth_terms.html");

        drmView.addView(wv, termsParams);

        // layout for the checkbox and its text
        LinearLayout lastLayout = new LinearLayout(context);
        lastLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The checkbox row is 44dp tall with 17dp of space above it, and holds the 44dp square
        // checkbox followed by the 358dp wide text image.
        LinearLayout.LayoutParams lastparams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                DisplayUtil.dpToPixels(44));
        lastparams.gravity = Gravity.TOP | Gravity.LEFT;
        lastparams.topMargin = DisplayUtil.dpToPixels(17);
        lastLayout.setLayoutParams(lastparams);

        // create checkbox
        final ImageButton check = new ImageButton(context);
        final FrameLayout.LayoutParams checkparams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(44), DisplayUtil.dpToPixels(44));
        checkparams.gravity = Gravity.TOP | Gravity.LEFT;

        check.setScaleType(ScaleType.FIT_XY);
        check.setLayoutParams(checkparams);

        // The checkbox look comes from the selected state rather than a real CheckBox:
        // CheckToggleListener flips setSelected, and this drawable swaps between the two images.
        StateListDrawable checkIcon = new StateListDrawable();
        Drawable onImage = ResourceManager.getInstance().getDrawable("bt_check");
        Drawable offImage = ResourceManager.getInstance().getDrawable("bt_uncheck");

        checkIcon.addState(new int[] { android.R.attr.state_selected },
                onImage);
        // An empty state set matches every state, and StateListDrawable uses the first entry that
        // matches. This fallback must therefore come after the selected entry, or the checked
        // image would never show.
        checkIcon.addState(new int[] { }, offImage);
        check.setBackgroundDrawable(checkIcon);

        // text for checkbox
        lastLayout.addView(check);
        ImageView checkTextView = new ImageView(context);
        FrameLayout.LayoutParams checkTextparams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(358), DisplayUtil.dpToPixels(44));
        checkTextparams.gravity = Gravity.LEFT|Gravity.BOTTOM;
        checkTextparams.topMargin = DisplayUtil.dpToPixels(14);
        checkTextparams.leftMargin = DisplayUtil.dpToPixels(50);
        checkTextView.setLayoutParams(checkTextparams);
        checkTextView.setImageDrawable(ResourceManager.getInstance().getDrawable("check_text"));

        lastLayout.addView(
                checkTextView, checkTextparams);

        drmView.addView(lastLayout);

        // layout for buttons
        FrameLayout buttonsLayout = new FrameLayout(context);
        ImageButton okButton = new ImageButton(context);

        // The button area is 80dp tall. Both buttons below are 246 by 65dp and centred
        // horizontally at its bottom, so they cover exactly the same rectangle.
        FrameLayout.LayoutParams agreeOffParams = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DisplayUtil.dpToPixels(80));
        buttonsLayout.setLayoutParams(agreeOffParams);

        FrameLayout.LayoutParams agreeOnParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(246), DisplayUtil.dpToPixels(65));
        agreeOnParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        okButton.setScaleType(ScaleType.FIT_XY);
        okButton.setLayoutParams(agreeOnParams);

        Drawable defaultBtnImage = ResourceManager.getInstance().getDrawable(
                "btt_normal");
        Drawable pushedBtnImage = ResourceManager.getInstance().getDrawable(
                "btt_touch");

        StateListDrawable agreeIcon = new StateListDrawable();
        agreeIcon.addState(new int[] { android.R.attr.state_pressed },
                pushedBtnImage);
        // Same ordering rule as the checkbox: the pressed image first, the default image last.
        agreeIcon.addState(new int[] { }, defaultBtnImage);
        okButton.setBackgroundDrawable(agreeIcon);
        // This button records agreement and starts the DRM task, but it only receives taps once
        // the overlay button stacked on it is hidden.
        okButton.setOnClickListener(new StartSyncListener(this, context));

        ImageButton disableButton = new ImageButton(context);
        disableButton.setScaleType(ScaleType.FIT_XY);
        // It shares agreeOnParams with the agree button, so it sits exactly on top of it.
        disableButton.setLayoutParams(agreeOnParams);
        disableButton.setBackgroundDrawable(ResourceManager.getInstance().getDrawable(
                "btt_disable"));
        // Tapping the overlay while the box is unticked shows the agreement dialog instead of
        // going on.
        disableButton.setOnClickListener(new TermsDialogListener(this, context));

        buttonsLayout.addView(okButton);
        // Added after the agree button, so it draws above it and takes its touches until
        // CheckToggleListener makes it invisible; invisible views get no touches.
        buttonsLayout.addView(disableButton);

        drmView.addView(buttonsLayout);

        // Event for checkbox
        OnClickListener checkListner = new CheckToggleListener(this, check, okButton, disableButton);
        check.setOnClickListener(checkListner);

        // add version info text
        versionLabel = new TextView(context);
        // This plain label is shown until updateVersionLabel replaces it with one that names the
        // server.
        versionLabel.setText("V9");
        // TextView.setTextSize(float) takes scaled pixels, so this is 7sp.
        versionLabel.setTextSize(7);
        versionLabel.setTextColor(Color.DKGRAY);

        FrameLayout.LayoutParams versionLabelParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        versionLabelParams.gravity = Gravity.BOTTOM|Gravity.LEFT;
        versionLabel.setLayoutParams(versionLabelParams);

        drmView.addView(versionLabel);

        // add the DRM view to this view
        addView(drmView, drmViewParams);
    }

    /**
     * Picks the label from DrmSettings. The test-server check is tested first, so it wins over the
     * server type; otherwise type 1 gives the IDC label and any other type gives the AWS label.
     * The constructor never calls this, so the label stays plain until some caller does.
     */
    public final void updateVersionLabel() {
        if (DrmSettings.isTestServer()) {
            versionLabel.setText("V9-Test Server-v2.1.2");
        } else if (DrmSettings.getServerType() == 1) {
            versionLabel.setText("V9-IDC-v2.1.2");
        } else {
            versionLabel.setText("V9-AWS-v2.1.2");
        }
    }

    /**
     * Builds the 320 by 240dp message prompt, centred and hidden, with a text area above a single
     * confirm button. Its text view, found by MESSAGE_TEXT_ID, starts empty, and nothing here sets
     * its text.
     */
    private void setMessageView(final Context context) {
        final LinearLayout messageView = new LinearLayout(context);
        messageView.setId(MESSAGE_VIEW_ID);
        FrameLayout.LayoutParams messageViewParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(320), DisplayUtil.dpToPixels(240));

        messageViewParams.gravity = Gravity.CENTER;
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setVisibility(FrameLayout.INVISIBLE);

        FrameLayout messageViewCont = new FrameLayout(context);
        messageViewCont.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        messageViewCont.setBackgroundColor(Color.WHITE);

        TextView contentText = new TextView(context);
        FrameLayout.LayoutParams paramsForText = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        paramsForText.gravity = Gravity.CENTER;
        contentText.setLayoutParams(paramsForText);
        contentText.setId(MESSAGE_TEXT_ID);
        contentText.setTextColor(0xFF121212);
        // The 19sp text is centred twice: as a view inside its frame, and line by line inside the
        // view.
        contentText.setTextSize(19.0f);
        contentText.setGravity(Gravity.CENTER);

        messageViewCont.addView(contentText);

        LinearLayout.LayoutParams paramsMessage = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 gives the text area the 175dp that remains after the 65dp button row (240 minus
        // 65).
        paramsMessage.weight = 1;
        messageView.addView(messageViewCont, paramsMessage);

        FrameLayout buttonsLayout = new FrameLayout(context);
        buttonsLayout.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DisplayUtil.dpToPixels(65)));

        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(246), DisplayUtil.dpToPixels(65));

        buttonParams.gravity = Gravity.CENTER;

        ImageButton okButton = new ImageButton(context);
        okButton.setLayoutParams(buttonParams);

        Drawable okImage = ResourceManager.getInstance().getDrawable("btt_confirm");
        Drawable okpushImage = ResourceManager.getInstance().getDrawable("btt_confirm_over");

        StateListDrawable cIcon = new StateListDrawable();
        cIcon.addState(new int[] { android.R.attr.state_pressed }, okpushImage);
        // The pressed entry must come before this catch-all entry, or the pressed image is never
        // chosen.
        cIcon.addState(new int[] { }, okImage);
        okButton.setBackgroundDrawable(cIcon);

        okButton.setOnClickListener(new MessageConfirmListener(this));

        buttonsLayout.addView(okButton);

        messageView.addView(buttonsLayout);

        addView(messageView, messageViewParams);
    }

    /**
     * Builds the 320 by 240dp SMS prompt, centred and hidden, with a text area (SMS_TEXT_ID) over
     * a row of yes and no buttons. Apart from the button row, its layout matches the message
     * panel.
     */
    private void setSmsMessageView(final Context context) {

        final LinearLayout sms_messageView = new LinearLayout(context);
        sms_messageView.setId(SMS_VIEW_ID);
        FrameLayout.LayoutParams sms_messageViewParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(320), DisplayUtil.dpToPixels(240));

        sms_messageViewParams.gravity = Gravity.CENTER;

        sms_messageView.setOrientation(LinearLayout.VERTICAL);
        sms_messageView.setBackgroundColor(Color.WHITE);
        sms_messageView.setVisibility(FrameLayout.INVISIBLE);

        FrameLayout messageViewCont = new FrameLayout(context);
        messageViewCont.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        messageViewCont.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams paramsForText = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsForText.gravity = Gravity.CENTER;

        TextView contentText = new TextView(context);
        contentText.setLayoutParams(paramsForText);
        contentText.setId(SMS_TEXT_ID);
        contentText.setTextColor(0xFF121212);
        contentText.setTextSize(19.0f);
        contentText.setGravity(Gravity.CENTER);

        messageViewCont.addView(contentText);

        LinearLayout.LayoutParams paramsMessage = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        paramsMessage.weight = 1;
        sms_messageView.addView(messageViewCont, paramsMessage);

        // -------------------------------------------------
        FrameLayout buttonsLayout = new FrameLayout(context);
        FrameLayout.LayoutParams buttonsLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DisplayUtil.dpToPixels(65));
        buttonsLayoutParams.gravity = Gravity.CENTER;
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        buttonsLayout.setBackgroundColor(Color.WHITE);

        // -------------------------------------------------
        // yes button

        ImageButton yesButton = new ImageButton(context);

        FrameLayout.LayoutParams yesButtonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(140), DisplayUtil.dpToPixels(65));
        yesButtonParams.gravity = Gravity.CENTER;
        // Both 140dp buttons use centre gravity and are then pushed apart by margins: this left
        // margin moves the yes button 75dp right of centre, and the no button's right margin moves
        // it 75dp left. In the 320dp row, yes spans 165 to 305dp and no spans 15 to 155dp, leaving
        // a 10dp gap between them.
        yesButtonParams.leftMargin = DisplayUtil.dpToPixels(75);

        yesButton.setLayoutParams(yesButtonParams);

        Drawable yesImage = ResourceManager.getInstance().getDrawable("btt_yes");
        Drawable yespushImage = ResourceManager.getInstance().getDrawable("btt_yes_over");

        StateListDrawable cIcon = new StateListDrawable();
        cIcon.addState(new int[] { android.R.attr.state_pressed }, yespushImage);
        cIcon.addState(new int[] { }, yesImage);
        yesButton.setBackgroundDrawable(cIcon);

        yesButton.setOnClickListener(new SmsYesListener(this, context));

        // -------------------------------------------------
        // no button

        Button noButton = new Button(context);

        FrameLayout.LayoutParams noButtonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPixels(140), DisplayUtil.dpToPixels(65));
        noButtonParams.gravity = Gravity.CENTER;
        noButtonParams.rightMargin = DisplayUtil.dpToPixels(75);

        noButton.setLayoutParams(noButtonParams);

        Drawable noImage = ResourceManager.getInstance().getDrawable("btt_no");
        Drawable nopushImage = ResourceManager.getInstance().getDrawable("btt_no_over");

        StateListDrawable nIcon = new StateListDrawable();
        nIcon.addState(new int[] { android.R.attr.state_pressed }, nopushImage);
        nIcon.addState(new int[] { }, noImage);
        noButton.setBackgroundDrawable(nIcon);

        noButton.setOnClickListener(new SmsNoListener(this));

        // The two buttons do not overlap, so the order they are added in changes only drawing
        // order, not which one gets a tap.
        buttonsLayout.addView(noButton);
        buttonsLayout.addView(yesButton);
        sms_messageView.addView(buttonsLayout);

        addView(sms_messageView, sms_messageViewParams);
    }
}
