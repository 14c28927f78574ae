/*
 * Builds the soldier recruitment dialog and holds the state its listener classes share. The
 * troop's consume amounts are the fixed base. cost is a separate SoldierInfo whose consume starts
 * equal to them and is rescaled by ConsumeSeekListener, and maxRecruitable divides the current
 * city's stock by it. The count field, count seek bar and consume seek bar update each other
 * through package-private fields, and three flags keep a programmatic change from being handled as
 * user input. The caller's confirm listener reads the result through getRecruitCount and
 * getConsumeRatio.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RecruitDialog extends Dialog
{
  Context context;
  TextView durationText;
  EditText countInput;
  /**
   * Set by RecruitInputWatcher while it handles an edit, so the count bar move it makes is not
   * echoed back into the field by RecruitSeekListener.
   */
  boolean userTyping;
  private View.OnClickListener confirmListener;
  GridView consumeGrid;
  Button recruitButton;
  private Button closeButton;
  SeekBar countSeekBar;
  private SeekBar consumeSeekBar;
  private ImageView soldierIcon;
  private TextView soldierRequiredText;
  private TextView recruitText;
  TextView recruitableText;
  TextView timeText;
  private TextView titleText;
  TextView requiredText;
  /**
   * True while the consume bar is moving; RecruitSeekListener ignores count bar changes then,
   * because those come from ConsumeSeekListener.
   */
  boolean consumeTracking;
  SoldierInfo troop;
  int woodAmount;
  int ironAmount;
  int stoneAmount;
  int foodAmount;
  /**
   * The troop's consume scaled by the consume percentage; the unscaled amounts stay in the four
   * int fields above and in troop.
   */
  SoldierInfo cost;
  int consumePercent = 0;
  /**
   * True while RecruitSeekListener writes the count field, so RecruitInputWatcher skips that text
   * change; it is cleared when a touch on the count bar ends.
   */
  boolean syncingInput;
  int timePercent = 0;

  public RecruitDialog(Context paramContext, SoldierInfo paramSoldierInfo, View.OnClickListener paramOnClickListener)
  {
    super(paramContext, R.style.alert_dialog);
    this.context = paramContext;
    this.troop = paramSoldierInfo;
    this.confirmListener = paramOnClickListener;
    this.woodAmount = paramSoldierInfo.getConsume().getWood();
    this.ironAmount = paramSoldierInfo.getConsume().getIron();
    this.stoneAmount = paramSoldierInfo.getConsume().getStone();
    this.foodAmount = paramSoldierInfo.getConsume().getFood();
    // A new BuildingInfo is filled with the base amounts, so rescaling cost leaves the troop's own
    // consume untouched.
    this.cost = new SoldierInfo();
    BuildingInfo localBuildingInfo = new BuildingInfo();
    localBuildingInfo.setWood(this.woodAmount);
    localBuildingInfo.setIron(this.ironAmount);
    localBuildingInfo.setStone(this.stoneAmount);
    localBuildingInfo.setFood(this.foodAmount);
    this.cost.setConsume(localBuildingInfo);
    getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
    setContentView(R.layout.dialog_recruit_barracks);
    ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout_dialog_recruit));
    this.recruitButton = ((Button)findViewById(R.id.rectuit_btn));
    this.closeButton = ((Button)findViewById(R.id.close_btn));
    this.soldierIcon = ((ImageView)findViewById(R.id.soldier_icon_imgview));
    this.soldierRequiredText = ((TextView)findViewById(R.id.soldier_required_tview));
    this.durationText = ((TextView)findViewById(R.id.recruit_duration_tview));
    this.recruitText = ((TextView)findViewById(R.id.recruit_tview));
    this.recruitableText = ((TextView)findViewById(R.id.recruitable_tview));
    this.timeText = ((TextView)findViewById(R.id.time_tview));
    this.requiredText = ((TextView)findViewById(R.id.reqaired_tview));
    this.titleText = ((TextView)findViewById(R.id.soldier_title_textview));
    this.countInput = ((EditText)findViewById(R.id.recruit_edit_view));
    this.countSeekBar = ((SeekBar)findViewById(R.id.recruit_seek_bar_1));
    this.consumeSeekBar = ((SeekBar)findViewById(R.id.recruit_seek_bar_2));
    this.consumeGrid = ((GridView)findViewById(R.id.soldier_consum_gv));
    this.consumeGrid.setAdapter(new ResourceAdapter(this.context, this.troop.getConsume()));
    this.countInput.setOnClickListener(new RecruitInputClickListener(this));
    Typeface localTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    this.recruitButton.setTypeface(localTypeface);
    this.closeButton.setTypeface(localTypeface);
    this.titleText.setTypeface(localTypeface);
    this.soldierRequiredText.setTypeface(localTypeface);
    this.durationText.setTypeface(localTypeface);
    this.recruitText.setTypeface(localTypeface);
    this.recruitableText.setTypeface(localTypeface);
    this.timeText.setTypeface(localTypeface);
    this.requiredText.setTypeface(localTypeface);
    this.countInput.setTypeface(localTypeface);
    // canRecruit(0) is always false, so the button starts disabled until a nonzero count is set.
    this.recruitButton.setEnabled(canRecruit(0));
    this.titleText.setText(paramSoldierInfo.cityName);
    this.recruitableText.setText(String.valueOf(maxRecruitable(this.troop)));
    this.soldierIcon.setImageDrawable(this.troop.getIcon());
    // The starting percentages come from the consume bar's position as inflated from the layout;
    // see computeConsumeRatio.
    this.consumePercent = ((int)(100.0F * computeConsumeRatio()));
    this.timePercent = (10000 / this.consumePercent);
    this.timeText.setText(this.context.getResources().getString(R.string.recruit_time) + " x " + String.valueOf(this.timePercent) + "%");
    this.requiredText.setText(this.context.getResources().getString(R.string.res_consum) + " x " + String.valueOf(this.consumePercent) + "%");
    this.countInput.setOnFocusChangeListener(new RecruitInputFocusListener(this));
    this.countInput.addTextChangedListener(new RecruitInputWatcher(this));
    this.countSeekBar.setOnSeekBarChangeListener(new RecruitSeekListener(this));
    this.consumeSeekBar.setOnSeekBarChangeListener(new ConsumeSeekListener(this));
    this.recruitButton.setOnClickListener(this.confirmListener);
    this.closeButton.setOnClickListener(new RecruitCloseListener(this));
  }

  /**
   * True only for a nonzero count no larger than what the stock pays for at the current scaled
   * cost; with a maximum of 5, counts 1 to 5 pass and 0 or 6 do not.
   */
  final boolean canRecruit(int paramInt)
  {
    boolean bool1 = paramInt != 0;
    long l = maxRecruitable(this.cost);
    boolean bool2 = false;
    if (l >= paramInt)
      bool2 = true;
    if ((bool1) && (bool2))
      return true;
    return false;
  }

  // How many soldiers the city's stock can pay for, limited by the scarcest needed resource
  static long maxRecruitable(SoldierInfo paramSoldierInfo)
  {
    HashMap localHashMap = new HashMap();
    long l1 = paramSoldierInfo.getConsume().getFood();
    long l2 = paramSoldierInfo.getConsume().getWood();
    long l3 = paramSoldierInfo.getConsume().getStone();
    long l4 = paramSoldierInfo.getConsume().getIron();
    // Resources the soldier does not need are left out, so they cannot limit the result; if none
    // are needed the loop never runs and Long.MAX_VALUE is returned.
    if (l1 != 0L)
      localHashMap.put("food", Long.valueOf(l1));
    if (l2 != 0L)
      localHashMap.put("wood", Long.valueOf(l2));
    if (l3 != 0L)
      localHashMap.put("stone", Long.valueOf(l3));
    if (l4 != 0L)
      localHashMap.put("iron", Long.valueOf(l4));
    long l5 = 9223372036854775807L;
    Iterator localIterator = localHashMap.entrySet().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return l5;
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      long l6 = ((Long)localEntry.getValue()).longValue();
      String str = (String)localEntry.getKey();
      ResourceStock localResourceStock = SessionState.getInstance().currentCity.resources.getStockByName(str);
      // Integer division rounds each quotient down: food 10 per soldier with 95 in stock gives 9,
      // wood 20 with 100 gives 5, so the result is 5.
      if (l5 > localResourceStock.count / l6)
        l5 = localResourceStock.count / l6;
    }
  }

  // Maps the consume seek bar position to a cost ratio: the lower half runs from the minimum up to 100%, the upper half above 100%
  final float computeConsumeRatio()
  {
    // Minimum and maximum multipliers as whole percentages, e.g. 0.5 and 2.0 become 50 and 200.
    int i = (int)(100.0F * this.troop.getConsume().getMinimum());
    int j = (int)(100.0F * this.troop.getConsume().getMaximum());
    // k is the span from the minimum up to 100 percent; m is the span above 100 divided by 10,
    // matching the factor of 10 applied to each upper-half step.
    int k = 100 - i;
    int m = (j - 100) / 10;
    int n;
    // n is the ratio of the larger span to the smaller, with a zero divisor taken as 1; the half
    // with the larger span moves n times faster per step than the other. With 50 and 200, k = 50,
    // m = 10 and n = 5.
    if (k > m)
      n = k / (m == 0 ? 1 : m);
    else
      n = m / (k == 0 ? 1 : k);
    int i2;
    // For a bar with max 20 and the numbers above: progress 0 gives 50, progress 10 gives 5 * 10 +
    // 50 = 100, and progress 20 gives (20 - 10) * 10 + 100 = 200, so the ratio runs 0.5, 1.0, 2.0.
    if (this.consumeSeekBar.getProgress() > this.consumeSeekBar.getMax() / 2)
    {
      i2 = (int)((k > m ? 1.0F : n) * ((1.0F * this.consumeSeekBar.getProgress() - this.consumeSeekBar.getMax() / 2.0F) * 10.0F) + 100.0F);
    }
    else
    {
      float f2 = i;
      i2 = (int)((float)(k <= m ? 1 : n) * this.consumeSeekBar.getProgress() + f2);
    }
    return i2 / 100.0F;
  }

  /**
   * Returns the percentage last stored by the constructor or ConsumeSeekListener, not a fresh
   * reading of the bar.
   */
  public final float getConsumeRatio()
  {
    return this.consumePercent / 100.0F;
  }

  /**
   * Integer.valueOf throws NumberFormatException when the field is blank or holds anything but a
   * whole number.
   */
  public final int getRecruitCount()
  {
    return Integer.valueOf(this.countInput.getText().toString()).intValue();
  }
}
