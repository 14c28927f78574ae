/*
 * Builds the modal form for founding an alliance: it inflates and scales the layout, applies the
 * shared bold font, shows the gold cost from the session's global state, and wires three listeners
 * that read its package-private fields. NameTextWatcher switches confirmButton on and off,
 * ConfirmCreateListener reads nameEdit and annEdit and sends the request, and CancelCreateListener
 * dismisses the dialog. The owning EmbassyCreateView keeps the dialog in createDialog and receives
 * the request's result.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class CreateEmbassyDialog extends Dialog {
   /**
    * Package-private so NameTextWatcher can enable it and ConfirmCreateListener can hide it.
    */
   Button confirmButton;
   /**
    * The view that opened this dialog; it holds loadingView and createDialog and is the callback
    * for the request.
    */
   final EmbassyCreateView owner;
   EditText nameEdit;
   EditText annEdit;
   private Context context;
   private Button cancelButton;
   private TextView nameLabel;
   private TextView annLabel;
   private TextView goldNeedLabel;
   private TextView goldConsumLabel;
   private TextView titleLabel;

   public CreateEmbassyDialog(EmbassyCreateView owner, Context context) {
      super(context, R.style.alert_dialog);
      this.owner = owner;
      this.context = context;
      this.setContentView(R.layout.dialog_building_embassy_create);
      ViewGroup root = (ViewGroup) this.findViewById(
         R.id.mainLayout_dialog_create_embassy
      );
      ScreenAdapter.scaleGroup(root);
      this.getWindow().getAttributes().windowAnimations =
         R.style.items_tip_dialog_anim;
      this.confirmButton =
         (Button) this.findViewById(R.id.create_alliance_confirm_btn);
      this.cancelButton =
         (Button) this.findViewById(R.id.create_alliance_close_btn);
      this.nameEdit =
         (EditText) this.findViewById(R.id.create_alliance_name_edit);
      this.annEdit = (EditText) this.findViewById(R.id.create_alliance_ann_edit);
      // The owner reaches this dialog's loading view through this field. onAllianceDetailLoaded
      // and onAllianceRequestFailed on the owner depend on it being set here.
      this.owner.loadingView = (LoadingView)this.findViewById(R.id.loadingView);
      // Starts disabled; only NameTextWatcher enables it, once the name is neither empty nor a
      // single space.
      this.confirmButton.setEnabled(false);
      this.nameLabel =
         (TextView) this.findViewById(R.id.create_alliance_name_tview);
      this.annLabel =
         (TextView) this.findViewById(R.id.create_alliance_ann_tview);
      this.goldNeedLabel =
         (TextView) this.findViewById(R.id.create_alliance_gold_need_tview);
      this.goldConsumLabel =
         (TextView) this.findViewById(R.id.create_alliance_gold_consum_tview);
      this.titleLabel =
         (TextView) this.findViewById(R.id.create_alliance_title_tview);
      Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
      this.confirmButton.setTypeface(typeface);
      this.cancelButton.setTypeface(typeface);
      this.nameEdit.setTypeface(typeface);
      this.annEdit.setTypeface(typeface);
      this.nameLabel.setTypeface(typeface);
      this.annLabel.setTypeface(typeface);
      this.goldNeedLabel.setTypeface(typeface);
      this.goldConsumLabel.setTypeface(typeface);
      this.titleLabel.setTypeface(typeface);
      // The cost is read once, when the dialog is built; a later change in the session value does
      // not show while it stays open.
      this.goldConsumLabel.setText(
         String.valueOf(SessionState.getInstance().globalState.createConsume.getGold())
      );
      this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
      this.confirmButton.setOnClickListener(new ConfirmCreateListener(this));
      this.cancelButton.setOnClickListener(new CancelCreateListener(this));
   }

}
