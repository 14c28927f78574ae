/*
 * Builds the alliance embassy's pop-up dialogs from static factories on one class: editing the
 * notice or announcement, resigning as chief, leaving or dissolving, kicking out or giving gold to
 * a member, donating city resources, and choosing which gem stock pays for an email push. Each
 * factory inflates its own layout, scales and restyles it, and wires small listener classes that
 * reach back into the dialog's package-private fields, so each field is set only by the factories
 * that use it. Requests go through ActionQueue with the dialog as callback. The callbacks hide the
 * loader, dismiss, and often refresh the BuildingEmbassyActivity that must be the context.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.Rank;
import com.minelor.kings_empire.bind.callback.JsonFinishListener;
import com.minelor.kings_empire.bind.callback.ListFinishListener;
import com.minelor.kings_empire.bind.callback.PlayListener;
import com.minelor.kings_empire.bind.callback.ProgressListener;
import com.minelor.kings_empire.bind.callback.ReadyListener;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EmbassyDialog extends Dialog implements ProgressListener, ReadyListener, PlayListener, ListFinishListener, JsonFinishListener {
    Handler handler;
    public Button resignOkButton;
    public EditText resignEditText;
    private TextView titleView;
    TextView editView;
    Button okButton;
    private Button closeButton;
    boolean editingEnabled;
    boolean confirmPending;
    boolean inputValid;
    boolean requestSent;
    /**
     * Set true by DistributeSeekBarListener on every progress change it handles, and reset when
     * the user lifts off the slider.
     */
    boolean seekBarTracking;
    /**
     * While true, DistributeSeekBarListener leaves the gold input and confirm button untouched on
     * progress changes.
     */
    boolean suppressSeekBarUpdates;
    LoadingView loadingView;
    private ListView ministerListView;
    private ImageView emptyImageView;
    /**
     * Null until the member list arrives in onFinish(ArrayList); both resign listeners read it, so
     * they depend on that response.
     */
    CheckableListAdapter ministerAdapter;
    /**
     * Holds only members ranked Minister, in the order received; the adapter is built from this
     * list, so an adapter row index is also an index here.
     */
    List ministers;
    /**
     * Assigned only by the kick-out and distribute factories; showLoading, hideLoading and
     * DistributeSeekBarListener use it, so they need one of those dialogs.
     */
    Button confirmButton;
    /**
     * Assigned only by createDistributeDialog; the donate dialog keeps its gold input in a local,
     * so getDonateAmount works only for the distribute dialog.
     */
    EditText goldInput;
    /**
     * Set only by createEmailPushDialog, together with the four gem labels below.
     */
    CheckBox allianceGemCheckBox;
    CheckBox personalGemCheckBox;
    TextView allianceGemLabel;
    TextView allianceGemNumView;
    TextView personalGemLabel;
    TextView personalGemNumView;
    // 1 when alliance gems are selected, 2 when personal gems are selected
    int donateType;
    /**
     * Snapshots of the alliance and city gem stocks, taken once when the email-push dialog is
     * built and not updated afterwards.
     */
    private long allianceGemCount;
    private long personalGemCount;
    /**
     * When true, onBackPressed does nothing; the email-push factory sets it when neither gem stock
     * covers the cost.
     */
    boolean backPressBlocked;
    /**
     * Kept for the callbacks that cast it to BuildingEmbassyActivity, so those callbacks need a
     * dialog created from that activity.
     */
    Context context;

    /**
     * Notice editor on the shared edit layout, with OK wired to EditBulletinClickListener, which
     * sends the text as "edit_bulletin".
     */
    public static EmbassyDialog createNoticeDialog(Context paramActivity)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(paramActivity);
        // Must run before the next lines, because it assigns the titleView and okButton fields
        // they use.
        displayDialog.initEditViews();

        displayDialog.titleView.setText(paramActivity.getString(R.string.alliance_notice_title));
        displayDialog.okButton.setOnClickListener(new EditBulletinClickListener(displayDialog));

        return displayDialog;
    }

    /**
     * Announcement editor on the same edit layout as the notice dialog; only the title string and
     * the OK listener differ.
     */
    public static EmbassyDialog createAnnouncementDialog(Context paramActivity)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(paramActivity);
        displayDialog.initEditViews();
        displayDialog.titleView.setText(paramActivity.getString(R.string.alliance_annoucement_title));
        displayDialog.okButton.setOnClickListener(new EditDeclarationClickListener(displayDialog));
        return displayDialog;
    }

    /**
     * Resign dialog: the player checks a minister to receive the chief role and types ok before OK
     * is enabled.
     */
    public static EmbassyDialog createResignDialog(Context paramActivity)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(paramActivity);
        displayDialog.setContentView(R.layout.dialog_resign);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_resign));
        TextView titleView = (TextView)displayDialog.findViewById(R.id.resign_title_tview);
        TextView itemTextView = (TextView)displayDialog.findViewById(R.id.resign_content_tview);
        TextView itemTextView2 = (TextView)displayDialog.findViewById(R.id.resign_pls_ok_tview);

        displayDialog.resignEditText = (EditText)displayDialog.findViewById(R.id.resign_pls_ok_editview);
        displayDialog.resignOkButton = (Button)displayDialog.findViewById(R.id.resign_ok_btn);
        Button itemButton = (Button)displayDialog.findViewById(R.id.resign_close_btn);

        displayDialog.ministerListView = (ListView)displayDialog.findViewById(R.id.resign_minister_listview);
        // A null divider removes the separator lines between minister rows.
        displayDialog.ministerListView.setDivider(null);
        displayDialog.emptyImageView = (ImageView)displayDialog.findViewById(R.id.resign_imgview);
        displayDialog.loadingView = (LoadingView)displayDialog.findViewById(R.id.loadingViewCommon);

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(typeface);
        itemTextView.setTypeface(typeface);
        itemTextView2.setTypeface(typeface);
        displayDialog.resignEditText.setTypeface(typeface);
        displayDialog.resignOkButton.setTypeface(typeface);
        itemButton.setTypeface(typeface);

        // ResignTextWatcher enables OK only when the input reads ok and a minister row is checked;
        // the click then transfers chief to the first checked minister.
        displayDialog.resignEditText.addTextChangedListener(new ResignTextWatcher(displayDialog));
        displayDialog.resignOkButton.setOnClickListener(new ResignOkClickListener(displayDialog));
        itemButton.setOnClickListener(new DismissClickListener(displayDialog));

        // The member list is requested at once. The dialog receives it in onFinish(ArrayList),
        // which fills ministers and ministerAdapter; until then the resign listeners have no
        // adapter to read.
        long allianceId = SessionState.getInstance().globalState.alliance.cityId;
        ActionQueue queue = ActionQueue.getInstance();
        queue.requestMembers(allianceId, "order_by_level", displayDialog);

        return displayDialog;
    }

    /**
     * Leave-or-dissolve confirmation, chosen by the player's alliance rank. The confirm button
     * stays in a local and is handed to its listeners, so the confirmButton field is not set here.
     */
    public static EmbassyDialog createDissolveDialog(Context paramActivity)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(paramActivity);
        displayDialog.setContentView(R.layout.dialog_dissolve);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_dissolve));
        TextView titleView = (TextView)displayDialog.findViewById(R.id.dissolve_title_tview);
        TextView itemTextView = (TextView)displayDialog.findViewById(R.id.dissolve_content_tview);
        TextView nameText = (TextView)displayDialog.findViewById(R.id.dissolve_name_tview);
        EditText confirmEditText = (EditText)displayDialog.findViewById(R.id.dissolve_pls_ok_editview);
        Button confirmButton = (Button)displayDialog.findViewById(R.id.dissolve_ok_btn);
        Button itemButton = (Button)displayDialog.findViewById(R.id.dissolve_close_btn);

        displayDialog.loadingView = (LoadingView)displayDialog.findViewById(R.id.loadingViewCommon);
        View consumFrame = displayDialog.findViewById(R.id.dissolve_consum_frame);
        TextView consumGemTextView = (TextView)displayDialog.findViewById(R.id.dissolve_consum_gem_tview);

        // A chief dissolves the alliance and sees no gem cost frame; any other rank leaves it and
        // sees the frame.
        if (SessionState.getInstance().globalState.alliance.membershipLevel == Rank.Chief)
        {
            consumFrame.setVisibility(View.GONE);
            titleView.setText(R.string.dismiss_alliance);
        }
        else
        {
            consumFrame.setVisibility(View.VISIBLE);
            titleView.setText(R.string.out_alliance);
        }

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(typeface);
        itemTextView.setTypeface(typeface);
        nameText.setTypeface(typeface);
        confirmEditText.setTypeface(typeface);
        confirmButton.setTypeface(typeface);
        consumGemTextView.setTypeface(typeface);
        itemButton.setTypeface(typeface);

        String allianceNameStr = paramActivity.getResources().getString(R.string.alliance_name_colon);
        String allianceNameValue = SessionState.getInstance().globalState.alliance.name;
        // Shows the localized label followed directly by the alliance name; no separator is added
        // here.
        nameText.setText(allianceNameStr + allianceNameValue);
        // Starts disabled; the button is passed to ConfirmButtonTextWatcher so that typing can
        // change its state.
        confirmButton.setEnabled(false);

        confirmEditText.addTextChangedListener(new ConfirmButtonTextWatcher(displayDialog, confirmButton));
        confirmButton.setOnClickListener(new ConfirmClickListener(displayDialog, confirmButton));
        itemButton.setOnClickListener(new CloseClickListener(displayDialog));
        return displayDialog;
    }

    /**
     * Kick-out confirmation on the dissolve layout with the gem cost frame hidden. The caller's
     * listener goes on confirmButton, which is stored in the field so that showLoading and
     * hideLoading can toggle it.
     */
    public static EmbassyDialog createKickOutDialog(final Context paramActivity, AllianceMember member, View.OnClickListener itemOnClickListener)
    {
        final EmbassyDialog displayDialog = new EmbassyDialog(paramActivity);
        displayDialog.setContentView(R.layout.dialog_dissolve);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_dissolve));
        TextView titleView = (TextView)displayDialog.findViewById(R.id.dissolve_title_tview);
        TextView itemTextView = (TextView)displayDialog.findViewById(R.id.dissolve_content_tview);
        TextView nameTextView = (TextView)displayDialog.findViewById(R.id.dissolve_name_tview);
        EditText confirmEditText = (EditText)displayDialog.findViewById(R.id.dissolve_pls_ok_editview);
        displayDialog.confirmButton = (Button)displayDialog.findViewById(R.id.dissolve_ok_btn);
        Button cancelButton = (Button)displayDialog.findViewById(R.id.dissolve_close_btn);

        displayDialog.loadingView = (LoadingView)displayDialog.findViewById(R.id.loadingViewCommon);
        View consumFrame = displayDialog.findViewById(R.id.dissolve_consum_frame);
        consumFrame.setVisibility(View.GONE);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(typeface);
        itemTextView.setTypeface(typeface);
        nameTextView.setTypeface(typeface);
        confirmEditText.setTypeface(typeface);
        displayDialog.confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);

        String kickOutStr = paramActivity.getResources().getString(R.string.kick_out_alliance);
        titleView.setText(kickOutStr);

        String memberNameStr = paramActivity.getResources().getString(R.string.member_name);
        // Formats as label, colon and username with no space; for example, label "Name" and
        // username "user1" give "Name:user1".
        nameTextView.setText(String.format("%s:%s", memberNameStr, member.username));

        String hintTextStr = paramActivity.getResources().getString(R.string.hint_kick_out);
        itemTextView.setText(hintTextStr);
        // Starts disabled; ConfirmTextWatcher is given only the dialog, so it can reach the button
        // only through this field.
        displayDialog.confirmButton.setEnabled(false);
        confirmEditText.addTextChangedListener(new ConfirmTextWatcher(displayDialog));
        displayDialog.confirmButton.setOnClickListener(itemOnClickListener);
        cancelButton.setOnClickListener(new KickOutCancelClickListener(displayDialog));

        return displayDialog;
    }

    /**
     * Donation from the player's current city: the gold and gem totals come from
     * currentCity.resources, not from the alliance. Each amount has an input and a seek bar with
     * paired listeners. The listeners get the local views, so the goldInput and confirmButton
     * fields stay unset in this dialog.
     */
    public static EmbassyDialog createDonateDialog(Context activity)
    {
        final EmbassyDialog displayDialog = new EmbassyDialog(activity);
        displayDialog.setContentView(R.layout.dialog_donate);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_donate));
        TextView titleView = (TextView)displayDialog.findViewById(R.id.donate_title_tview);
        final EditText goldInput = (EditText)displayDialog.findViewById(R.id.donate_gold_edit_view);
        TextView goldTotalTextView = (TextView)displayDialog.findViewById(R.id.donate_total_gold_tview);
        SeekBar goldSeekBar = (SeekBar)displayDialog.findViewById(R.id.donate_gold_seekbar);
        final EditText gemsInput = (EditText)displayDialog.findViewById(R.id.donate_gems_edit_view);
        TextView gemsTotalTextView = (TextView)displayDialog.findViewById(R.id.donate_total_gems_tview);
        SeekBar gemsSeekBar = (SeekBar)displayDialog.findViewById(R.id.donate_gems_seekbar);
        Button okButton = (Button)displayDialog.findViewById(R.id.donate_ok_btn);
        Button closeBtn = (Button)displayDialog.findViewById(R.id.donate_close_btn);

        displayDialog.loadingView = (LoadingView)displayDialog.findViewById(R.id.loadingViewCommon);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        goldInput.setOnClickListener(new ClearTextClickListener(displayDialog, goldInput));

        goldInput.setOnFocusChangeListener(new ClearOnFocusListener(displayDialog, goldInput));
        gemsInput.setOnFocusChangeListener(new SelectOnFocusListener(displayDialog, gemsInput));
        gemsInput.setOnClickListener(new ResetTextClickListener(displayDialog, gemsInput));

        titleView.setTypeface(typeface);
        goldInput.setTypeface(typeface);
        goldTotalTextView.setTypeface(typeface);
        gemsInput.setTypeface(typeface);
        gemsTotalTextView.setTypeface(typeface);
        gemsTotalTextView.setTypeface(typeface);
        closeBtn.setTypeface(typeface);
        okButton.setTypeface(typeface);

        long goldTotal = SessionState.getInstance().currentCity.resources.goldStock.count;
        long gemsTotal = SessionState.getInstance().currentCity.resources.gemStock.count;
        goldTotalTextView.setText(String.valueOf(goldTotal));
        gemsTotalTextView.setText(String.valueOf(gemsTotal));
        // OK starts disabled; the watchers and seek bar listeners below receive it so they can
        // change its state as amounts are entered.
        okButton.setEnabled(false);
        // A seek bar with nothing to give is disabled; for example, 0 gems in stock leaves only
        // the gold slider usable.
        gemsSeekBar.setEnabled(gemsTotal > 0);
        goldSeekBar.setEnabled(goldTotal > 0);

        // The gold watcher also receives the gem seek bar, while the gem watcher gets only its own
        // bar.
        goldInput.addTextChangedListener(new AmountSyncWatcher(displayDialog, goldInput, goldSeekBar, gemsSeekBar, okButton));
        gemsInput.addTextChangedListener(new ItemAmountSyncWatcher(displayDialog, gemsInput, gemsSeekBar, okButton));
        okButton.setOnClickListener(new TransferClickListener(displayDialog, okButton, gemsInput, goldInput));
        closeBtn.setOnClickListener(new HideClickListener(displayDialog));
        goldSeekBar.setOnSeekBarChangeListener(new AmountSeekBarListener(displayDialog, goldInput, okButton));
        gemsSeekBar.setOnSeekBarChangeListener(new SecondAmountSeekBarListener(displayDialog, gemsInput, okButton));

        return displayDialog;
    }

    /**
     * Distributes the alliance's gold (alliance.gold), not city gold, to the given member.
     * The caller supplies the confirm action.
     */
    public static EmbassyDialog createDistributeDialog(Context activity, final AllianceMember member, View.OnClickListener itemOnClickListener)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(activity);
        displayDialog.setContentView(R.layout.dialog_distribute);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_distribute));
        displayDialog.loadingView = (LoadingView)displayDialog.findViewById(R.id.loadingView);
        TextView titleView = (TextView)displayDialog.findViewById(R.id.distribute_title_tview);
        TextView itemTextView = (TextView)displayDialog.findViewById(R.id.distribute_player_name_tview);
        TextView membernameTextView = (TextView)displayDialog.findViewById(R.id.distribute_player_tvew);
        displayDialog.goldInput = (EditText)displayDialog.findViewById(R.id.distribute_gold_edit);
        TextView totalGoldTextView = (TextView)displayDialog.findViewById(R.id.distribute_total_gold_tview);
        SeekBar goldSeekBar = (SeekBar)displayDialog.findViewById(R.id.distribute_gold_progressbar);
        displayDialog.confirmButton = (Button)displayDialog.findViewById(R.id.distribute_ok_btn);
        Button closeBtn = (Button)displayDialog.findViewById(R.id.distribute_close_btn);

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(typeface);
        itemTextView.setTypeface(typeface);
        membernameTextView.setTypeface(typeface);
        displayDialog.goldInput.setTypeface(typeface);
        totalGoldTextView.setTypeface(typeface);
        displayDialog.confirmButton.setTypeface(typeface);
        closeBtn.setTypeface(typeface);

        membernameTextView.setText(member.username);
        // Alliance gold, not city gold, is both the displayed total and the amount
        // DistributeSeekBarListener takes its share of.
        long currentGold = SessionState.getInstance().globalState.alliance.gold;
        totalGoldTextView.setText(String.valueOf(currentGold));
        // With zero alliance gold the text input is disabled. The slider stays enabled, but its
        // computed amount is then 0 / max × progress = 0, which keeps confirm disabled.
        displayDialog.goldInput.setEnabled(currentGold > 0);
        displayDialog.goldInput.setOnClickListener(new ClearSearchClickListener(displayDialog));
        displayDialog.goldInput.addTextChangedListener(new ResourceAmountWatcher(displayDialog, goldSeekBar));
        // The caller's listener performs the transfer. getDonateAmount and showLoading rely on the
        // goldInput and confirmButton fields set in this factory.
        displayDialog.confirmButton.setOnClickListener(itemOnClickListener);
        closeBtn.setOnClickListener(new BackClickListener(displayDialog));
        goldSeekBar.setOnSeekBarChangeListener(new DistributeSeekBarListener(displayDialog));
        return displayDialog;
    }

    /**
     * Email-push cost dialog: picks which gem stock pays and records the choice in donateType, or
     * disables every option when neither stock is enough.
     */
    public static EmbassyDialog createEmailPushDialog(Context activity)
    {
        EmbassyDialog displayDialog = new EmbassyDialog(activity);
        displayDialog.setContentView(R.layout.dialog_email_push);
        ScreenAdapter.scaleGroup((ViewGroup) displayDialog.findViewById(R.id.mainLayout_embassy_email_push));
        TextView titleView = (TextView)displayDialog.findViewById(R.id.emailpush_title_tview);
        displayDialog.allianceGemLabel = (TextView)displayDialog.findViewById(R.id.emailpush_alliance_gem_tview);
        displayDialog.allianceGemNumView = (TextView)displayDialog.findViewById(R.id.emailpush_alliance_gem_num_tview);
        displayDialog.personalGemLabel = (TextView)displayDialog.findViewById(R.id.emailpush_personal_gem_tview);
        displayDialog.personalGemNumView = (TextView)displayDialog.findViewById(R.id.emailpush_personal_gem_num_tview);
        TextView consumeLabel = (TextView)displayDialog.findViewById(R.id.emailpush_consume_tview);
        TextView consumeGemsTextView = (TextView)displayDialog.findViewById(R.id.emailpush_gem_consume_tview);
        displayDialog.allianceGemCheckBox = (CheckBox)displayDialog.findViewById(R.id.emailpush_alliance_gem_chbox);
        displayDialog.personalGemCheckBox = (CheckBox)displayDialog.findViewById(R.id.emailpush_personal_gem_chbox);
        displayDialog.allianceGemCount = SessionState.getInstance().globalState.alliance.gems;
        displayDialog.personalGemCount = SessionState.getInstance().currentCity.resources.gemStock.count;
        // The shown and compared cost is one less than memberCount. For example, a memberCount
        // of 11 shows "X 10" and needs at least 10 gems.
        int allianceGems = SessionState.getInstance().globalState.alliance.memberCount - 1;
        displayDialog.allianceGemLabel.setTextColor(activity.getResources().getColor(R.color.deep_brown));
        displayDialog.allianceGemNumView.setTextColor(activity.getResources().getColor(R.color.deep_brown));
        displayDialog.personalGemLabel.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        displayDialog.personalGemNumView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        consumeGemsTextView.setText("X " + allianceGems);
        Button okButton = (Button)displayDialog.findViewById(R.id.emailpush_ok_btn);
        Button cancelBtn = (Button)displayDialog.findViewById(R.id.emailpush_close_btn);
        cancelBtn.setText(activity.getResources().getString(R.string.cancel));
        // Everything is reset to enabled, with back allowed, before the branches below switch
        // options off.
        displayDialog.allianceGemCheckBox.setEnabled(true);
        displayDialog.personalGemCheckBox.setEnabled(true);
        okButton.setEnabled(true);
        displayDialog.backPressBlocked = false;

        // The alliance gem count is written only when the player's level is above zero; otherwise
        // the view keeps its layout text.
        if (PlayerAccount.getCurrent().getLevel() > 0)
        {
            displayDialog.allianceGemNumView.setText(new StringBuilder(String.valueOf(displayDialog.allianceGemCount)).toString());
        }

        displayDialog.personalGemNumView.setText(new StringBuilder(String.valueOf(displayDialog.personalGemCount)).toString());

        // Chooses the payer, with cost = memberCount − 1. With cost 10: alliance 20 and personal 5
        // as a non-General gives donateType 1 with personal disabled. Alliance 8 and personal 12
        // gives donateType 2 with alliance disabled. Alliance 8 and personal 5 disables both
        // options and OK, and blocks back.
        if (displayDialog.allianceGemCount >= allianceGems)
        {
            if (displayDialog.personalGemCount < allianceGems)
            {
                displayDialog.personalGemCheckBox.setEnabled(false);
            }

            // A General cannot pick alliance gems here even when they are enough, so the choice
            // falls to personal gems or to nothing.
            if (SessionState.getInstance().globalState.alliance.membershipLevel == Rank.General)
            {
                displayDialog.allianceGemCheckBox.setChecked(false);
                displayDialog.allianceGemCheckBox.setEnabled(false);

                if (displayDialog.personalGemCount >= allianceGems)
                {
                    displayDialog.personalGemCheckBox.setChecked(true);
                    displayDialog.donateType = 2;
                }
                else
                {
                    displayDialog.personalGemCheckBox.setEnabled(false);
                    displayDialog.personalGemCheckBox.setChecked(false);
                    okButton.setEnabled(false);
                    displayDialog.backPressBlocked = true;
                }
            }
            else
            {
                // Any rank other than General pays from alliance gems by default when they are
                // enough.
                displayDialog.donateType = 1;
                displayDialog.allianceGemCheckBox.setChecked(true);
                displayDialog.allianceGemCheckBox.setEnabled(true);
            }
        }
        else
        {
            if (displayDialog.personalGemCount >= allianceGems)
            {
                displayDialog.donateType = 2;
                displayDialog.allianceGemCheckBox.setEnabled(false);
                displayDialog.personalGemCheckBox.setChecked(true);
            }
            else
            {
                displayDialog.allianceGemCheckBox.setEnabled(false);
                displayDialog.personalGemCheckBox.setEnabled(false);
                okButton.setEnabled(false);
                displayDialog.backPressBlocked = true;
            }
        }

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        displayDialog.allianceGemLabel.setTypeface(typeface);
        displayDialog.allianceGemNumView.setTypeface(typeface);
        displayDialog.personalGemLabel.setTypeface(typeface);
        displayDialog.personalGemNumView.setTypeface(typeface);
        consumeLabel.setTypeface(typeface);
        consumeGemsTextView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        okButton.setOnClickListener(new ConfirmMessageClickListener(displayDialog));
        cancelBtn.setOnClickListener(new CancelMessageClickListener(displayDialog));
        // The checkbox listeners get only the dialog, so they work through donateType and the
        // checkbox fields set above.
        displayDialog.allianceGemCheckBox.setOnCheckedChangeListener(new OptionOneCheckListener(displayDialog));
        displayDialog.personalGemCheckBox.setOnCheckedChangeListener(new OptionTwoCheckListener(displayDialog));
        displayDialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
        // Not cancelable, so neither the back key nor an outside touch closes it through Dialog's
        // own cancel handling.
        displayDialog.setCancelable(false);
        return displayDialog;
    }

    /**
     * Private, so dialogs come only from the factories. donateType starts at 1, the alliance-gem
     * choice, and back presses are allowed.
     */
    private EmbassyDialog(Context paramActivity)
    {
        super(paramActivity, R.style.alert_dialog);
        context = paramActivity;
        donateType = 1;
        allianceGemCount = 0;
        personalGemCount = 0;
        backPressBlocked = false;
    }

    /**
     * Shared by the notice and announcement factories: inflates the edit layout and assigns
     * titleView, editView, okButton and loadingView, which EditBulletinClickListener relies on.
     * Close goes to ExitClickListener.
     */
    private void initEditViews()
    {
        setContentView(R.layout.dialog_edit);
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_embassy_edit));

        titleView = (TextView)findViewById(R.id.edit_title_tview);
        editView = (TextView)findViewById(R.id.edit_view);
        okButton = (Button)findViewById(R.id.ok_btn);
        closeButton = (Button)findViewById(R.id.close_btn);
        loadingView = (LoadingView)findViewById(R.id.loadingViewCommon);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(typeface);
        editView.setTypeface(typeface);
        okButton.setTypeface(typeface);
        closeButton.setTypeface(typeface);
        closeButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Swallows the back key while backPressBlocked is set; otherwise normal Dialog handling
     * applies.
     */
    @Override
    public final void onBackPressed()
    {
        if (!backPressBlocked)
        {
            super.onBackPressed();
        }
    }

    public final void setHandler(Handler paramHandler)
    {
        handler = paramHandler;
    }

    /**
     * Reads goldInput, so only the distribute dialog can use it. The text must be a decimal
     * integer within int range; empty text or a larger number makes Integer.valueOf throw
     * NumberFormatException.
     */
    public final int getDonateAmount()
    {
        return Integer.valueOf(goldInput.getText().toString()).intValue();
    }

    /**
     * Member-list callback for the resign dialog. It keeps only members whose position is
     * Minister; for example, five members with two ministers give a two-row list. It shows the
     * empty image when no ministers remain.
     */
    @Override
    public final void onFinish(ArrayList paramList)
    {
        // A fresh list is made on every response, so a repeated callback replaces the candidates
        // instead of adding to them.
        ministers = new ArrayList();

        for (int i = 0; i <paramList.size(); i++)
        {
            AllianceMember member = (AllianceMember)paramList.get(i);

            if (member.position == Rank.Minister)
            {
                ministers.add(member);
            }
        }

        if (ministers.size() == 0)
        {
            emptyImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyImageView.setVisibility(View.GONE);
        }

        // The adapter keeps the same order as ministers, which the resign listeners need when they
        // map a checked row to a member.
        ministerAdapter = new CheckableListAdapter(context, ministers, this);
        ministerListView.setAdapter(ministerAdapter);
    }

    /**
     * JSON callback. If the response carries an "alliance" object, it loads that object into the
     * session and refreshes the activity directly. Otherwise it asks ActionQueue to reload the
     * alliance with the activity as callback. The dialog is dismissed in both cases.
     */
    @Override
    public final void onFinish(JSONObject paramJSONObject)
    {
        loadingView.hide();

        if (paramJSONObject.has("alliance"))
        {
            SessionState.getInstance().globalState.alliance.loadFromJson(paramJSONObject.optJSONObject("alliance"));
            // The context must be a BuildingEmbassyActivity; any other context makes this cast
            // throw ClassCastException.
            BuildingEmbassyActivity activity = (BuildingEmbassyActivity)context;
            activity.refresh();
        }
        else
        {
            ActionQueue queue = ActionQueue.getInstance();
            queue.refreshAlliance(null, null, null, (BuildingEmbassyActivity)context);
        }

        dismiss();
    }

    public final void handleCancel()
    {
    }

    /**
     * Hides confirmButton while a request runs. It needs that field, so only the kick-out and
     * distribute dialogs can call it.
     */
    public final void showLoading()
    {
        confirmButton.setVisibility(View.GONE);
        loadingView.show();
    }

    /**
     * Reverses showLoading and has the same need for the confirmButton field.
     */
    public final void hideLoading()
    {
        loadingView.hide();
        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Success path of an alliance update: closes the dialog, refreshes the embassy screen, then
     * shows the success prompt on AppUtils.currentActivity rather than on this closed dialog.
     */
    @Override
    public final void onAllianceUpdated()
    {
        loadingView.hide();
        dismiss();
        ((BuildingEmbassyActivity)context).refresh();

        CustomDialog dialog = CustomDialog.createPromptDialog(AppUtils.currentActivity,
                context.getResources().getString(R.string.successful),
                context.getResources().getString(R.string.successful_modified));
        dialog.show();
    }

    /**
     * On failure the loader is hidden and the dialog closed, with no message and no refresh.
     */
    @Override
    public final void onAllianceUpdateFailed()
    {
        loadingView.hide();
        dismiss();
    }

    @Override
    public final void onDonated()
    {
        loadingView.hide();
        dismiss();
        ((BuildingEmbassyActivity)context).refresh();
    }

    /**
     * Handled the same way as the update failure: no message and no refresh.
     */
    @Override
    public final void onDonateFailed()
    {
        loadingView.hide();
        dismiss();
    }

    /**
     * After leaving or dissolving, the embassy view is rebuilt from the reloaded session state.
     */
    @Override
    public final void onAllianceLeft()
    {
        dismiss();
        loadingView.hide();
        ((BuildingEmbassyActivity)context).refresh();
    }

    @Override
    public final void onAllianceLeaveFailed()
    {
        loadingView.hide();
        dismiss();
    }

    /**
     * Closes the dialog the same way as the failure callbacks.
     */
    @Override
    public final void onCancel()
    {
        loadingView.hide();
        dismiss();
    }

}
