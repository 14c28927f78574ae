/*
 * A compound view that inflates dialog_dispatch_soldier and lets the player choose how many units
 * of one soldier type or one resource stock to send. A caller passes the subject through
 * setSoldier or setMine, and either setter runs initViews. initViews finds the child views,
 * applies the font, attaches listeners chosen by whether soldier is set, and then runs refresh.
 * refresh fills the seek bar, count field, total label and name from the subject's transport count
 * and total count. The listeners receive this dialog and work through its public fields.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.UUID;

public class DispatchSoldierDialog extends RelativeLayout{

    private ImageView iconView;
    private TextView nameView; //士兵名字
    private TextView maxCountView;
    public EditText soldierCountEdit;
    private ImageButton okButton;
    public SeekBar countSeekBar;
    /**
     * refresh sets this to false when the stored transport count maps to seek bar progress 0.
     */
    public boolean canDispatch = true; //进度为0时不允许派遣
	public boolean allowAdjust = true;
    public SoldierInfo soldier;
    public UUID dialogUuid;
    public Handler handler;
	private int minCount = 0;
    private int maxCap = 0;
    public ResourceStock mine;
    boolean ready = false;

	boolean locked;
    Context context;
    /**
     * Inflating into this view in the constructor puts the child views in place before initViews
     * looks them up by id.
     */
    public DispatchSoldierDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.dialog_dispatch_soldier, this);
    }

	private void initViews(){
        iconView = (ImageView) findViewById(R.id.dispatch_soldier_icon_imb_view);
        nameView = (TextView) findViewById(R.id.dispatch_soldier_soldier_name_tview);
        soldierCountEdit = (EditText) findViewById(R.id.dispatch_soldier_edit);
        maxCountView = (TextView) findViewById(R.id.dispatch_soldier_max_count);
        okButton = (ImageButton) findViewById(R.id.dispatch_soldier_ok_btn);
        countSeekBar = (SeekBar) findViewById(R.id.dispatch_soldier_seekbar);

		Typeface mFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
		nameView.setTypeface(mFace);
		soldierCountEdit.setTypeface(mFace);
		maxCountView.setTypeface(mFace);
		
        // The branch depends only on whether soldier is non-null, so a dialog meant for a resource
        // stock needs soldier left null and mine set.
        if (soldier != null) {
            iconView.setImageDrawable(soldier.getIcon());
            // Each listener is given this dialog so it can read and update its public fields.
            okButton.setOnClickListener(new DispatchClickListener(this));
            countSeekBar.setOnSeekBarChangeListener(new SoldierSeekBarListener(this));
            soldierCountEdit.addTextChangedListener(new SoldierCountWatcher(this));
            refresh();
        } 
        else {
            //派遣资源
            okButton.setOnClickListener(new SoldierDismissClickListener(this));
            countSeekBar.setOnSeekBarChangeListener(new ResourceSeekBarListener(this));
            soldierCountEdit.addTextChangedListener(new ResourceCountWatcher(this));
            refresh();
        }
    }

    private void refresh(){
        if (soldier != null) {

            // The float casts avoid integer division: transport 30 of 120 with max 100 gives 0.25
            // * 100 = 25, while 1 of 120 gives 0.83, which truncates to 0 and clears canDispatch.
            int progress = (int) ((float) soldier.getTransportCount()/ (float) soldier.getCount() * (float) countSeekBar.getMax());
            countSeekBar.setProgress(progress);
            if(progress == 0) {
                canDispatch = false;
            }
            soldierCountEdit.setText(String.valueOf(soldier.getTransportCount()));
            maxCountView.setText("/" + String.valueOf(soldier.getCount()));

            nameView.setText(soldier.cityName);
        } else {
            //资源
            iconView.setImageDrawable(mine.getIcon()) ;

            int progress = (int) ((float) mine.transportCount/ (float) mine.count * (float) countSeekBar.getMax());
            countSeekBar.setProgress(progress);
            if(progress == 0) {
                canDispatch = false;
            }

            soldierCountEdit.setText(String.valueOf(mine.transportCount));
            maxCountView.setText("/" + String.valueOf(mine.count));

            nameView.setText(mine.getName());
        }
    }
    /**
     * Only the seek bar and OK button are disabled; the count field stays editable.
     */
    public final void disableControls() {
        countSeekBar.setEnabled(false);
        okButton.setEnabled(false);
    }

    public final void enableControls() {
        countSeekBar.setEnabled(true);
        okButton.setEnabled(true);
    }

    /**
     * Store the subject first, because initViews and refresh read mine and soldier.
     */
    public void setMine (ResourceStock tempMine){
        mine = tempMine;
        initViews();
    }
    public void setSoldier(SoldierInfo temp) {
        soldier = temp;
        initViews();
    }

}
