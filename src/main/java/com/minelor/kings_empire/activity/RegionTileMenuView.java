/*
 * Top bar for a selected region map tile. setTile first clears the previous buttons and title
 * items, then adds one RegionMenuButtonView for each action bit set on the tile and up to four
 * RegionInfoItemView title items chosen by tile type, and finally places both groups according to
 * how many there are. The tile type is turned into a small case number through the cached
 * getTileTypeIndexes table, and both setTile and getTileIcon switch on that number.
 * setButtonEnabled toggles every button; the shared MenuDismissListener calls it with true when a
 * dialog closes.
 */
package com.minelor.kings_empire.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentevo.drawable.DrawableIds;
import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.CreateCityDialog;
import com.minelor.kings_empire.activity.map.MoveCityDialog;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RegionTileMenuView extends RelativeLayout implements MenuOpenListener {
    /**
     * Tile last passed to setTile; getTileIcon reads its mapType, scale and resourceType, so it
     * only works after setTile has assigned this.
     */
    MapTile tile;
    CreateCityDialog building;
    MoveCityDialog mapController;
    Context context;
    /**
     * Calls setButtonEnabled(true) on this view when a dialog it is attached to is dismissed.
     */
    DialogInterface.OnDismissListener dismissListener = new MenuDismissListener(this);
    private RelativeLayout titleFrame;
    private RelativeLayout buttonFrame;
    /**
     * RegionMenuButtonView children of buttonFrame, in the order addMenuButton appended them; the
     * layout code in setTile reads them by index.
     */
    private List menuButtons = new ArrayList();
    /**
     * RegionInfoItemView children of titleFrame, in add order, kept in step with that frame's
     * views.
     */
    private List infoViews = new ArrayList();
    /**
     * Lazily built table from TileType ordinal to case number; a slot left at 0 means the type
     * matches no case in either switch.
     */
    private static int[] tileTypeIndexes;

    /**
     * Builds the table once and caches it in tileTypeIndexes. Each entry is set in its own try
     * block, so a TileType constant that is absent at run time throws NoSuchFieldError only for
     * that slot, which stays 0, while the rest of the table is still filled. For example, Ground
     * gets 1 and Capital gets 8, and any constant not listed here stays 0.
     */
    private static int[] getTileTypeIndexes() {
        int[] indexes = tileTypeIndexes;
        if(indexes != null) return indexes;
        indexes = new int[TileType.values().length];
        
        try {
            indexes[TileType.Army.ordinal()] = 4;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.Brother.ordinal()] = 6;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.Capital.ordinal()] = 8;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.City.ordinal()] = 3;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.Cross.ordinal()] = 7;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            // Ground and Hill (1 and 2) share one branch in both switches, so they get the same
            // icon and the same two title items.
            indexes[TileType.Ground.ordinal()] = 1;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.Hill.ordinal()] = 2;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        try {
            indexes[TileType.Village.ordinal()] = 5;
        } catch(NoSuchFieldError swerror) {
            ;
        }
        
        tileTypeIndexes = indexes;
        return tileTypeIndexes;
    }

    /**
     * Inflates region_topbar_view into this view, scales it, and keeps the title and button frames
     * that setTile fills and empties.
     */
    public RegionTileMenuView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        ViewGroup view = (ViewGroup)layoutInflater.inflate(R.layout.region_topbar_view, this);
        ScreenAdapter.scaleGroup(view);
        this.titleFrame = (RelativeLayout)this.findViewById(R.id.region_map_title_frame);
        this.buttonFrame = (RelativeLayout)this.findViewById(R.id.region_map_btn_frame);
    }

    /**
     * Chooses a DrawableIds field name from the tile's case number, reads that static int field by
     * reflection, and loads the drawable it names. City names add the tile's scale, while village
     * and capital names add resourceType; for example, a city of scale 2 looks up tile_city2. If
     * the case is 0, iconName stays empty, so the lookup throws and the catch returns null; a name
     * with no matching field ends the same way.
     */
    private Drawable getTileIcon() {
        String iconName = "";
        switch(getTileTypeIndexes()[tile.mapType.ordinal()]) {
        case 1:
        case 2: {
            iconName = "region_hill";
            break;
        }
        case 3: {
            iconName = String.format("tile_city%d", Integer.valueOf(tile.scale));
            break;
        }
        case 4: {
            iconName = "tile_rebel_army";
            break;
        }
        case 5: {
            iconName = String.format("tile_village%d", Integer.valueOf(tile.resourceType));
            break;
        }
        case 6: {
            iconName = "tile_rebel_brother";
            break;
        }
        case 7: {
            iconName = "tile_rebel_cross";
            break;
        }
        case 8: {
            iconName = String.format("tile_capital%d", Integer.valueOf(tile.resourceType));
            break;
        }
        }
        // The drawable id is looked up by field name
        try {
            Class clazz = DrawableIds.class;
            Field field = clazz.getField(iconName);
            if(field != null) {
                return context.getResources().getDrawable(field.getInt(null));
            }
        } catch(Exception exception) {
            ;
        }
        return null;
    }

    /**
     * Creates a button view for the identifier, tags it with the identifier's mask, fills its icon
     * and text, and appends it to both menuButtons and buttonFrame, so the list order matches the
     * frame's child order.
     */
    private void addMenuButton(RegionMenuButton menuButton) {
        RegionMenuButtonView regionMenuButtonView = new RegionMenuButtonView(this.context, this);
        regionMenuButtonView.setTag(menuButton.getMask());
        regionMenuButtonView.setIconImageAndText(menuButton);
        this.menuButtons.add(regionMenuButtonView);
        this.buttonFrame.addView(regionMenuButtonView);
    }

    /**
     * Rebuilds the whole bar for mapTile. The old buttons and title items are removed from both
     * their lists and their frames first, so repeated calls do not stack views and the index-based
     * layout below never reads stale entries.
     */
    public final void setTile(final MapTile mapTile) {
        tile = mapTile;
        int action = mapTile.action;
        int size = this.menuButtons.size();
        if(size > 0) {
            this.buttonFrame.removeAllViews();
            this.menuButtons.clear();
        }
        if(this.infoViews.size() > 0) {
            this.titleFrame.removeAllViews();
            this.infoViews.clear();
        }
        Resources resources = this.context.getResources();
        // Each identifier whose mask bit is set in action gets a button, in the fixed order
        // Attack, Occupy, Scout, NewCity, MoveCity, Enter, Dispatch, Transport, Mail, Check; for
        // example, an action with only the Scout and Mail bits yields two buttons, Scout first and
        // then Mail.
        if((RegionMenuButton.HRMapMenuButtonIdentifierAttack.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierAttack);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierOccupy.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierOccupy);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierScout.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierScout);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierNewCity.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierNewCity);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierMoveCity.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierMoveCity);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierEnter.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierEnter);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierDispatch.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierDispatch);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierTransport.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierTransport);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierMail.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierMail);
        }
        if((RegionMenuButton.HRMapMenuButtonIdentifierCheck.getMask() & action) != 0) {
            this.addMenuButton(RegionMenuButton.HRMapMenuButtonIdentifierCheck);
        }
        // Up to four title items. Any left null are skipped when the views are added, and the
        // number created decides the title layout further down.
        RegionInfoItemView regionInfoItemView = null;
        RegionInfoItemView regionInfoItemView2 = null;
        RegionInfoItemView regionInfoItemView3 = null;
        RegionInfoItemView regionInfoItemView4 = null;
        // Cases come from getTileTypeIndexes: 1–2 ground and hill give two items, 3 city gives
        // four, 4/6/7 army, brother and cross give three, 5 village gives four, and 8 capital
        // gives two; a type mapped to 0 gets none.
        switch(getTileTypeIndexes()[mapTile.mapType.ordinal()]) {
        case 1:
        case 2: {
            regionInfoItemView = new RegionInfoItemView(context);
            regionInfoItemView2 = new RegionInfoItemView(this.context);
            regionInfoItemView.setIconAndText(this.getTileIcon(), mapTile.name);
            // Coordinates are shown as "(x,y)"; for example, x 12 and y 7 give "(12,7)".
            regionInfoItemView2.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            break;
        }
        case 3: {
            regionInfoItemView = new RegionInfoItemView(this.context);
            regionInfoItemView2 = new RegionInfoItemView(this.context);
            regionInfoItemView3 = new RegionInfoItemView(this.context);
            regionInfoItemView4 = new RegionInfoItemView(this.context);
            regionInfoItemView.setIconAndText(this.getTileIcon(), mapTile.name);
            regionInfoItemView2.setIconAndText(resources.getDrawable(R.drawable.region_user), mapTile.ownerUserName);
            regionInfoItemView3.setIconAndText(resources.getDrawable(R.drawable.icon_leadership), mapTile.allianceName);
            regionInfoItemView4.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            break;
        }
        case 4:
        case 6:
        case 7: {
            regionInfoItemView = new RegionInfoItemView(this.context);
            regionInfoItemView2 = new RegionInfoItemView(this.context);
            regionInfoItemView3 = new RegionInfoItemView(this.context);
            regionInfoItemView.setIconAndText(this.getTileIcon(), mapTile.name);
            // The level line is the localized level string, a space and the number; for example, a
            // string Lv with level 5 gives "Lv 5".
            regionInfoItemView2.setIconAndText(resources.getDrawable(R.drawable.icon_player), String.format("%s %d", new Object[] { this.context.getResources().getString(R.string.level), Integer.valueOf(mapTile.level)}));
            regionInfoItemView3.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            break;
        }
        case 5: {
            regionInfoItemView = new RegionInfoItemView(this.context);
            regionInfoItemView2 = new RegionInfoItemView(this.context);
            regionInfoItemView3 = new RegionInfoItemView(this.context);
            regionInfoItemView4 = new RegionInfoItemView(this.context);
            regionInfoItemView.setIconAndText(this.getTileIcon(), mapTile.name);
            String owerUserName = "";
            // A null or empty owner name is shown as the unoccupied string, and in that case the
            // third item shows the level instead of the alliance name.
            if(mapTile.ownerUserName == null || mapTile.ownerUserName.equals("")) {
                owerUserName = resources.getString(R.string.region_menu_unoccupy);
            }
            else {
                owerUserName = mapTile.ownerUserName;
            }
            regionInfoItemView2.setIconAndText(resources.getDrawable(R.drawable.region_user), owerUserName);
            if(mapTile.ownerUserName == null || mapTile.ownerUserName.equals("")) {
                regionInfoItemView3.setIconAndText(resources.getDrawable(R.drawable.icon_player), String.format("%s %d", new Object[] { resources.getString(R.string.level), Integer.valueOf(mapTile.level)}));
                regionInfoItemView4.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            }
            else {
                regionInfoItemView3.setIconAndText(resources.getDrawable(R.drawable.icon_leadership), mapTile.allianceName);
                regionInfoItemView4.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            }
            break;
        }
        case 8: {
            regionInfoItemView = new RegionInfoItemView(this.context);
            regionInfoItemView2 = new RegionInfoItemView(this.context);
            // Capitals use the fixed scroll_capital drawable instead of getTileIcon.
            regionInfoItemView.setIconAndText(resources.getDrawable(R.drawable.scroll_capital), mapTile.name);
            regionInfoItemView2.setIconAndText(resources.getDrawable(R.drawable.scroll_search), String.format("(%d,%d)", Integer.valueOf(mapTile.x), Integer.valueOf(mapTile.y)));
            break;
        }
        }
        // Items are added in creation order, so index 0 of infoViews is the tile name item
        // whenever any item exists.
        if(regionInfoItemView != null) {
            this.infoViews.add(regionInfoItemView);
            this.titleFrame.addView(regionInfoItemView);
        }
        if(regionInfoItemView2 != null) {
            this.infoViews.add(regionInfoItemView2);
            this.titleFrame.addView(regionInfoItemView2);
        }
        if(regionInfoItemView3 != null) {
            this.infoViews.add(regionInfoItemView3);
            this.titleFrame.addView(regionInfoItemView3);
        }
        if(regionInfoItemView4 != null) {
            this.infoViews.add(regionInfoItemView4);
            this.titleFrame.addView(regionInfoItemView4);
        }
        // Buttons are placed by count: a single one gets horizontal-center gravity, two sit at the
        // left and right edges with a scaled margin of 20, and three add a horizontally centered
        // middle one. With none or more than three buttons, no positions are set here.
        size = this.menuButtons.size();
        if(size == 1) {
            RegionMenuButtonView regionMenuButtonView = (RegionMenuButtonView)this.menuButtons.get(0);
            regionMenuButtonView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        else if(size == 2) {
            RegionMenuButtonView button1 = (RegionMenuButtonView)this.menuButtons.get(0);
            RegionMenuButtonView button2 = (RegionMenuButtonView)this.menuButtons.get(1);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)button1.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)button2.getLayoutParams();
            // Margins scale with the screen; for example, if getScaleX() returns 1.5, (int)(1.5 *
            // 20.0) gives 30 pixels, with any fraction truncated.
            params1.leftMargin = (int)(ScreenAdapter.getScaleX() * 20.0);
            // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, so rightMargin is measured from the
            // right edge.
            params2.addRule(11);
            params2.rightMargin = (int)(ScreenAdapter.getScaleX() * 20.0);
            button1.setLayoutParams(params1);
            button2.setLayoutParams(params2);
        }
        else if(size == 3) {
            RegionMenuButtonView button1 = (RegionMenuButtonView)this.menuButtons.get(0);
            RegionMenuButtonView button2 = (RegionMenuButtonView)this.menuButtons.get(1);
            RegionMenuButtonView button3 = (RegionMenuButtonView)this.menuButtons.get(2);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)button1.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)button2.getLayoutParams();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)button3.getLayoutParams();
            params1.leftMargin = (int)(ScreenAdapter.getScaleX() * 20.0);
            // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, which centers the middle button.
            params2.addRule(14);
            params3.addRule(11);
            params3.rightMargin = (int)(ScreenAdapter.getScaleX() * 20.0);
            button1.setLayoutParams(params1);
            button2.setLayoutParams(params2);
            button3.setLayoutParams(params3);
        }
        // Title items follow the same edge pattern as the buttons, but with a scaled margin of 100
        // for two items and 15 for three.
        if(this.infoViews.size() == 2) {
            RegionInfoItemView view2 = (RegionInfoItemView)this.infoViews.get(0);
            RegionInfoItemView view3 = (RegionInfoItemView)this.infoViews.get(1);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)view2.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)view3.getLayoutParams();
            params1.leftMargin = (int)(ScreenAdapter.getScaleX() * 100.0);
            params2.addRule(11);
            params2.rightMargin = (int)(ScreenAdapter.getScaleX() * 100.0);
            view2.setLayoutParams(params1);
            view3.setLayoutParams(params2);
        }
        else if(this.infoViews.size() == 3) {
            RegionInfoItemView view2 = (RegionInfoItemView)this.infoViews.get(0);
            RegionInfoItemView view3 = (RegionInfoItemView)this.infoViews.get(1);
            RegionInfoItemView view4 = (RegionInfoItemView)this.infoViews.get(2);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)view2.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)view3.getLayoutParams();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)view4.getLayoutParams();
            params1.leftMargin = (int)(ScreenAdapter.getScaleX() * 15.0);
            params2.addRule(14);
            params3.addRule(11);
            params3.rightMargin = (int)(ScreenAdapter.getScaleX() * 15.0);
            ViewGroup.LayoutParams subParams1 = view2.text.getLayoutParams();
            ViewGroup.LayoutParams subParams2 = view3.text.getLayoutParams();
            ViewGroup.LayoutParams subParams3 = view4.text.getLayoutParams();
            // With three items, each text view is fixed at 120 scaled units wide, giving all three
            // the same width.
            subParams1.width = (int)(ScreenAdapter.getScaleX() * 120.0);
            subParams2.width = (int)(ScreenAdapter.getScaleX() * 120.0);
            subParams3.width = (int)(ScreenAdapter.getScaleX() * 120.0);
            view2.text.setLayoutParams(subParams1);
            view3.text.setLayoutParams(subParams2);
            view4.text.setLayoutParams(subParams3);
            view2.setLayoutParams(params1);
            view3.setLayoutParams(params2);
            view4.setLayoutParams(params3);
        }
        else if(this.infoViews.size() == 4) {
            // Four items form two pairs: items 0 and 1 are measured from the left edge at 10 and
            // 125, and items 2 and 3 from the right edge at 125 and 10, so item 3 is the outermost
            // on the right.
            RegionInfoItemView view2 = (RegionInfoItemView)this.infoViews.get(0);
            RegionInfoItemView view3 = (RegionInfoItemView)this.infoViews.get(1);
            RegionInfoItemView view4 = (RegionInfoItemView)this.infoViews.get(2);
            RegionInfoItemView view5 = (RegionInfoItemView)this.infoViews.get(3);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)view2.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)view3.getLayoutParams();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)view4.getLayoutParams();
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)view5.getLayoutParams();
            params1.leftMargin = (int)(ScreenAdapter.getScaleX() * 10.0);
            params2.leftMargin = (int)(ScreenAdapter.getScaleX() * 125.0);
            params4.addRule(11);
            params4.rightMargin = (int)(ScreenAdapter.getScaleX() * 10.0);
            params3.addRule(11);
            params3.rightMargin = (int)(ScreenAdapter.getScaleX() * 125.0);
            view2.setLayoutParams(params1);
            view3.setLayoutParams(params2);
            view4.setLayoutParams(params3);
            view5.setLayoutParams(params4);
        }
    }

    /**
     * Sets the enabled state on every button currently in menuButtons; buttons already removed by
     * a later setTile are not affected.
     */
    public final void setButtonEnabled(boolean enabled) {
        Iterator iter = this.menuButtons.iterator();
        while(iter.hasNext()) {
            RegionMenuButtonView button = (RegionMenuButtonView)iter.next();
            button.setEnabled(enabled);
        }
    }

	/**
	 * The city switch has loaded the city, so the main screen shows it. MainGameActivity.getInstance() must be set.
	 */
	@Override
	public final void onCityLoaded() {
		MainGameActivity.getInstance().showCityView();
	}

	@Override
	public final void onCityLoadFailed() {
		
	}
}
