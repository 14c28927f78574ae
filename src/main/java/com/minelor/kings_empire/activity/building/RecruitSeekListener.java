/*
 * Turns a move of the count seek bar into a recruit count, writes it to the count field, and
 * updates the duration and recruit button. Moves caused by typing or by the consume bar are
 * ignored.
 */
package com.minelor.kings_empire.activity.building;

import android.widget.SeekBar;

import com.minelor.kings_empire.utils.AppUtils;

import java.text.DecimalFormat;

final class RecruitSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final RecruitDialog recruitDialog;

  RecruitSeekListener(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if ((!this.recruitDialog.userTyping) && (!this.recruitDialog.consumeTracking))
    {
      this.recruitDialog.syncingInput = true;
      // The count is the bar's fraction of the recruitable maximum, truncated: progress 30 of 100
      // with 45 recruitable gives 13.
      int i = (int)((float)paramInt / paramSeekBar.getMax() * Integer.valueOf(this.recruitDialog.recruitableText.getText().toString()).intValue());
      DecimalFormat localDecimalFormat = new DecimalFormat("0");
      this.recruitDialog.countInput.setText(localDecimalFormat.format(i));
      this.recruitDialog.durationText.setText(String.valueOf(AppUtils.formatClock((int)(this.recruitDialog.troop.getConsume().getDuration() * i * this.recruitDialog.timePercent / 100.0F), true)));
      this.recruitDialog.recruitButton.setEnabled(this.recruitDialog.canRecruit(i));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    // syncingInput is cleared only here, when a touch on the count bar ends.
    this.recruitDialog.syncingInput = false;
  }
}
