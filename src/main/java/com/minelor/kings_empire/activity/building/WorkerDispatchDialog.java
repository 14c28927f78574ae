/*
 * Lets the player choose how many workers to assign to one resource, through a text field and a
 * seek bar that mirror each other. The constructor computes the dispatchable maximum, shows it,
 * and seeds both controls with the current worker count; confirming runs the caller's click
 * listener, which can read the choice through getWorkerCount. Four flags are shared with the text
 * watcher and the seek bar listener to stop one control's update from echoing back into the other.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class WorkerDispatchDialog extends Dialog {
    TextView foodRateView;
    EditText workerCountEdit;
    TextView dispatchableWorkerView;
    SeekBar workerSeekBar;
    Context context;
    /**
     * workerCountEditing and seekBarDragging mark which control drives a change; each silent flag
     * swallows one notification, meant for the constructor's initial setText and setProgress.
     */
    boolean workerCountEditing = false, seekBarDragging = false, seekBarSilent = true, editSilent = true;
    private TextView titleView;
    private TextView incomeView;
    private TextView workerView;
    private ImageView resourceIconView;
    private Button confirmButton;
    private Button closeButton;

    public WorkerDispatchDialog(Context context, ResourceStock resourceStock, View.OnClickListener clickListener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setContentView(R.layout.dialog_dispatch);
        this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

        ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.mainLayout_dialog_dispatch_worker));
        this.resourceIconView = (ImageView) this.findViewById(R.id.resource_icon_imgview);
        this.confirmButton = (Button) this.findViewById(R.id.confirm_btn);
        this.closeButton = (Button) this.findViewById(R.id.close_btn);
        this.titleView = (TextView) this.findViewById(R.id.dispatch_tview);
        this.incomeView = (TextView) this.findViewById(R.id.income_tview);
        this.workerView = (TextView) this.findViewById(R.id.worker_tview);
        this.foodRateView = (TextView) this.findViewById(R.id.food_rate_tview);
        this.workerCountEdit = (EditText) this.findViewById(R.id.worker_count_edit);
        this.dispatchableWorkerView = (TextView) this.findViewById(R.id.dispatchable_worker_tview);
        this.workerSeekBar = (SeekBar) findViewById(R.id.worker_count_progressbar);
        this.workerCountEdit.setOnClickListener(new WorkerCountClickListener(this));

        Typeface type = ScreenAdapter.loadFont("Georgia Bold.ttf");

        this.confirmButton.setTypeface(type);
        this.closeButton.setTypeface(type);
        this.titleView.setTypeface(type);
        this.incomeView.setTypeface(type);
        this.workerView.setTypeface(type);
        this.foodRateView.setTypeface(type);
        this.dispatchableWorkerView.setTypeface(type);
        this.workerCountEdit.setTypeface(type);
        this.confirmButton.setOnClickListener(clickListener);
        this.closeButton.setOnClickListener(new WorkerDispatchCloseListener(this));
        workerSeekBar.setOnSeekBarChangeListener(new WorkerSeekBarListener(this));
        workerCountEdit.addTextChangedListener(new WorkerCountWatcher(this));
        // The maximum is the stock's capacity or the free workers plus those already assigned
        // here, whichever is smaller; e.g. capacity 50, 10 free and 20 assigned gives 30.
        int max = Math.min(resourceStock.workerCapacity, resourceStock.owner.workers.freeCount + resourceStock.workerCount);
        dispatchableWorkerView.setText(String.valueOf(max));
        workerSeekBar.setMax(max);
        // These run after the listeners are attached, which is why both silent flags start true.
        workerCountEdit.setText(String.valueOf(resourceStock.workerCount));
        workerSeekBar.setProgress(resourceStock.workerCount);
        resourceIconView.setImageDrawable(resourceStock.getIcon());
    }

    public final String getWorkerCount() {
        // Returns the raw field text, so the caller must parse it, and it may be empty.
        return workerCountEdit.getText().toString();
    }

}
