/*
 * Each time the recruit count field is tapped, moves its cursor to the offset that
 * ScreenAdapter.getTextLength gives for it, replacing where the tap put it.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class RecruitInputClickListener
  implements View.OnClickListener
{
  final RecruitDialog recruitDialog;

  RecruitInputClickListener(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.recruitDialog.countInput.setSelection(ScreenAdapter.getTextLength(this.recruitDialog.countInput));
  }
}
