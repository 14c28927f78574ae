/*
 * Shows a research skill: its title, duration, a resource grid built from its consume, and either
 * its level and effect or its description. The icon is a bundled drawable for the repair_wall key.
 * For any other key it is fetched from the skill's image URL by ImageDownloader, with the dialog
 * as the DownloadListener. The download callback stores the image on the skill and posts it to
 * ResearchHandler, which sets it on skillIcon. The caller's listener is wired to the research
 * button.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ResearchDialog extends Dialog
  implements DownloadListener
{
  /**
   * Handler's no-argument constructor binds it to the looper of the thread that builds the dialog,
   * so building the dialog on the UI thread makes the icon update run there.
   */
  private Handler handler = new ResearchHandler(this);
  private Context context;
  ImageView skillIcon;
  private GridView consumeGrid;
  /**
   * Chosen by the caller: when true, the description is shown instead of the level and effect
   * rows.
   */
  private boolean showDescription;
  private Skill research;
  private TextView timeNameText;
  private TextView durationText;
  private TextView titleText;
  private TextView requiredNameText;
  private TextView levelNameText;
  private TextView levelValueText;
  private TextView functionValueText;
  private TextView descriptionText;
  private Button researchButton;
  private Button closeButton;
  private View.OnClickListener confirmListener;

  public ResearchDialog(Context paramContext, Skill paramSkill, View.OnClickListener paramOnClickListener, boolean paramBoolean)
  {
    super(paramContext, R.style.alert_dialog);
    this.context = paramContext;
    this.research = paramSkill;
    this.showDescription = paramBoolean;
    this.confirmListener = paramOnClickListener;
    getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
    setContentView(R.layout.dialog_research);
    ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout_dialog_research));
    this.descriptionText = ((TextView)findViewById(R.id.skilldescTV));
    // Lets a long description scroll inside its TextView.
    this.descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
    this.skillIcon = ((ImageView)findViewById(R.id.bless_icon_imgview));
    this.consumeGrid = ((GridView)findViewById(R.id.research_consum_gv));
    this.researchButton = ((Button)findViewById(R.id.research_btn));
    this.closeButton = ((Button)findViewById(R.id.close_btn));
    this.titleText = ((TextView)findViewById(R.id.research_title_tview));
    this.levelNameText = ((TextView)findViewById(R.id.level__name_tview));
    this.levelValueText = ((TextView)findViewById(R.id.level_value_tview));
    this.functionValueText = ((TextView)findViewById(R.id.function_value_tview));
    this.requiredNameText = ((TextView)findViewById(R.id.required_name_tview));
    this.timeNameText = ((TextView)findViewById(R.id.time_name_tview));
    this.durationText = ((TextView)findViewById(R.id.duration_tview));
    Typeface localTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    this.titleText.setTypeface(localTypeface);
    this.levelNameText.setTypeface(localTypeface);
    this.levelValueText.setTypeface(localTypeface);
    this.functionValueText.setTypeface(localTypeface);
    this.requiredNameText.setTypeface(localTypeface);
    this.timeNameText.setTypeface(localTypeface);
    this.durationText.setTypeface(localTypeface);
    this.researchButton.setTypeface(localTypeface);
    this.closeButton.setTypeface(localTypeface);
    this.descriptionText.setTypeface(localTypeface);
    this.researchButton.setOnClickListener(this.confirmListener);
    this.closeButton.setOnClickListener(new ResearchCloseListener(this));
    this.titleText.setText(this.research.cityName);
    this.durationText.setText(AppUtils.formatClock(this.research.consume.getDuration(), true));
    this.consumeGrid.setAdapter(new ResourceAdapter(this.context, this.research.consume));
    // repair_wall uses a bundled drawable and starts no download.
    if (this.research.key.equals("repair_wall"))
      this.skillIcon.setImageResource(R.drawable.skill_repair_wall);
    else
      new ImageDownloader(this.research.imageUrl, this).download();
    if (this.showDescription)
    {
      // The hidden rows are GONE, so they free their space for the description.
      this.levelNameText.setVisibility(View.GONE);
      this.levelValueText.setVisibility(View.GONE);
      this.functionValueText.setVisibility(View.GONE);
      this.descriptionText.setVisibility(View.VISIBLE);
      this.descriptionText.setText(this.research.description);
    }
    else
    {
      this.levelValueText.setText(String.valueOf(this.research.level));
      this.functionValueText.setText(this.research.effective);
    }
  }

  /**
   * Lets the caller relabel the research button after construction.
   */
  public final void setButtonText(String paramString)
  {
    this.researchButton.setText(paramString);
  }

  // Called from the download thread; the icon is set on the UI thread through the handler
  @Override
  public final void didFinishedDownImage(String paramString, Drawable paramDrawable)
  {
    // Images for other URLs are ignored, so a callback for a different request cannot replace this
    // icon.
    if (paramString.equals(this.research.imageUrl))
    {
      this.research.icon = paramDrawable;
      Message localMessage = new Message();
      localMessage.obj = paramDrawable;
      // what = 1 is the only code ResearchHandler acts on.
      localMessage.what = 1;
      this.handler.sendMessage(localMessage);
    }
  }

  /**
   * A failed download is ignored, and the icon keeps what it showed before.
   */
  @Override
  public final void didFailedDownImage(int paramInt)
  {
  }
}
