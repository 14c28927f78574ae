/*
 * Shows the embassy screen with a treaty text, six numbered terms, a search button that opens
 * BuildingEmbassySearchActivity and a create button that opens CreateEmbassyDialog. The dialog and
 * its listeners share state with this view through package-private fields: the dialog sets
 * loadingView, CreateOpenListener sets createDialog, and ConfirmCreateListener passes this view as
 * the request's callback. When the request reports back, this view closes the dialog. On success
 * it also refreshes the hosting activity and queues a further ActionQueue call for the current
 * city's id.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class EmbassyCreateView extends RelativeLayout implements MenuOpenListener, DualCloseListener {
   private Button searchButton;
   private Button createButton;
   /**
    * Assigned from the dialog's layout by CreateEmbassyDialog, so it is null until a dialog has
    * been opened.
    */
   LoadingView loadingView;
   /**
    * Set by CreateOpenListener and cleared on cancel and after either result callback.
    */
   CreateEmbassyDialog createDialog;
   private Context context;
   private TextView treatiesText;
   private TextView termValue1;
   private TextView termValue2;
   private TextView termValue3;
   private TextView termValue4;
   private TextView termValue5;
   private TextView termValue6;
   private TextView termLabel1;
   private TextView termLabel2;
   private TextView termLabel3;
   private TextView termLabel4;
   private TextView termLabel5;
   private TextView termLabel6;

   @Override
   public final void onAllianceDetailLoaded() {
      this.loadingView.hide();
      this.createDialog.dismiss();
      this.createDialog = null;
      ((BuildingEmbassyActivity) this.context).refresh();
      // This view is passed as the callback; its onCityLoaded and onCityLoadFailed are empty, so
      // nothing here reacts to the outcome.
      ActionQueue.getInstance().add(
         "",
         null,
         SessionState.getInstance().currentCity.cityId,
         true,
         this
      );
   }

   @Override
   public final void onAllianceRequestFailed() {
      this.loadingView.hide();
      this.createDialog.dismiss();
      this.createDialog = null;
   }

   @Override
   public final void onCityLoaded() {
   }

   @Override
   public final void onCityLoadFailed() {
   }

   /**
    * The context must be an Activity, because SearchOpenListener casts it, and a
    * BuildingEmbassyActivity for onAllianceDetailLoaded.
    */
   public EmbassyCreateView(Context context) {
      super(context);
      this.context = context;
      View root = LayoutInflater.from(this.context)
         .inflate(R.layout.building_embassy_create_view, this);
      ScreenAdapter.scaleGroup((ViewGroup) root);
      this.searchButton = (Button) this.findViewById(R.id.embassy_search_btn);
      this.createButton = (Button) this.findViewById(R.id.embasy_create_btn);
      this.findViewById(R.id.loadingView);
      this.treatiesText =
         (TextView) this.findViewById(R.id.embassy_treaties_textview);
      this.termValue1 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_1);
      this.termValue2 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_2);
      this.termValue3 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_3);
      this.termValue4 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_4);
      this.termValue5 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_5);
      this.termValue6 =
         (TextView) this.findViewById(R.id.emassy_term_number_textview_6);
      this.termLabel1 =
         (TextView) this.findViewById(R.id.emassy_term_1);
      this.termLabel2 =
         (TextView) this.findViewById(R.id.emassy_term_2);
      this.termLabel3 =
         (TextView) this.findViewById(R.id.emassy_term_3);
      this.termLabel4 =
         (TextView) this.findViewById(R.id.emassy_term_4);
      this.termLabel5 =
         (TextView) this.findViewById(R.id.emassy_term_5);
      this.termLabel6 =
         (TextView) this.findViewById(R.id.emassy_term_6);
      Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
      this.treatiesText.setTypeface(typeface);
      this.termValue1.setTypeface(typeface);
      this.termValue2.setTypeface(typeface);
      this.termValue3.setTypeface(typeface);
      this.termValue4.setTypeface(typeface);
      this.termValue5.setTypeface(typeface);
      this.termValue6.setTypeface(typeface);
      this.termLabel1.setTypeface(typeface);
      this.termLabel2.setTypeface(typeface);
      this.termLabel3.setTypeface(typeface);
      this.termLabel4.setTypeface(typeface);
      this.termLabel5.setTypeface(typeface);
      this.termLabel6.setTypeface(typeface);
      this.createButton.setTypeface(typeface);
      this.searchButton.setTypeface(typeface);
      this.searchButton.setOnClickListener(new SearchOpenListener(this, this.context));
      this.createButton.setOnClickListener(new CreateOpenListener(this, this.context));
   }

}
