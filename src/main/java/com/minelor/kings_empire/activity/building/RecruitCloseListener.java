/*
 * Dismisses the RecruitDialog it holds when the close button that dialog attaches it to is
 * clicked.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class RecruitCloseListener
  implements View.OnClickListener
{
  final RecruitDialog recruitDialog;

  RecruitCloseListener(RecruitDialog paramRecruitDialog)
  {
    this.recruitDialog = paramRecruitDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.recruitDialog.dismiss();
  }
}
