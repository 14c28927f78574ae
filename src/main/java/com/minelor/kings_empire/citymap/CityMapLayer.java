/*
 * Builds a scrollable, pinch-zoomable city map as a single cocos2d layer and routes taps on its
 * buildings and hint bubbles to game activities. The constructor lays twelve background tiles
 * under mapNode and adds an overlay holding one BuildingWidget per building of the session's
 * current city. It then places the four hint bubbles through the update*Icon methods. Touch begin
 * (a) records the gesture's start state. Touch move (b) either pinch-zooms through setZoom or
 * drags within the minMapX..maxMapY limits while recording scrollVelocity. Touch end (c) either
 * starts deaccelerateScrolling after a drag or hit-tests widgets and calls openBuilding. City
 * events post runnables that refresh the icons. The overridden c() registers those events and adds
 * ambient animation nodes, and cleanup releases everything and clears the static instance.
 */
package com.minelor.kings_empire.citymap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.building.BuildingCommonActivity;
import com.minelor.kings_empire.activity.building.BuildingbuildActivity;
import com.minelor.kings_empire.activity.building.church.BuildingChurchActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyActivity;
import com.minelor.kings_empire.activity.building.market.BuildingMarketActivity;
import com.minelor.kings_empire.activity.building.wall.BuildingWallActivity;
import com.minelor.kings_empire.activity.building.wishing.WishingActivity;
import com.minelor.kings_empire.activity.gift.GiftActivity;
import com.minelor.kings_empire.activity.news.NewsActivity;
import com.minelor.kings_empire.activity.novicetask.MainNoviceTaskActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.c.building.BuildingInfo;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.widget.BuildingWidget;
import com.minelor.kings_empire.utils.widget.FrameAnimationNode;

import java.util.List;

import org.cocos2d.e.n;

public final class CityMapLayer extends org.cocos2d.d.a implements HintListener, com.minelor.kings_empire.utils.events.EventListener
{

    /**
     * Bubble constructed with argument 1. It is created by updateGiftIcon while the current city's
     * noviceStep is positive, and it stays null while hidden or after cleanup.
     */
    private com.minelor.kings_empire.citymap.HintBubble   giftIcon;

    private int                   mapWidth;
    private int                   baseSpacingX;
    /**
     * Only baseSpacingY, baseSpacingZ and iconSpacing are read, by the icon methods. For example,
     * news sits at (420 - 10, 500 - 120) = (410, 380), task at (405, 260) and revive at (410,
     * 140).
     */
    private int                   baseSpacingY;
    private int                   baseSpacingZ;
    private int                   iconSpacing;
    /**
     * Parent of mapBackground, the overlay and the animation nodes; drag, zoom, deceleration and
     * the guide arrow all read or write this node's q()/c() value.
     */
    private org.cocos2d.e.j                   mapNode;

    private org.cocos2d.e.j                   mapBackground;
    private org.cocos2d.e.j                   overlayLayer;

    /**
     * Cleared by a single-pointer touch end or by d(). deaccelerateScrolling keeps running only
     * while this is false.
     */
    private boolean               touching         = false;
    /**
     * Set once the finger has moved more than 10 pixels from touchStartPos, and then kept until
     * the next touch begin; while set, a touch end is not treated as a tap.
     */
    private boolean               dragging;
    /**
     * Set by the first two-pointer move and reset only at touch begin, so a pinch blocks both
     * dragging and tapping for the rest of that gesture.
     */
    private boolean               twoFingerActive;

    /**
     * Zero means no pinch is in progress, in which case setZoom zooms about the screen centre
     * instead of pinchCenter.
     */
    private float                 pinchDistance;
    private org.cocos2d.i.c                pinchCenter;
    /**
     * Carried from the last drag move into deaccelerateScrolling, which keeps applying it to
     * mapNode.L until it dies away.
     */
    private org.cocos2d.i.c                scrollVelocity;
    private org.cocos2d.i.c                touchStartPos;


    /**
     * Map value captured at touch begin; each drag move derives the new position from this plus
     * the total finger displacement, so no drift accumulates across moves.
     */
    private org.cocos2d.i.c                dragStartMapPos;
    /**
     * Limits kept by updateScrollBounds: each maximum is 0 and each minimum is the screenSize
     * component minus the scaled map extent. For example, 480 - 1024 = -544 when the scaled extent
     * is 1024.
     */
    private float                 minMapX;
    private float                 maxMapX;
    private float                 minMapY;
    private float                 maxMapY;
    private float                 minZoom;
    private float                 maxZoom;
    /**
     * Looser limits used only by deaccelerateScrolling, reaching 30% of each screenSize component
     * past the map limits; they are computed once in the constructor, and setZoom does not
     * recompute them.
     */
    private org.cocos2d.i.c                maxScrollBound;
    private org.cocos2d.i.c                minScrollBound;

    /**
     * Holder created by getOrCreateInstance and set to null by cleanup; getInstance reaches the
     * layer through it.
     */
    private static org.cocos2d.d.b instance;

    /**
     * Created in c() only outside debug mode and only while null; cleanup releases each one and
     * sets it back to null, so a later c() creates a new set.
     */
    FrameAnimationNode           judianSprite     = null;
    FrameAnimationNode            niaoSpriteB      = null;
    FrameAnimationNode            niaoSpriteA      = null;
    FrameAnimationNode            eagleSpriteA     = null;
    FrameAnimationNode            eagleSpriteB     = null;
    FrameAnimationNode            fishSprite       = null;
    FrameAnimationNode            fishShadowSprite = null;


    /**
     * Cleared when a building or hint activity is opened; while false, touches and hint selections
     * are ignored until enableInput is called.
     */
    private boolean               inputEnabled     = true;
    private org.cocos2d.i.e            screenSize;
    /**
     * City this layer has bound its widgets to; showGuideArrow reads its noviceStep.
     */
    private CityInfo cityData;
    private com.minelor.kings_empire.citymap.HintBubble   reviveIcon;

    private com.minelor.kings_empire.citymap.HintBubble   taskIcon;

    private com.minelor.kings_empire.citymap.HintBubble   newsIcon;

    /**
     * An instance field starting false, so the tile block below runs on every construction.
     */
    private boolean               mapLoaded        = false;

    /**
     * Runs all map setup on the constructing thread, including a one-second sleep, so
     * getOrCreateInstance blocks for at least that long on first use.
     */
    private CityMapLayer()
    {
        org.cocos2d.e.c.f().a_3 = true;
        // Posted to the current activity's UI thread through runOnUiThread rather than run here.
        RefreshStatusRunnable constructUiRunnable = new RefreshStatusRunnable(this);
        AppUtils.currentActivity.runOnUiThread(constructUiRunnable);

        mapWidth = 800;
        baseSpacingX = 75;
        baseSpacingY = 420;
        baseSpacingZ = 500;
        iconSpacing = 120;

        screenSize = org.cocos2d.i.e.a(480f, 660f);

        b(0, 0);
        c(0f, 85f);
        a(org.cocos2d.i.e.a(480f, 660f));

        // Debug mode reads the same tile names from lower_city_rsc instead of city_rsc, and also
        // passes 1.25f to a() on every tile.
        if (AppInfo.debugMode)
        {
            n.a().a("lower_city_rsc/city_map_07.jpg", "city_map_07.jpg");
            n.a().a("lower_city_rsc/city_map_08.jpg", "city_map_08.jpg");
        }
        else
        {
            n.a().a("city_rsc/city_map_07.jpg", "city_map_07.jpg");
            n.a().a("city_rsc/city_map_08.jpg", "city_map_08.jpg");
        }

        // 下层城市底图
        mapNode = new org.cocos2d.e.j();
        mapNode.a(2048, 1536);
        mapNode.b(0, 0);
        mapNode.c(0, 0);


        // The twelve tiles city_map_01 to 12 get c() pairs stepping by 512: tiles 01–04 get y
        // 1024, 05–08 get y 512 and 09–12 get y 0, with x running 0, 512, 1024, 1536 along each
        // group.
        if (mapLoaded == false)
        {
            mapBackground = new org.cocos2d.e.j();
            mapBackground.a(2048, 1536);
            org.cocos2d.opengl.b.a(Bitmap.Config.RGB_565);

            org.cocos2d.e.l temp1;
            org.cocos2d.e.l temp2;
            org.cocos2d.e.l temp3;
            if (AppInfo.debugMode)
            {
                temp1 = org.cocos2d.e.l.d("lower_city_rsc/city_map_01.jpg");
                temp2 = org.cocos2d.e.l.d("lower_city_rsc/city_map_02.jpg");
                temp3 = org.cocos2d.e.l.d("lower_city_rsc/city_map_03.jpg");
            }
            else
            {
                temp1 = org.cocos2d.e.l.d("city_rsc/city_map_01.jpg");
                temp2 = org.cocos2d.e.l.d("city_rsc/city_map_02.jpg");
                temp3 = org.cocos2d.e.l.d("city_rsc/city_map_03.jpg");
            }
            temp1.b(0, 0);
            temp2.b(0, 0);
            temp3.b(0, 0);
            temp1.c(0, 1024);
            temp2.c(512, 1024);
            temp3.c(1024, 1024);

            if (AppInfo.debugMode)
            {
                temp1.a(1.25f);
                temp2.a(1.25f);
                temp3.a(1.25f);
            }
            // Read once from mapNode.u() before mapBackground is attached, and shared by all
            // twelve tiles.
            int lowerZ;// 置留z值
            if (mapNode.u() != null)
                lowerZ = mapNode.u().size();
            else
                lowerZ = 0;
            mapBackground.a(temp3, lowerZ);
            mapBackground.a(temp1, lowerZ);
            mapBackground.a(temp2, lowerZ);

            if (AppInfo.debugMode)
            {
                temp1 = org.cocos2d.e.l.d("lower_city_rsc/city_map_04.jpg");
                temp2 = org.cocos2d.e.l.d("lower_city_rsc/city_map_05.jpg");
                temp3 = org.cocos2d.e.l.d("lower_city_rsc/city_map_06.jpg");
            }
            else
            {
                temp1 = org.cocos2d.e.l.d("city_rsc/city_map_04.jpg");
                temp2 = org.cocos2d.e.l.d("city_rsc/city_map_05.jpg");
                temp3 = org.cocos2d.e.l.d("city_rsc/city_map_06.jpg");
            }
            temp1.b(0, 0);
            temp2.b(0, 0);
            temp3.b(0, 0);
            temp1.c(1536, 1024);
            temp2.c(0, 512);
            temp3.c(512, 512);
            if (AppInfo.debugMode)
            {
                temp1.a(1.25f);
                temp2.a(1.25f);
                temp3.a(1.25f);
            }
            mapBackground.a(temp1, lowerZ);
            mapBackground.a(temp2, lowerZ);
            mapBackground.a(temp3, lowerZ);

            if (AppInfo.debugMode)
            {
                temp1 = org.cocos2d.e.l.d("lower_city_rsc/city_map_07.jpg");
                temp2 = org.cocos2d.e.l.d("lower_city_rsc/city_map_08.jpg");
                temp3 = org.cocos2d.e.l.d("lower_city_rsc/city_map_09.jpg");
            }
            else
            {
                temp1 = org.cocos2d.e.l.d("city_rsc/city_map_07.jpg");
                temp2 = org.cocos2d.e.l.d("city_rsc/city_map_08.jpg");
                temp3 = org.cocos2d.e.l.d("city_rsc/city_map_09.jpg");
            }
            temp1.b(0, 0);
            temp2.b(0, 0);
            temp3.b(0, 0);
            temp1.c(1024, 512);
            temp2.c(1536, 512);
            temp3.c(0, 0);

            if (AppInfo.debugMode)
            {
                temp1.a(1.25f);
                temp2.a(1.25f);
                temp3.a(1.25f);
            }
            mapBackground.a(temp1, lowerZ);
            mapBackground.a(temp2, lowerZ);
            mapBackground.a(temp3, lowerZ);

            mapBackground.b(0, 0);
            mapBackground.c(0, 0);

            if (AppInfo.debugMode)
            {
                temp1 = org.cocos2d.e.l.d("lower_city_rsc/city_map_10.jpg");
                temp2 = org.cocos2d.e.l.d("lower_city_rsc/city_map_11.jpg");
                temp3 = org.cocos2d.e.l.d("lower_city_rsc/city_map_12.jpg");
            }
            else
            {
                temp1 = org.cocos2d.e.l.d("city_rsc/city_map_10.jpg");
                temp2 = org.cocos2d.e.l.d("city_rsc/city_map_11.jpg");
                temp3 = org.cocos2d.e.l.d("city_rsc/city_map_12.jpg");
            }
            temp1.b(0, 0);
            temp2.b(0, 0);
            temp3.b(0, 0);
            temp1.c(512, 0);
            temp2.c(1024, 0);
            temp3.c(1536, 0);

            if (AppInfo.debugMode)
            {
                temp1.a(1.25f);
                temp2.a(1.25f);
                temp3.a(1.25f);
            }
            mapBackground.a(temp1, lowerZ);
            mapBackground.a(temp2, lowerZ);
            mapBackground.a(temp3, lowerZ);

            // Background and map are added with -1; the overlay is later added to mapNode with 10,
            // so it is attached after the background.
            mapNode.a(mapBackground, -1, 0);
            a(mapNode, -1, 0);

            mapLoaded = true;
        }

        try
        {
            // Blocks the current thread for one second; an interrupt only prints its stack trace,
            // and construction carries on.
            Thread.currentThread().sleep(1000);
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }

        // Zoom is kept between minZoom and 1.0. minZoom is the larger of the two screen-to-map
        // ratios, but never below 0.4. For example, ratios 0.23 and 0.43 give 0.43, while 0.2 and
        // 0.3 give 0.4.
        maxZoom = 1.0f;
        minZoom = Math.max(screenSize.a / mapNode.d_().a, screenSize.b / mapNode.d_().b);
        minZoom = Math.max(minZoom, 0.4f);
        // Has to run after mapNode exists and before any clamping, because scrollTo, setZoom and
        // the drag code read the four limits it sets.
        updateScrollBounds();

        maxScrollBound = org.cocos2d.i.c.a(0, 0);
        // For a screenSize component of 480 this adds 144; the minimum bound below is pushed the
        // same 30% the other way.
        maxScrollBound = org.cocos2d.i.c.c(maxScrollBound.a + screenSize.a * 0.3f, maxScrollBound.b + screenSize.b * 0.3f);

        minScrollBound = org.cocos2d.i.c.c(screenSize.a - mapNode.d_().a * mapNode.G, screenSize.b - mapNode.d_().b * mapNode.H);
        minScrollBound = org.cocos2d.i.c.c(minScrollBound.a - screenSize.a * 0.3f, minScrollBound.b - screenSize.b * 0.3f);

        // find the current city and stop listening to the previous one
        createOverlayLayer();
        n.a().a("info_layer/guide.plist");
        CityInfo cityInfo = SessionState.getInstance().currentCity;

        // cityData is still null on a new instance, so this branch runs whenever a current city
        // exists, and the removeListener step only matters if cityData was already set.
        if (cityData != cityInfo)
        {
            if (cityData != null)
            {
                cityData.removeListener(this);
                cityData = null;
            }

            cityData = cityInfo;

            if (cityData != null)
            {
                // create the overlay and add a widget for each building of the
                // current city
                if (overlayLayer != null && overlayLayer.u() != null)
                {
                    overlayLayer.v();
                    overlayLayer = null;
                    createOverlayLayer();
                }

                // Rally points get no widget. The variable tag is 20 for the castle, 2 for the
                // walls and the list index otherwise, and it goes as the second argument;
                // buildingType.getValue() goes as the third.
                for (int i = 0; i < cityData.buildings.size(); i++)
                {
                    final Building building = (Building) cityData.buildings.get(i);

                    if (building.buildingType != BuildingType.RALLY_POINT)
                    {
                        final BuildingWidget buildingWidget = new BuildingWidget(building);

                        int tag;
                        if (building.buildingType == BuildingType.CASTLE)
                            tag = 20;
                        else if (building.buildingType == BuildingType.CITY_WALLS)
                            tag = 2;
                        else
                            tag = i;

                        overlayLayer.a(buildingWidget, tag, building.buildingType.getValue());
                    }
                }
            }
        }

        // Each of these does nothing when the session has no current city.
        updateGiftIcon();
        updateNewsIcon();
        updateReviveIcon();
        updateTaskIcon();
    }

    /**
     * Size of this layer's u() list, or 0 when it is null; icons are added with this count as
     * their second argument.
     */
    private int getChildCount()
    {
        if (u() != null)
            return u().size();
        else
            return 0;
    }

    /**
     * Recomputed after every zoom change because the minima depend on mapNode.G and mapNode.H. If
     * the scaled map is smaller than the screen, a minimum exceeds its maximum, and the
     * Math.max-outermost clamps in scrollTo and the drag code then return the minimum.
     */
    private void updateScrollBounds()
    {
        minMapX = screenSize.a - mapNode.d_().a * mapNode.G;
        maxMapX = 0;
        minMapY = screenSize.b - mapNode.d_().b * mapNode.H;
        maxMapY = 0;
    }

    /**
     * Disables input before anything else, so further taps are ignored until enableInput runs. A
     * level-0 building always opens BuildingbuildActivity. Otherwise the activity is chosen by
     * type: resource buildings, castle, dwelling, warehouse, academy, barracks and knight college
     * all share BuildingCommonActivity, and the building type is always attached as the
     * building_type extra.
     */
    private void openBuilding(BuildingWidget sender)
    {
        inputEnabled = false;
        // Defaults to 304; lumbermill, iron mine, quarry and farm use 305 to 308. The matching
        // overlay child is then removed through the singleton's overlay.
        int voiceTag = 304;
        Building pickedBuilding = sender.buildingData;
        switch (pickedBuilding.buildingType)
        {
            case LUMBERMILL:
                voiceTag = 305;
                break;
            case IRONMINE:
                voiceTag = 306;
                break;
            case QUARRY:
                voiceTag = 307;
                break;
            case FARM:
                voiceTag = 308;
                break;

        }
        getInstance().removeOverlayByTag(voiceTag);
        Intent intent;
        if (pickedBuilding.level == 0)
        {
            intent = new Intent(AppUtils.currentActivity, BuildingbuildActivity.class);
        }
        else
        {

            switch (pickedBuilding.buildingType)
            {
                case CASTLE:
                case DWELLING:
                case WAREHOUSE:
                case LUMBERMILL:
                case QUARRY:
                case IRONMINE:
                case FARM:

                case ACADEMY:
                case BARRACKS:
                case KNIGHT_COLLEGE:
                    intent = new Intent(MainGameActivity.instance, BuildingCommonActivity.class);
                    break;
                case MARKET:
                    intent = new Intent(MainGameActivity.instance, BuildingMarketActivity.class);
                    break;
                case EMBASSY:
                    intent = new Intent(MainGameActivity.instance, BuildingEmbassyActivity.class);
                    break;
                case CHURCH:
                    intent = new Intent(MainGameActivity.instance, BuildingChurchActivity.class);
                    break;
                case CITY_WALLS:
                    intent = new Intent(MainGameActivity.instance, BuildingWallActivity.class);
                    break;
                case WISHING_WELL:
                    intent = new Intent(MainGameActivity.instance, WishingActivity.class);
                    break;
                default:
                {
                    intent = null;
                    break;
                }
            }
        }
        intent.putExtra("building_type", pickedBuilding.buildingType);
        MainGameActivity.instance.startActivity(intent);

    }

    /**
     * Clamps each coordinate into its min..max range and then floors it. For example, with minMapX
     * -544, an x of 100 becomes 0 and an x of -600 becomes -544.
     */
    private void scrollTo(org.cocos2d.i.c position)
    {
        position = org.cocos2d.i.c.c(Math.max(Math.min(position.a, maxMapX), minMapX), Math.max(Math.min(position.b, maxMapY), minMapY));
        setMapPosition(position);
    }

    /**
     * True only for a non-null bubble whose pressed flag is set; touch end uses this to leave the
     * touch to a pressed bubble.
     */
    private static boolean isTimerActive(HintBubble hintBubble)
    {
        return hintBubble != null && hintBubble.pressed;
    }

    /**
     * Returns null before getOrCreateInstance has run or after cleanup; otherwise it looks the
     * layer up with the same 1 that getOrCreateInstance passed when adding it.
     */
    public static CityMapLayer getInstance()
    {
        if (instance != null)
            return (CityMapLayer) instance.b(1);
        else
            return null;
    }

    /**
     * Does nothing if mapNode.n() already equals the requested zoom. The requested value is
     * clamped, so 1.3 becomes 1.0 and 0.2 becomes minZoom. The map point under the zoom point is
     * captured before the scale changes. The limits are refreshed before the final clamp so that
     * it uses the new scale; unlike scrollTo, that clamp puts Math.min outermost.
     */
    private void setZoom(float zoom)
    {
        if (mapNode.n() != zoom)
        {
            // zoom to pinch gesture or center of the screen?
            org.cocos2d.i.c zoomPointScreen;
            if (pinchDistance == 0)
            {
                org.cocos2d.i.c center = org.cocos2d.i.c.c(screenSize.a * 0.5f, screenSize.b * 0.5f);
                zoomPointScreen = e(center.a, center.b);
            }
            else
                zoomPointScreen = pinchCenter;

            // preserve point on map under zoom point
            org.cocos2d.i.c zoomPointMap = mapNode.d(zoomPointScreen.a, zoomPointScreen.b);
            mapNode.a(Math.max(minZoom, Math.min(maxZoom, zoom)));
            org.cocos2d.i.c pos = org.cocos2d.i.c.c(zoomPointScreen, mapNode.e(zoomPointMap.a, zoomPointMap.b));
            updateScrollBounds();

            // scroll map to compensate for zoom
            pos = org.cocos2d.i.c.b(mapNode.q(), pos);
            pos = org.cocos2d.i.c.a(Math.min(maxMapX, Math.max(minMapX, pos.a)), Math.min(maxMapY, Math.max(minMapY, pos.b)));
            mapNode.c(pos);
        }
    }

    /**
     * Finds the child through overlayLayer.b(tag) and does nothing if none is found. The -1 check
     * applies only when Java assertions are enabled.
     */
    private void removeOverlayByTag(int tag)
    {
        final org.cocos2d.e.j parent = overlayLayer;
        assert (tag != -1) : "Invalid tag";
        org.cocos2d.e.j child = parent.b(tag);

        if (child != null)
            parent.a(child, true);
    }

    /**
     * Lazily creates the holder and runs the whole constructor, tile loading and sleep included,
     * on the first call. The layer is added with 0 and 1, and getInstance later passes that 1 back
     * to b.
     */
    public static org.cocos2d.d.b getOrCreateInstance()
    {
        if (instance == null)
        {
            instance = org.cocos2d.d.b.b();
            CityMapLayer cityMapLayer = new CityMapLayer();
            instance.a(cityMapLayer, 0, 1);
        }
        return instance;
    }

    /**
     * Floors both coordinates before handing them to mapNode.c. For example, (-12.7, 3.2) becomes
     * (-13, 3).
     */
    private void setMapPosition(org.cocos2d.i.c position)
    {
        mapNode.c(org.cocos2d.i.c.c(FloatMath.floor(position.a), FloatMath.floor(position.b)));
    }

    /**
     * Overwrites the field without detaching an earlier overlay. The constructor's rebuild path
     * calls v() on the old overlay before calling this again.
     */
    private void createOverlayLayer()
    {
        overlayLayer = new org.cocos2d.e.j();
        overlayLayer.a(2048, 1536);
        overlayLayer.b(0, 0);
        overlayLayer.c(0, 0);
        mapNode.a(overlayLayer, 10, 50);
    }

    /**
     * Removes all four event keys from the session's current city, or does nothing without one.
     * c() calls this before adding the same keys again.
     */
    private void unregisterEventListeners()
    {
        if (SessionState.getInstance().currentCity != null)
        {
            SessionState.getInstance().currentCity.removeKey(this, "city_gift_key");
            SessionState.getInstance().currentCity.removeKey(this, "city_news_key");
            SessionState.getInstance().currentCity.removeKey(this, "city_revive_key");
            SessionState.getInstance().currentCity.removeKey(this, "city_task_key");
        }
    }

    /**
     * Ignored while input is disabled. Tag 1 opens the novice task screen, 2 news, 4 gifts, and 3
     * the church with the heal extra. Any other tag opens nothing and leaves input enabled.
     */
    @Override
    public final void onHintSelected(int tag)
    {
        boolean bEnabled = inputEnabled;
        if (bEnabled)
        {
            Intent intent = null;

            switch (tag)
            {
                case 1:
                    inputEnabled = false;

                    intent = new Intent(MainGameActivity.getInstance(), MainNoviceTaskActivity.class);
                    break;
                case 2:
                    inputEnabled = false;

                    intent = new Intent(MainGameActivity.getInstance(), NewsActivity.class);
                    break;
                case 4:
                    inputEnabled = false;

                    intent = new Intent(MainGameActivity.getInstance(), GiftActivity.class);
                    break;
                case 3:
                    inputEnabled = false;

                    intent = new Intent(MainGameActivity.getInstance(), BuildingChurchActivity.class);
                    intent.putExtra("building_type", BuildingType.CHURCH);
                    intent.putExtra("blessorheal", "heal");
                    break;
                default:
                    break;
            }
            if (intent != null)
                MainGameActivity.getInstance().startActivity(intent);
        }
    }

    /**
     * Places a guide arrow near a building's template coordinates and pans the map toward it. The
     * base point is (x - 50, y); novice step 5 adds (35, 50) and step 6 adds 100 to x. For
     * example, template (600, 400) at step 5 gives (585, 450).
     */
    public final void showGuideArrow(BuildingType buildingType, int dialogTag)
    {
        if (SessionState.getInstance().currentCity != null)
        {
            Building building = SessionState.getInstance().currentCity.getBuilding(buildingType);
            BuildingInfo buildingInfo = building.template;
            float nodeX = buildingInfo.x - 50;
            float nodeY = buildingInfo.y;

            org.cocos2d.e.l sprite = org.cocos2d.e.l.a("icon_guide.png");

            if (cityData.noviceStep == 5)
            {
                nodeY += 50;
                nodeX += 35;
            }
            else if (cityData.noviceStep == 6)
            {
                nodeX += 100;
            }

            org.cocos2d.i.c position = org.cocos2d.i.c.a(nodeX, nodeY);
            sprite.c(position);

            // The repeated action alternates two 0.5 steps targeting a point 10 below the arrow
            // and the arrow's own point.
            sprite.a(org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(0.5f, org.cocos2d.i.c.a(nodeX, nodeY - 10)), org.cocos2d.a.b.c.a(0.5f, position))));
            // Removing by dialogTag first means a repeat call replaces the previous arrow that was
            // added with that value instead of stacking another.
            removeOverlayByTag(dialogTag);
            overlayLayer.a(sprite, 100000, dialogTag);

            org.cocos2d.i.c temPOS;

            // Steps 2, 3 and the default negate y, while steps 5 and 6 keep it; the x shift varies
            // from -500 to +200.
            switch (cityData.noviceStep)
            {
                case 2:
                    temPOS = org.cocos2d.i.c.a(nodeX + 200, -nodeY);
                    break;
                case 3:
                    temPOS = org.cocos2d.i.c.a(nodeX - 500, -nodeY);
                    break;
                case 5:
                    temPOS = org.cocos2d.i.c.a(nodeX - 500, nodeY);
                    break;
                case 6:
                    temPOS = org.cocos2d.i.c.a(nodeX - 200, nodeY);
                    break;
                default:
                    temPOS = org.cocos2d.i.c.a(nodeX, -nodeY);

            }
            org.cocos2d.i.c offset = org.cocos2d.i.c.b(d(screenSize.a / 2, screenSize.b / 2), org.cocos2d.i.c.b(temPOS));

            // Same clamp order as scrollTo, so the pan target stays within the map limits before
            // being handed to mapNode.a as a single 0.5 step.
            offset.a = Math.max(Math.min(offset.a, maxMapX), minMapX);
            offset.b = Math.max(Math.min(offset.b, maxMapY), minMapY);

            mapNode.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(0.5f, org.cocos2d.i.c.c(offset.a, offset.b))));
        }
    }

    /**
     * Matches the four city keys and ignores any other. Each refresh is wrapped in a runnable and
     * handed to org.cocos2d.e.c.f().d().a instead of touching the icons directly here.
     */
    @Override
    public final void onEvent(String eventKey)
    {
        if (eventKey.equals("city_gift_key"))
        {
            UpdateGiftIconRunnable action = new UpdateGiftIconRunnable(this);
            org.cocos2d.e.c.f().d().a(action);

        }
        else if (eventKey.equals("city_news_key"))
        {
            UpdateNewsIconRunnable action = new UpdateNewsIconRunnable(this);
            org.cocos2d.e.c.f().d().a(action);
        }
        else if (eventKey.equals("city_revive_key"))
        {
            UpdateReviveIconRunnable action = new UpdateReviveIconRunnable(this);
            org.cocos2d.e.c.f().d().a(action);
        }
        else if (eventKey.equals("city_task_key"))
        {
            UpdateTaskIconRunnable action = new UpdateTaskIconRunnable(this);
            org.cocos2d.e.c.f().d().a(action);
        }
    }

    /**
     * Handle touch begin event.
     */
    @Override
    public final boolean a(MotionEvent motionEvent)
    {
        // Returns inputEnabled, so a disabled layer reports the touch as not taken and records no
        // start state.
        boolean bEnabled = false;

        if (inputEnabled)
        {
            // start touch
            touching = true;
            // Resets every gesture field; pinchDistance 0 makes setZoom zoom about the screen
            // centre until a pinch begins.
            twoFingerActive = false;
            dragging = false;
            pinchDistance = 0;
            scrollVelocity = org.cocos2d.i.c.c(0, 0);
            dragStartMapPos = mapNode.q();
            touchStartPos = e(motionEvent);
            bEnabled = true;
        }
        return bEnabled;
    }

    /**
     * Handle touch moved event.
     */
    @Override
    public final boolean b(MotionEvent motionEvent)
    {
        boolean bEnabled = false;
        if (inputEnabled)
        {
            // Returns true whenever input is enabled, even for pointer counts other than one or
            // two, which change nothing.
            if (motionEvent.getPointerCount() == 2)
            {
                // zoom
                scrollVelocity = org.cocos2d.i.c.c(0, 0);
                // Pinching cancels any drag and any pending fling velocity.
                dragging = false;

                int x1;
                float y1;
                // A failed pointer lookup makes getX/getY throw; the move is then dropped and
                // false is returned.
                try
                {
                    int id1 = motionEvent.getPointerId(0);
                    x1 = (int) motionEvent.getX(motionEvent.findPointerIndex(id1));
                    y1 = motionEvent.getY(motionEvent.findPointerIndex(id1));
                }
                catch (IllegalArgumentException e)
                {
                    return bEnabled;
                }
                catch (Exception e)
                {
                    return bEnabled;
                }
                org.cocos2d.i.c pos1 = new org.cocos2d.i.c();
                org.cocos2d.e.c.f().a(x1, (int) y1, pos1);

                int x2;
                float y2;
                try
                {
                    int id2 = motionEvent.getPointerId(1);
                    x2 = (int) motionEvent.getX(motionEvent.findPointerIndex(id2));
                    y2 = motionEvent.getY(motionEvent.findPointerIndex(id2));
                }
                catch (IllegalArgumentException iae)
                {
                    return bEnabled;
                }
                catch (Exception e)
                {
                    return bEnabled;
                }
                org.cocos2d.i.c pos2 = new org.cocos2d.i.c();
                org.cocos2d.e.c.f().a(x2, (int) y2, pos2);

                // The first two-finger move only records the centre and spacing. Later moves scale
                // the zoom by new/old spacing, but only while the previous spacing exceeds 20. For
                // example, a spacing going 200 to 250 at zoom 0.8 requests 1.0.
                if (twoFingerActive == false)
                {
                    // first zoom event
                    pinchCenter = org.cocos2d.i.c.d(pos1, pos2);
                    pinchDistance = org.cocos2d.i.c.e(pos1, pos2);
                    twoFingerActive = true;
                }
                else
                {
                    // subsequent events; zoom map
                    float newDistance = org.cocos2d.i.c.e(pos1, pos2);

                    if (pinchDistance > 20)
                    {
                        setZoom(mapNode.n() * newDistance / pinchDistance);
                    }
                    pinchDistance = newDistance;
                }
            }
            else if (motionEvent.getPointerCount() == 1)
            {
                // After a pinch, single-finger moves in the same gesture are ignored.
                if (twoFingerActive == false)
                {
                    // drag
                    if (touchStartPos == null)
                        return bEnabled;
                    touching = true;

                    org.cocos2d.i.c touchPos = e(motionEvent);
                    org.cocos2d.i.c touchDistance = org.cocos2d.i.c.a(touchPos.a - touchStartPos.a, touchPos.b - touchStartPos.b);
                    // Compares squared length with 100. For example, a move of (6, 8) gives
                    // exactly 100 and does not start a drag, while (6, 9) gives 117 and does.
                    if ((touchDistance.a * touchDistance.a + touchDistance.b * touchDistance.b) > 100) // larger than 10px
                        dragging = true;

                    if (dragging)
                    {
                        // calculate velocity to decelerate scroll after touch
                        org.cocos2d.i.c newPos = org.cocos2d.i.c.b(dragStartMapPos, touchDistance);
                        org.cocos2d.i.c velocity = org.cocos2d.i.c.c(newPos, mapNode.q());

                        // update map position
                        float x = Math.max(Math.min(newPos.a, maxMapX), minMapX);
                        float y = Math.max(Math.min(newPos.b, maxMapY), minMapY);
                        setMapPosition(org.cocos2d.i.c.c(x, y));

                        // limit max velocity
                        if (velocity.a > 0 && velocity.a > screenSize.a / 30)
                            velocity.a = screenSize.a / 30;
                        else if (velocity.a < 0 && velocity.a < -screenSize.a / 30)
                            velocity.a = -screenSize.a / 30;
                        if (velocity.b > 0 && velocity.b > screenSize.b / 40)
                            velocity.b = screenSize.b / 40;
                        else if (velocity.b < 0 && velocity.b < -screenSize.b / 40)
                            velocity.b = -screenSize.b / 40;

                        // remember the velocity for the scroll deceleration
                        scrollVelocity = org.cocos2d.i.c.c(velocity, org.cocos2d.i.c.c(x - mapNode.q().a, y - mapNode.q().b));
                    }
                }
            }
            bEnabled = true;
        }
        return bEnabled;
    }

    /**
     * Handle touch ended event.
     */
    @Override
    public final boolean c(MotionEvent motionEvent)
    {
        // Returns false when input is disabled or when the map handles the touch, and true only
        // while some hint bubble is pressed, leaving that touch to the bubble.
        boolean bEnabled = true;
        if (!inputEnabled)
        {
            bEnabled = false;
        }
        else if (!(isTimerActive(giftIcon) || isTimerActive(newsIcon) || isTimerActive(reviveIcon) || isTimerActive(taskIcon)))
        {
            // no hint bubble is pressed, so the touch belongs to the map
            if (motionEvent.getPointerCount() == 1)
            {
                touching = false;

                // Passes the method's own name to b; deaccelerateScrolling later passes the same
                // name to c to end itself.
                if (dragging)
                {
                    // deaccelerate scrolling
                    b("deaccelerateScrolling");
                }

                // Only a single-finger touch with no drag and no pinch counts as a tap. Children
                // are scanned in list order, the first widget hit opens its building, and the scan
                // then stops.
                if (!dragging && !twoFingerActive && getInstance() != null)
                {
                    // if there was no drag, check for a building widget tap

                    for (org.cocos2d.e.j child : (List<org.cocos2d.e.j>) getInstance().overlayLayer.u())
                    {
                        if (child instanceof BuildingWidget)
                        {
                            BuildingWidget buildingWidget = (BuildingWidget) child;
                            // find hit buildings
                            org.cocos2d.i.c touchPos = buildingWidget.e(motionEvent);
                            // Box centred on the sprite's q() with the sprite's d_() size. For
                            // example, centre (300, 200) and size 100 by 80 give a box from (250,
                            // 160), 100 wide and 80 high. A widget without a sprite yields a null
                            // box.
                            org.cocos2d.i.d buildingBox = buildingWidget.buildingSprite == null ? null
                                    : org.cocos2d.i.d.a(buildingWidget.buildingSprite.q().a - buildingWidget.buildingSprite.d_().a / 2,
                                            buildingWidget.buildingSprite.q().b - buildingWidget.buildingSprite.d_().b / 2,
                                            buildingWidget.buildingSprite.d_().a, buildingWidget.buildingSprite.d_().b);
                            if (org.cocos2d.i.d.a(buildingBox, touchPos))
                            {
                                openBuilding(buildingWidget);
                                break;
                            }
                            else
                            {
                                // When the building box misses, the widget's info label background
                                // is tried as a second target, centred the same way.
                                if (buildingWidget.infoLabel != null)
                                {
                                    org.cocos2d.i.d labelBox;
                                    if (buildingWidget.infoLabel == null)
                                    {
                                        labelBox = null;
                                    }
                                    else
                                    {
                                        float labelWidth = buildingWidget.infoLabel.getBackground().d_().a;
                                        float labelHeight = buildingWidget.infoLabel.getBackground().d_().b;
                                        labelBox = org.cocos2d.i.d.a(buildingWidget.infoLabel.q().a - labelWidth / 2,
                                                buildingWidget.infoLabel.q().b - labelHeight / 2, labelWidth, labelHeight);
                                    }
                                    if (org.cocos2d.i.d.a(labelBox, touchPos))
                                    {
                                        openBuilding(buildingWidget);
                                        break;
                                    }
                                }
                            }

                        }

                    }
                }
            }
            bEnabled = false;
        }
        return bEnabled;
    }

    /**
     * Scheduled after a drag; decelerates the map scroll.
     */
    public final void deaccelerateScrolling(final float dt)
    {
        // Runs until stopped: it ends immediately if a new touch is in progress. Otherwise each
        // step advances mapNode.L by scrollVelocity within the looser bounds and feeds the clamped
        // amount back into the velocity. The velocity is then passed with 0.95 to c.a, and the
        // result goes through scrollTo, which again enforces the tighter map limits.
        if (!touching)
        {
            // decelerate scroll
            mapNode.L = org.cocos2d.i.c.b(mapNode.L, scrollVelocity);

            // limit scroll to the scroll bounds
            float x = Math.max(Math.min(mapNode.L.a, maxScrollBound.a), minScrollBound.a);
            float y = Math.max(Math.min(mapNode.L.b, maxScrollBound.b), minScrollBound.b);
            scrollVelocity = org.cocos2d.i.c.c(scrollVelocity, org.cocos2d.i.c.c(x - mapNode.L.a, y - mapNode.L.b));

            // accelerate deceleration
            scrollVelocity = org.cocos2d.i.c.a(scrollVelocity, 0.95f);

            // scroll map
            scrollTo(org.cocos2d.i.c.c(x, y));

            // check if scroll has stopped
            if (Math.abs(scrollVelocity.a) <= 1 && Math.abs(scrollVelocity.b) <= 1
                    || (x == maxScrollBound.a || x == minScrollBound.a) && (y == maxScrollBound.b || y == minScrollBound.b))
            {
                c("deaccelerateScrolling");
            }
        }
        else
        {
            c("deaccelerateScrolling");
        }
    }

    /**
     * Hides the bubble when the city's announcement count is zero or negative. Otherwise it
     * creates the bubble once with argument 2 and 52, then moves it to (410, 380) on every call.
     */
    public final void updateNewsIcon()
    {
        if (SessionState.getInstance().currentCity != null)
        {
            if (SessionState.getInstance().currentCity.announcement <= 0)
            {
                a(newsIcon, true);
                newsIcon = null;
            }
            else
            {
                if (newsIcon == null)
                {
                    newsIcon = new com.minelor.kings_empire.citymap.HintBubble(2);
                    newsIcon.listener = this;
                    a(newsIcon, getChildCount(), 52);
                }
                newsIcon.c(baseSpacingY - (5 + 5), baseSpacingZ - iconSpacing * 1);
            }
        }
    }

    /**
     * Same pattern keyed on hasDeadSoldier: argument 3, value 53, position (410, 140).
     */
    public final void updateReviveIcon()
    {
        if (SessionState.getInstance().currentCity != null)
        {
            if (SessionState.getInstance().currentCity.hasDeadSoldier == false)
            {
                a(reviveIcon, true);
                reviveIcon = null;
            }
            else
            {
                if (reviveIcon == null)
                {
                    reviveIcon = new HintBubble(3);
                    reviveIcon.listener = this;
                    a(reviveIcon, getChildCount(), 53);
                }
                reviveIcon.c(baseSpacingY - (5 + 5), baseSpacingZ - iconSpacing * 3);
            }
        }
    }

    /**
     * Same pattern keyed on hasReward: argument 4, value 54, position (405, 260).
     */
    public final void updateTaskIcon()
    {

        if (SessionState.getInstance().currentCity != null)
        {
            if (SessionState.getInstance().currentCity.hasReward == false)
            {
                a(taskIcon, true);
                taskIcon = null;
            }
            else
            {
                if (taskIcon == null)
                {
                    taskIcon = new HintBubble(4);
                    taskIcon.listener = this;
                    a(taskIcon, getChildCount(), 54);
                }
                taskIcon.c(baseSpacingY - (10 + 5), baseSpacingZ - iconSpacing * 2);
            }
        }
    }

    /**
     * Hidden while noviceStep is zero or negative. Unlike the other icons, it is placed at (420,
     * 500) only when first created and not moved on later calls.
     */
    public final void updateGiftIcon()
    {
        if (SessionState.getInstance().currentCity != null)
        {
            if (SessionState.getInstance().currentCity.noviceStep <= 0)
            {
                a(giftIcon, true);
                giftIcon = null;
            }
            else if (giftIcon == null)
            {
                giftIcon = new com.minelor.kings_empire.citymap.HintBubble(1);
                giftIcon.c(baseSpacingY, baseSpacingZ);
                giftIcon.listener = this;
                a(giftIcon, getChildCount(), 51);
            }
        }
    }

    /**
     * A single-pointer cancel clears touching so that a running deceleration keeps going; it
     * always returns true.
     */
    @Override
    public final boolean d(MotionEvent motionEvent)
    {
        if (motionEvent.getPointerCount() == 1)
        {
            touching = false;
        }
        return true;
    }

    /**
     * Resets zoom to 0.65, limited to minZoom..1.0, then moves to half of each minimum limit. For
     * example, minMapX -544 gives x -272. It re-registers the four city keys. Everything after the
     * listener setup, super.c() included, runs only when MainGameActivity.getInstance() is
     * non-null.
     */
    @Override
    public final void c()
    {
        org.cocos2d.e.c.f().a_3 = true;
        setZoom(0.65f);
        scrollTo(org.cocos2d.i.c.c(minMapX / 2, minMapY / 2));

        unregisterEventListeners();
        if (SessionState.getInstance().currentCity != null)
        {
            SessionState.getInstance().currentCity.addListener(this, "city_gift_key");
            SessionState.getInstance().currentCity.addListener(this, "city_news_key");
            SessionState.getInstance().currentCity.addListener(this, "city_revive_key");
            SessionState.getInstance().currentCity.addListener(this, "city_task_key");
        }

        LoginRedirectRunnable r = new LoginRedirectRunnable(this);
        if (MainGameActivity.getInstance() != null)
        {
            MainGameActivity.getInstance().runOnUiThread(r);

            GameRefreshRunnable gameRefreshRunnable = new GameRefreshRunnable(this);
            AppUtils.currentActivity.runOnUiThread(gameRefreshRunnable);
            // Ambient animation nodes are added to mapNode with 1000, outside debug mode only, and
            // only those still null, so re-entry without cleanup creates no duplicates.
            if (!AppInfo.debugMode)
            {
                if (niaoSpriteA == null)
                {
                    niaoSpriteA = new FrameAnimationNode(21, "niao", "niaoAnimation");
                    niaoSpriteA.c(org.cocos2d.i.c.c(-50, 500 * 3));
                    niaoSpriteA.a(1.333f);
                    // Each moving node gets a repeated two-step sequence: a long step, 80 or 60,
                    // to a far point, then a 0 step back to its starting point.
                    org.cocos2d.a.a.c niaoASequences = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(80, org.cocos2d.i.c.c(2048, 900)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(-50, 500 * 3))));
                    niaoSpriteA.a(niaoASequences);
                    mapNode.a(niaoSpriteA, 1000);
                }
                if (niaoSpriteB == null)
                {
                    niaoSpriteB = new FrameAnimationNode(21, "niao", "niaoAnimation");
                    niaoSpriteB.c(org.cocos2d.i.c.c(-50, 700));
                    niaoSpriteB.a(1.333f);
                    org.cocos2d.a.a.c niaoBSequences = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(60, org.cocos2d.i.c.c(2048, 150)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(-50, 700))));
                    niaoSpriteB.a(niaoBSequences);
                    mapNode.a(niaoSpriteB, 1000);
                }
                if (eagleSpriteA == null)
                {
                    eagleSpriteA = new FrameAnimationNode(21, "eagle", "eagleAnimation");
                    eagleSpriteA.c(org.cocos2d.i.c.c(50, 500 + 25 * 4));
                    org.cocos2d.a.a.c eagleASequence = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(60, org.cocos2d.i.c.c(2148, 50)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(50, 500 + 25 * 4))));
                    eagleSpriteA.a(eagleASequence);
                    mapNode.a(eagleSpriteA, 1000);
                }
                if (eagleSpriteB == null)
                {
                    eagleSpriteB = new FrameAnimationNode(21, "eagle", "eagleAnimation");
                    eagleSpriteB.c(org.cocos2d.i.c.c(0, 1400));
                    org.cocos2d.a.a.c eagleBSequence = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(80, org.cocos2d.i.c.c(2148, 800)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(0, 1400))));
                    eagleSpriteB.a(eagleBSequence);
                    mapNode.a(eagleSpriteB, 1000);
                }

                if (judianSprite == null)
                {
                    judianSprite = new FrameAnimationNode(11, "judian", "judianAnimation");
                    judianSprite.c(org.cocos2d.i.c.c(260, 380));
                    judianSprite.a(1.333f);
                    mapNode.a(judianSprite, 1000);
                }

                if (fishSprite == null)
                {
                    fishSprite = new FrameAnimationNode(15, "fish", "fishAnimation");
                    fishSprite.c(org.cocos2d.i.c.c(1024 * 2 + 2, 5 + 213));
                    org.cocos2d.a.a.c fishSequence = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(60, org.cocos2d.i.c.c(1540 + 50, -35 - 12)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(1024
                            * 2 + 2, 5 + 213))));
                    fishSprite.a(fishSequence);
                    mapNode.a(fishSprite, 1000);
                }

                if (fishShadowSprite == null)
                {
                    fishShadowSprite = new FrameAnimationNode(15, "fish_shadow", "fishShadowAnimation");
                    fishShadowSprite.c(org.cocos2d.i.c.c(1024 * 2, 24 + 181));
                    org.cocos2d.a.a.c fishShadowSequence = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.c.a(60, org.cocos2d.i.c.c(1540 + 48, -36 - 24)), org.cocos2d.a.b.c.a(0, org.cocos2d.i.c.c(
                            1024 * 2, 24 + 181))));
                    fishShadowSprite.a(fishShadowSequence);
                    mapNode.a(fishShadowSprite, 1000);
                }
            }
            ShowCityViewRunnable enterUiRunnable = new ShowCityViewRunnable(this);
            AppUtils.currentActivity.runOnUiThread(enterUiRunnable);

            // Sends a message with what 23 and no object to MainGameActivity's handler.
            Message message = new Message();
            message.what = 23;
            message.obj = null;
            MainGameActivity.getInstance().handler.sendMessage(message);

            a(true);

            super.c();
        }
    }

    /**
     * Hands a CleanupRunnable to the same org.cocos2d.e.c.f().d().a path used by onEvent before
     * calling super.h(), instead of calling cleanup directly here.
     */
    @Override
    public final void h()
    {
        CleanupRunnable action = new CleanupRunnable(this);
        org.cocos2d.e.c.f().d().a(action);
        super.h();
    }

    /**
     * Within the code shown, the only way inputEnabled becomes true again after openBuilding or
     * onHintSelected has cleared it.
     */
    public final void enableInput()
    {
        inputEnabled = true;
    }

    /**
     * Releases each animation node with a() and then v(), and each icon with v(). It drops the
     * city event keys, then the overlay, mapNode and the static holder. Because instance ends up
     * null, getInstance returns null afterwards and the next getOrCreateInstance builds a
     * completely new layer.
     */
    public final void cleanup()
    {
        if (niaoSpriteA != null)
        {
            niaoSpriteA.a();
            niaoSpriteA.v();
            niaoSpriteA = null;
        }

        if (niaoSpriteB != null)
        {
            niaoSpriteB.a();
            niaoSpriteB.v();
            niaoSpriteB = null;
        }

        if (eagleSpriteA != null)
        {
            eagleSpriteA.a();
            eagleSpriteA.v();
            eagleSpriteA = null;
        }

        if (eagleSpriteB != null)
        {
            eagleSpriteB.a();
            eagleSpriteB.v();
            eagleSpriteB = null;
        }

        if (judianSprite != null)
        {
            judianSprite.a();
            judianSprite.v();
            judianSprite = null;
        }

        if (fishSprite != null)
        {
            fishSprite.a();
            fishSprite.v();
            fishSprite = null;
        }

        if (fishShadowSprite != null)
        {
            fishShadowSprite.a();
            fishShadowSprite.v();
            fishShadowSprite = null;
        }

        if (giftIcon != null)
        {
            giftIcon.v();
            giftIcon = null;
        }

        if (newsIcon != null)
        {
            newsIcon.v();
            newsIcon = null;
        }

        if (reviveIcon != null)
        {
            reviveIcon.v();
            reviveIcon = null;
        }

        if (taskIcon != null)
        {
            taskIcon.v();
            taskIcon = null;
        }

        // Runs before the holder is cleared, while this layer is still the listener registered
        // under the four keys.
        unregisterEventListeners();

        if (overlayLayer != null)
        {
            overlayLayer.v();
            overlayLayer = null;
        }

        if (mapNode != null)
        {
            mapNode.v();
            mapNode = null;
        }

        if (instance != null)
        {
            instance.v();
            instance = null;
        }
    }

}
