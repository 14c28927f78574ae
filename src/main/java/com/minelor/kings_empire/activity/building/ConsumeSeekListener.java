/*
 * Handles moves of RecruitDialog's consume seek bar: it turns the bar position into a cost
 * percentage and an inverse time percentage, rescales the dialog's cost copy, and refreshes the
 * labels, resource grid, recruitable count, duration and recruit button. It then sets the count
 * bar so the typed count keeps its fraction of the new maximum. The consumeTracking flag, raised
 * first, stops RecruitSeekListener from writing that move back into the count field.
 */
package com.minelor.kings_empire.activity.building;

import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;

final class ConsumeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final RecruitDialog recruitDialog;

  ConsumeSeekListener(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    this.recruitDialog.consumeTracking = true;
    this.recruitDialog.consumePercent = ((int)(100.0F * this.recruitDialog.computeConsumeRatio()));
    // Time percent is the reciprocal of cost percent: 200% cost gives 10000 / 200 = 50% time, and
    // 50% cost gives 200% time.
    this.recruitDialog.timePercent = (10000 / this.recruitDialog.consumePercent);
    this.recruitDialog.timeText.setText(this.recruitDialog.context.getResources().getString(R.string.recruit_time) + " x " + String.valueOf(this.recruitDialog.timePercent) + "%");
    this.recruitDialog.requiredText.setText(this.recruitDialog.context.getResources().getString(R.string.res_consum) + " x " + String.valueOf(this.recruitDialog.consumePercent) + "%");
    double d = this.recruitDialog.consumePercent / 100.0F;
    // Scaling starts from the base amounts, not from the previous cost, so repeated moves do not
    // compound; wood 300 at 150% becomes 450. Zero amounts are skipped and stay zero.
    if (this.recruitDialog.woodAmount != 0)
      this.recruitDialog.cost.getConsume().setWood((int)(this.recruitDialog.woodAmount * d));
    if (this.recruitDialog.ironAmount != 0)
      this.recruitDialog.cost.getConsume().setIron((int)(this.recruitDialog.ironAmount * d));
    if (this.recruitDialog.stoneAmount != 0)
      this.recruitDialog.cost.getConsume().setStone((int)(this.recruitDialog.stoneAmount * d));
    if (this.recruitDialog.foodAmount != 0)
      this.recruitDialog.cost.getConsume().setFood((int)(d * this.recruitDialog.foodAmount));
    TextView localTextView = this.recruitDialog.recruitableText;
    localTextView.setText(String.valueOf(RecruitDialog.maxRecruitable(this.recruitDialog.cost)));
    this.recruitDialog.consumeGrid.setAdapter(new ResourceAdapter(this.recruitDialog.context, this.recruitDialog.cost.getConsume()));
    double d1 = 0.0D;
    // A blank field counts as zero recruits.
    String str1 = this.recruitDialog.countInput.getText().toString();
    if ((str1 != null) && (!str1.equals("")) && (!str1.equals(" ")))
      d1 = Double.valueOf(str1).doubleValue();
    String str2 = AppUtils.formatClock((int)(this.recruitDialog.troop.getConsume().getDuration() * d1 * this.recruitDialog.timePercent / 100.0D), true);
    this.recruitDialog.durationText.setText(String.valueOf(str2));
    this.recruitDialog.recruitButton.setEnabled(this.recruitDialog.canRecruit((int)d1));
    double d2 = d1 / RecruitDialog.maxRecruitable(this.recruitDialog.cost);
    this.recruitDialog.countSeekBar.setProgress((int)(d2 * this.recruitDialog.countSeekBar.getMax()));
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    // Clearing the flag lets later count bar moves update the count field again.
    this.recruitDialog.consumeTracking = false;
  }
}
