/*
 * Shows a country's craftsman skills as one-line grids, one per skill group, and opens a detail
 * dialog for a chosen skill. onCreate shows the spinner and queues a "country_skills" request for
 * the intent's country id, with this activity as the listener. onResult then hides the spinner and
 * passes the list of groups to showCraftsmen. Each group's grid gets its own SkillGridAdapter,
 * stored in adapters at the same index as its group in groups. When the screen is left,
 * releaseResources relies on that pairing to clear every cached item view and then drops the
 * references.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListRequestListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class CraftesmanActivity extends BaseActivity implements
        OnClickListener, ListRequestListener {
    private Button backButton;
    private Button helpButton;
    private LoadingView loadingView;
    LinearLayout container;
    private GridView gridView;
    private SkillGridAdapter adapter;
    private int countryId;
    private TextView flavorText;
    /**
     * Each element is an ArrayList of Item for one group, in the order the rows are shown.
     */
    ArrayList             groups;
    private ArrayList<SkillGridAdapter> adapters;

    // Opens the detail dialog for the skill at the given group and position.
    static void showSkillDialog(CraftesmanActivity activity, ArrayList groups, int groupIndex, int itemIndex) {
        // Each entry of groups is itself an ArrayList of Item, so groupIndex picks the group and
        // itemIndex the skill within it; the bundle keys are the names CraftsmanMakeDetailDialog is built
        // from.
        Item item = (Item) ((ArrayList) groups.get(groupIndex)).get(itemIndex);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", item.imageUrl);
        bundle.putString("title", item.title);
        bundle.putString("desc", item.desc);
        bundle.putInt("capitalSkillId", item.id);
        bundle.putInt("item_type", item.itemType);
        bundle.putSerializable("mixconsume", item.consume);
        bundle.putBoolean("isCanmix", item.canMix);
        bundle.putSerializable("constConsume", item.processCost);
        CraftsmanMakeDetailDialog dialog = new CraftsmanMakeDetailDialog(activity, bundle);
        dialog.setOnDismissListener(new CraftsmanDismissListener(activity, dialog));
        dialog.show();
    }

    /**
     * The inner loop takes adapter i together with group i and reads one cached view per item of
     * that group. It therefore assumes each adapter's viewCache holds an entry for every item;
     * showCraftsmen fills adapters and groups side by side, which keeps the indices matched. The
     * null checks make a second call, or a call before any result arrived, skip the clearing step
     * and only null the fields.
     */
    private void releaseResources() {
        if (adapters != null && adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                if (groups != null && groups.size() > 0) {
                    for (int j = 0; j < ((ArrayList) groups.get(i)).size(); j++) {
                        SkillGridItemView itemView = (SkillGridItemView) ((SkillGridAdapter) adapters
                                .get(i)).viewCache.get(j);
                        itemView.clearSkill();
                    }
                }
            }
        }

        gridView = null;
        groups = null;
        adapter = null;
        adapters = null;
        System.gc();
    }

    /**
     * Builds one inflated row per group and appends it to container. The row's label is the
     * category of the group's first item, so each group needs at least one item. The column count
     * equals the group size, so a group of 4 skills becomes a single line of 4 cells. The gridView
     * and adapter fields are overwritten on each pass, so afterwards they refer only to the last
     * group; adapters holds the full set.
     */
    final void showCraftsmen(ArrayList groups) {
        adapters = new ArrayList<SkillGridAdapter>();
        this.groups = groups;
        for (int i = 0; i < groups.size(); i++) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            ViewGroup singleGroup = (ViewGroup) mInflater.inflate(
                    R.layout.craftsman_listview_item, null);
            ScreenAdapter.scaleGroup(singleGroup);
            flavorText = (TextView) singleGroup.findViewById(R.id.text_flavor);
            Typeface mTypeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
            flavorText.setTypeface(mTypeFace);
            flavorText.setText(((Item) ((ArrayList) groups.get(i)).get(0)).category);
            gridView = (GridView) singleGroup.findViewById(R.id.grid_view);
            gridView.setNumColumns(((ArrayList) groups.get(i)).size());
            gridView.setSelector(android.R.color.transparent);
            adapter = new SkillGridAdapter(this);
            adapter.setItems((ArrayList) groups.get(i));
            gridView.setAdapter(adapter);
            // The listener receives the whole group list plus this row's index, so a click can
            // resolve both the group and the position inside it.
            gridView.setOnItemClickListener(new CraftsmanItemClickListener(this, groups, i));
            container.addView(singleGroup);
            adapters.add(adapter);
        }
    }

    @Override
	public final void onRequest() {
        loadingView.hide();
    }
    
    @Override
	public final void onResult(ArrayList skills) {
        loadingView.hide();
        showCraftsmen(skills);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the cached item views are cleared.
        super.onBackPressed();
        releaseResources();
    }

    Handler handler = new CraftsmanHandler( this );

    @Override
    public void onClick(View view) {
        // Back leaves with the push-up transition and frees the grids as the system back key does;
        // help opens GameHelpActivity with "craftsman" as the bottom_string extra.
        switch (view.getId()) {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithPushUp(this);
                releaseResources();
                break;
            case R.id.common_view_help_btn:
                Intent data = new Intent();
                data.putExtra("bottom_string", "craftsman");
                data.setClass(this, GameHelpActivity.class);
                startActivity(data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_craftsman_activity);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(rootView);
        backButton = (Button) findViewById(R.id.common_view_back_btn);
        helpButton = (Button) findViewById(R.id.common_view_help_btn);
        loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
        container = (LinearLayout) findViewById(R.id.viewgroup);

        TextView titleTextView = (TextView) findViewById(R.id.common_view_tile_textview);
        View contentImg = findViewById(R.id.contentBannerImg);
        contentImg.setVisibility(View.GONE);
        titleTextView.setText(R.string.craftsman);
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // A missing extra falls back to country id 1.
        countryId = getIntent().getIntExtra("countryid", 1);

        // The spinner stays up until onResult or onRequest hides it.
        loadingView.show();
        ActionQueue.getInstance().add("country_skills", countryId, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
