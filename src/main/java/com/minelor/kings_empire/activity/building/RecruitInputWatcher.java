/*
 * Keeps the count seek bar, recruit button and duration in step with what the user types into the
 * recruit count field, and caps a typed count at the displayed recruitable maximum.
 */
package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;

import com.minelor.kings_empire.utils.AppUtils;

final class RecruitInputWatcher
  implements TextWatcher
{
  final RecruitDialog recruitDialog;

  RecruitInputWatcher(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // onTextChanged runs before this, so userTyping stays true while the updates made there run.
    this.recruitDialog.userTyping = false;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Changes written by RecruitSeekListener are skipped; for typed changes, userTyping keeps the
    // count bar move below from being written back into the field.
    if (!this.recruitDialog.syncingInput)
    {
      this.recruitDialog.userTyping = true;
      String str = paramCharSequence.toString();
      if ((str != null) && (!str.equals("")) && (!str.equals(" ")))
      {
        Double localDouble = Double.valueOf(str);
        // The bar position is count over recruitable: 10 of 40 on a bar with max 100 gives 25.
        double d1 = localDouble.doubleValue() / Double.valueOf(this.recruitDialog.recruitableText.getText().toString()).doubleValue();
        this.recruitDialog.countSeekBar.setProgress((int)(d1 * this.recruitDialog.countSeekBar.getMax()));
        this.recruitDialog.recruitButton.setEnabled(this.recruitDialog.canRecruit(localDouble.intValue()));
        this.recruitDialog.durationText.setText(AppUtils.formatClock((int)(localDouble.doubleValue() * this.recruitDialog.troop.getConsume().getDuration() * this.recruitDialog.timePercent / 100.0D), true));
        if (localDouble.doubleValue() > Double.valueOf(this.recruitDialog.recruitableText.getText().toString()).doubleValue())
        {
          // Setting the capped text runs this watcher again, which updates the bar, button and
          // duration for the capped value.
          this.recruitDialog.countInput.setText(this.recruitDialog.recruitableText.getText().toString());
          double d2 = Double.valueOf(this.recruitDialog.recruitableText.getText().toString()).doubleValue();
        }
      }
      else
      {
        // Blank input counts as zero recruits.
        this.recruitDialog.countSeekBar.setProgress(0);
        this.recruitDialog.recruitButton.setEnabled(false);
        this.recruitDialog.durationText.setText(AppUtils.formatClock(0, true));
      }
    }
  }
}
