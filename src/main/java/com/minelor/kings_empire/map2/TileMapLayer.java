/*
 * Scrollable map of a 400 x 400 grid of 102-pixel cells, built once and reached through the static
 * instance. Each offset change runs refreshCells, which pools layers that left the view and fills
 * visible positions with tiles cached in serverCells. A missing tile sets needsReload, and
 * requestTiles then asks ActionQueue for the area around the view center; the answer arrives
 * through onResult. Touch handlers drag the map within clamped offsets, let it coast in
 * deaccelerateScrolling, and report taps to MainGameActivity. flipCell mirrors rows between server
 * and layer coordinates while invertRows is set.
 */
package com.minelor.kings_empire.map2;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.capital.CapitalDetailActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.citymap.HintBubble;
import com.minelor.kings_empire.citymap.HintListener;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.JsonPairListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.tuple.CellPosition;
import com.minelor.kings_empire.utils.widget.RegionStatusNode;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.cocos2d.a.a_2;
import org.cocos2d.e.j;
import org.cocos2d.e.l;
import org.cocos2d.e.n;
import org.cocos2d.i.d;
import org.cocos2d.i.e;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TileMapLayer extends org.cocos2d.d.a implements JsonPairListener,
    HintListener {

  /**
   * Holds the wrapper node, not the layer; getInstanceOrNull reads the layer back from it, and h()
   * clears it.
   */
  public static org.cocos2d.d.b instance;


  private int bottomBarHeight = 50;
  private int topBarHeight = 87;
  /**
   * Set by refreshCells when a visible position has no cached tile and cleared by onResult;
   * reloadIfNeeded acts on it when coasting ends.
   */
  private boolean needsReload = false;
  /**
   * Set by the first onStart and cleared by onResult; while it is set, onStart posts a redraw
   * instead of requesting.
   */
  private boolean loadingMap = false;
  private CellPosition selectedCell = null;
  private l selectionSprite = null;
  private l selectionHighlight = null;

  /**
   * Current scroll offset, 0 or below after clamping; setOffset compares against it and
   * requestTiles reads it.
   */
  private org.cocos2d.i.c viewOffset;
  HintBubble tileInfoPopup = null;


  private int touchCount = 0;

  /**
   * Touch state shared by the handlers: a(MotionEvent) resets it, b(MotionEvent) sets scrolling
   * once the finger moves far enough, and c and d(MotionEvent) clear touching.
   */
  private boolean scrolling;
  private org.cocos2d.i.c scrollOrigin;
  private org.cocos2d.i.c touchDownPoint;
  private boolean touching;
  private boolean requesting = false;
  private boolean touchEnabled = true;
  private boolean dragEnabled = true;
  private boolean pinchEnabled = false;
  private j mapNode;
  private e viewSize;
  private org.cocos2d.i.c scrollVelocity;
  private float minOffsetX;
  private float maxOffsetX;
  private float minOffsetY;
  private float maxOffsetY;
  private org.cocos2d.i.c mapOffset;
  /**
   * 9 sets the centering ratio to 0.5 and 10 sets it to 1.0 in requestTiles and centerOnCell; any
   * other value leaves the ratio at 0.
   */
  private int zoomMode;
  /**
   * When true, flipCell converts between server rows and layer rows, so server row 0 sits at layer
   * row 399.
   */
  public boolean invertRows;
  private Vector cells;
  private Vector cellPool;
  /**
   * Tiles keyed "x,y" in server coordinates, x being the column and y the row before flipping.
   */
  private Hashtable serverCells;

  private TileMapLayer() {
    // Texture pixel format
    org.cocos2d.opengl.b.a(Bitmap.Config.RGB_565);

    // Load each texture
    n.a().a("tilemap/tile_maps.plist");
    n.a().a("tilemap/tile_decorate.plist");

    b(0, 0);
    a(true);

    c(0, topBarHeight);

    // Create tile containing node:
    mapNode = new j();
    mapNode.b(0, 0);
    mapNode.c(0, 0);
    // 400 cells of 102 px per axis gives 40800 on each side, matching getBlockSize and
    // getCellSize.
    mapNode.a(400 * 102, 400 * 102);
    a(mapNode, 1);

    selectionSprite = l.d("map_elements/tile_selected.png");
    selectionSprite.a(0);
    mapNode.a(selectionSprite, 2147483646);

    viewSize = e.a(480, 800 - topBarHeight - bottomBarHeight);

    // Compute scroll limits:
    if (mapNode.n() != 1.0f)
      mapNode.a(1.0f);
    // With maximums of 0 and minimums of the view size less the extent from d_() and G, clamped
    // offsets are never positive.
    minOffsetX = viewSize.a - mapNode.d_().a * mapNode.G;
    maxOffsetX = 0;
    minOffsetY = viewSize.b - mapNode.d_().b * mapNode.H;
    maxOffsetY = 0;
    mapOffset = org.cocos2d.i.c.b();

    zoomMode = 9;

    invertRows = true;

    cells = new Vector();
    cellPool = new Vector();
    serverCells = new Hashtable();

    // Must stay last: centerOnCell uses mapNode, the cell containers, serverCells and zoomMode set
    // above. It passes posY as the row and posX as the column.
    centerOnCell(new CellPosition(SessionState.getInstance().currentCity.posY, SessionState.getInstance().currentCity.posX));
  }

  private static e getCellSize() {
    return e.a(34 * 3, 34 * 3);
  }

  /**
   * Tile requests are not sent while dragging; this sends one only when refreshCells found a
   * visible position with no cached tile.
   */
  private void reloadIfNeeded() {
    if (needsReload) {
      requestTiles();
    }
  }

  private synchronized Vector getCells() {
    return cells;
  }

  /**
   * Example: a proposed (50, -100) becomes (0, -100), since x is above the maximum of 0; y passes
   * unchanged if it is not below minOffsetY.
   */
  private void clampOffset(org.cocos2d.i.c proposedOffset) {
    float clampedX = Math.max(Math.min(proposedOffset.a, maxOffsetX), minOffsetX);
    float clampedY = Math.max(Math.min(proposedOffset.b, maxOffsetY), minOffsetY);
    setOffset(org.cocos2d.i.c.c(clampedX, clampedY));
  }

  /**
   * Mirrors the row across 400 rows and keeps the column: row 5 becomes 400 - 5 - 1 = 394, and 394
   * becomes 5 again.
   */
  private static CellPosition flipCell(CellPosition cell) {
    return new CellPosition((int) getBlockSize().b - ((Integer) cell.first).intValue() - 1, (Integer) cell.second);
  }

  /**
   * Builds the wrapper and the layer on the first call; the 2 passed last is the value
   * getInstanceOrNull gives instance.b to get the layer back.
   */
  public static org.cocos2d.d.b getInstance() {
    if (instance == null) {
      instance = org.cocos2d.d.b.b();
      TileMapLayer layer = new TileMapLayer();
      instance.a(layer, 0, 2);
    }

    return instance;
  }

  /**
   * Flips a server position to a layer row and computes its origin, e.g. (5, 10) gives (1020,
   * 40188); returns the first active cell whose L passes org.cocos2d.i.c.a with it, else null.
   */
  private synchronized MapTileLayer getCellAt(CellPosition cellPoint) {
    if (invertRows) {
      cellPoint = flipCell(cellPoint);
    }
    e cellSize = getCellSize();
    org.cocos2d.i.c worldPoint = org.cocos2d.i.c.c(cellSize.a
        * ((Integer) cellPoint.second).intValue(), cellSize.b * ((Integer) cellPoint.first).intValue());
    Iterator cellEnum = getCells().iterator();
    while (cellEnum.hasNext()) {
      MapTileLayer cell = (MapTileLayer) cellEnum.next();
      if (org.cocos2d.i.c.a(cell.L, worldPoint)) {
        return cell;
      }
    }

    return null;
  }

  public static TileMapLayer getInstanceOrNull() {
    return instance != null ? (TileMapLayer) instance.b(2)
        : null;
  }

  /**
   * A null argument hides the selection; a position whose cell is not on screen updates
   * selectedCell but leaves the sprites unchanged.
   */
  private void selectCell(CellPosition selectedCell) {
    this.selectedCell = selectedCell;

    if (this.selectedCell != null) {
      // Shall update selected
      MapTileLayer cell = getCellAt(this.selectedCell);
      if (cell != null) {
        e cellSize = getCellSize();
        float x = cell.L.a + cellSize.a / 2.0f;
        float y = cell.L.b + cellSize.b / 2.0f;
        selectionSprite.c(x, y);
        selectionSprite.a(255);
        a_2.a().a(selectionSprite);
        selectionSprite.a(1.0f);

        org.cocos2d.a.a.c anim = org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.d.a(0.25f, 0.9f),
            org.cocos2d.a.b.d.a(0.25f, 1.0f)));
        selectionSprite.a(anim);

        String imgName = "";
        // The previous highlight is dropped before a new one is chosen, so tile types outside the
        // listed ones end with none.
        if (selectionHighlight != null) {
          selectionHighlight.v();
          selectionHighlight = null;
        }
        if (cell.getTile() != null) {
          if (cell.getTile().mapType == TileType.City) {
            imgName = "tile_player_selected.png";
          } else if (cell.getTile().mapType == TileType.Army
              || cell.getTile().mapType == TileType.Brother
              || cell.getTile().mapType == TileType.Cross
              || cell.getTile().mapType == TileType.Village) {
            imgName = "tile_other_selected.png";
          }

          if (imgName.trim().length() > 0) {
            selectionHighlight = l.d(String
                .format("map_elements/%s", imgName));
            selectionHighlight.a(255);
            org.cocos2d.i.c center = selectionSprite.q();
            center.b -= 13f;
            selectionHighlight.c(center);
            mapNode.a(selectionHighlight, 2147483645);
          }
        }
      }
    } else {
      if (selectionHighlight != null) {
        selectionHighlight.v();
        selectionHighlight = null;
      }
      if (selectionSprite != null) {
        selectionSprite.a(0);
        a_2.a().a(selectionSprite);
      }
    }
  }

  /**
   * Floors only the node position: (-831.6, -39839.2) puts mapNode at (-832, -39840), while
   * mapOffset and viewOffset keep the fractions.
   */
  private void setOffset(org.cocos2d.i.c offset) {
    mapNode.c(org.cocos2d.i.c.c(FloatMath.floor(offset.a),
        FloatMath.floor(offset.b)));
    mapOffset = offset;
    org.cocos2d.i.c newOffset = mapOffset;
    if (viewOffset.a != newOffset.a || viewOffset.b != newOffset.b) {
      viewOffset = newOffset;
      refreshCells();
    }
  }

  private static e getBlockSize() {
    return e.a(400, 400);
  }

  /**
   * Covers every row and column that the 480 x 663 view rect touches. For example, with an origin
   * y of 150: minRow = 1 and the remainder is 48. The first partial row takes 54 px; the remaining
   * 609 px give 5.97 + 1, and the leftover 99 px are covered by that, so 7 rows are needed. Offsets
   * clamped to 0 or below keep the origin at 0 or above, so the remainders are never negative.
   */
  private Vector getVisibleCells() {
    d viewport = getViewRect();

    e cellSize = getCellSize();
    int minRow = (int) (viewport.a.b / cellSize.b);
    int minCol = (int) (viewport.a.a / cellSize.a);

    int minRowRemainder = ((int) viewport.a.b) % (int) cellSize.b;
    int rows;
    if (minRowRemainder > 0) {
      float rowCount = ((viewport.b.b - (cellSize.b - minRowRemainder)) / cellSize.b) + 1;
      rows = (int) (rowCount + ((int) (viewport.b.b - (cellSize.b - minRowRemainder)) % (int) cellSize.b > 0 ? 1 : 0));
    } else {
      float rowCount = viewport.b.b / cellSize.b;
      rows = (int) (rowCount + (((int) viewport.b.b) % (int) cellSize.b > 0 ? 1 : 0));
    }

    // Columns follow the same steps: origin x 831 gives minCol 8 and remainder 15; (480 - 87) /
    // 102 = 3.85, plus 1, plus 1 for the leftover 87 px, gives 5 columns.
    int minColRemainder = ((int) viewport.a.a) % (int) cellSize.a;
    int cols;
    if (minColRemainder > 0) {
      float colCount = ((viewport.b.a - (cellSize.a - minColRemainder)) / cellSize.a) + 1;
      cols = (int) (colCount + ((int) (viewport.b.a - (cellSize.a - minColRemainder)) % (int) cellSize.a > 0 ? 1 : 0));
    } else {
      float colCount = viewport.b.a / cellSize.a;
      cols = (int) (colCount + (((int) viewport.b.a) % (int) cellSize.a > 0 ? 1 : 0));
    }

    Vector cells = new Vector();
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        CellPosition cellPoint = new CellPosition(minRow + row, minCol + col);
        if (invertRows) {
          cellPoint = flipCell(cellPoint);
        }
        cells.add(cellPoint);
      }
    }
    return cells;
  }

  /**
   * Recycles cells that fail d.b against the view rect, then gives each uncovered visible position
   * a pooled or new layer holding its cached tile.
   */
  private synchronized void refreshCells() {
    Vector cellsToReturn = new Vector();
    for (int i = 0; i < getCells().size(); i++) {
      MapTileLayer cell = (MapTileLayer) getCells().get(i);
      boolean reusable = !d.b(getViewRect(), cell.p());
      if (reusable) {
        cellsToReturn.add(cell);
      }
    }

    // Removal happens after the scan because removing from cells while indexing it would skip the
    // element after each removal.
    for (Object aCellsToReturn : cellsToReturn) {
      MapTileLayer cell = (MapTileLayer) aCellsToReturn;
      cell.clearTile();
      cellPool.add(cell);
      getCells().remove(cell);
    }

    Vector cellsToAdd = getVisibleCells();
    Iterator cellEnum = cellsToAdd.iterator();
    while (cellEnum.hasNext()) {
      CellPosition newCell = (CellPosition) cellEnum.next();
      if (getCellAt(newCell) == null) {
        // Shall check if in pool somewhere
        MapTileLayer cellLayer = null;
        if (cellPool.size() > 0) {
          cellLayer = (MapTileLayer) cellPool.get(cellPool
              .size() - 1);
          if (cellLayer != null) {
            cellPool.remove(cellPool.size() - 1);
          }
        }

        if (cellLayer == null) {
          cellLayer = new MapTileLayer();
          cellLayer.a(getCellSize());
        }
        MapTile tile = (MapTile) serverCells.get(String.format("%d,%d", newCell.second, newCell.first));
        // A missing tile still gets a layer with a null tile; needsReload makes the next
        // reloadIfNeeded fetch it.
        if (tile == null) {
          needsReload = true;
        }
        cellLayer.scheduleTile(tile);
        if (invertRows) {
          newCell = flipCell(newCell);
        }
        e cellSize = getCellSize();
        e blockSize = getBlockSize();
        cellLayer.b(0, 0);
        cellLayer.a(cellSize);
        cellLayer.c(cellSize.a * ((Integer) newCell.second).intValue(),
            cellSize.b * ((Integer) newCell.first).intValue());
        // Each column owns 400 consecutive values and lower layer rows get higher ones: column 3,
        // row 10 gives 1200 + 400 - 10 = 1590.
        int zOrder = (int) (blockSize.b * ((Integer) newCell.second).intValue() + blockSize.b
            - ((Integer) newCell.first).intValue());
        if (cellLayer.t() != mapNode) {
          mapNode.a(cellLayer, zOrder);
        } else {
          mapNode.b(cellLayer, zOrder);
        }

        getCells().add(cellLayer);
      }
    }
  }

  /**
   * Proceeds when no request is pending, or always while the current ScreenAdapter context is a
   * CapitalDetailActivity.
   */
  private void requestTiles() {
    if (!requesting || ScreenAdapter.context != null
        && ScreenAdapter.context instanceof CapitalDetailActivity) {
      requesting = true;

      org.cocos2d.i.c offset = viewOffset;
      e size = getCellSize();

      float ratio = 0.0f;

      switch (zoomMode) {
        case 9:
          ratio = 0.5f;
          break;

        case 10:
          ratio = 1.0f;
          break;
      }

      // The cell under the ratio point in layer rows: offset (-831, -39839) at ratio 0.5 gives row
      // 40239 / 102 = 394 and column 1071 / 102 = 10, flipped to server row 5.
      CellPosition cellOffset = new CellPosition(
          (int) ((800 * ratio - offset.b) / size.b),
          (int) ((480 * ratio - offset.a) / size.a));
      if (invertRows) {
        cellOffset = flipCell(cellOffset);
      }

      // row holds the column (second) and col the row (first), so ActionQueue.add gets server x 10
      // and y 5 in the example above.
      int row = (Integer) cellOffset.second;
      int col = (Integer) cellOffset.first;

      e cellSize = getCellSize();
      int minX = (int) (cellSize.a * row);
      int maxX = (int) ((cellSize.a * row) + cellSize.a - 1);
      int minY = (int) (cellSize.b * col);
      int maxY = (int) ((cellSize.b * col) + cellSize.b - 1);

      ReloadMapTask reloadJob = new ReloadMapTask(this);
      AppUtils.currentActivity.runOnUiThread(reloadJob);

      ActionQueue.getInstance().add(row, col, this);
    }
  }

  /**
   * Offsets are 0 or below, so negating them gives the visible origin in map space. The size
   * used here is viewSize, 480 x 663.
   */
  private d getViewRect() {
    return d.a(-viewOffset.a, -viewOffset.b, viewSize.a, viewSize.b);
  }

  /**
   * The first start requests tiles; later starts while loadingMap is still set post
   * TileRedrawAltTask instead.
   */
  @Override
  public final void onStart() {
    if (!loadingMap) {
      loadingMap = true;
      requestTiles();
    } else {
      TileRedrawAltTask redrawJob = new TileRedrawAltTask(this);
      AppUtils.currentActivity.runOnUiThread(redrawJob);
    }

    requesting = false;
  }

  /**
   * Only tag 5 is handled: it toggles the fade of the RegionStatusNode the popup returns for
   * b(102), if a popup exists.
   */
  @Override
  public final void onHintSelected(int tag) {
    switch (tag) {
      case 5:
        if (tileInfoPopup != null) {
          RegionStatusNode statusNode = (RegionStatusNode) tileInfoPopup
              .b(102);
          statusNode.toggleFade();
        }
        break;
    }

  }

  /**
   * Scrolls so a server position sits at the ratio point of a 480 x 800 screen, then refreshes
   * cells and requests tiles.
   */
  public final void centerOnCell(CellPosition cellPoint) {
    e cellSize = getCellSize();

    float ratio = 0.0f;

    switch (zoomMode) {
      case 9:
        ratio = 0.5f;
        break;

      case 10:
        ratio = 1.0f;
        break;
    }

    if (invertRows) {
      cellPoint = flipCell(cellPoint);
    }

    e blockSize = getBlockSize();
    org.cocos2d.i.c minOffset = org.cocos2d.i.c.a((480 - (cellSize.a * blockSize.a)),
        (800 - (cellSize.b * blockSize.b)));
    org.cocos2d.i.c maxOffset = org.cocos2d.i.c.a(0, 0);

    // Server (5, 10) at ratio 0.5, flipped to layer row 394: x = 240 - 102 * 10.5 = -831 and y =
    // 400 - 102 * 394.5 = -39839.
    org.cocos2d.i.c desiredOffset = org.cocos2d.i.c.a(
        (float) ((480 * ratio) - cellSize.a
        * (((Integer) cellPoint.second).intValue() + 0.5)),
        (float) ((800 * ratio) - cellSize.b
        * (((Integer) cellPoint.first).intValue() + 0.5)));
    if (desiredOffset.a < minOffset.a) {
      desiredOffset.a = minOffset.a;
    } else if (desiredOffset.a > maxOffset.a) {
      desiredOffset.a = maxOffset.a;
    }
    if (desiredOffset.b < minOffset.b) {
      desiredOffset.b = minOffset.b;
    } else if (desiredOffset.b > maxOffset.b) {
      desiredOffset.b = maxOffset.b;
    }
    // Assigned before clampOffset because setOffset reads viewOffset; during construction it is
    // null until this line.
    viewOffset = desiredOffset;
    clampOffset(viewOffset);

    // Called directly, since setOffset refreshes only when the clamped offset differs from
    // viewOffset, which was just set to the same value.
    refreshCells();
    requestTiles();
  }

  /**
   * Replaces only tiles already cached; keys not yet in serverCells are ignored, unlike in
   * onResult.
   */
  public final void loadCells(JSONArray cells) {
    for (int i = 0; i < cells.length(); ++i) {
      JSONObject tileJSON = cells.optJSONObject(i);
      String key = String
          .format("%d,%d", tileJSON.optInt("x"), tileJSON.optInt("y"));
      if (serverCells.containsKey(key)) {
        MapTile tile = new MapTile(tileJSON);
        serverCells.put(key, tile);
        MapTileLayer cellLayer = getCellAt(new CellPosition(tile.y, tile.x));
        if (cellLayer != null) {
          cellLayer.scheduleTile(tile);
        }
      }
    }
  }

  /**
   * Holds the layer's lock while merging tiles, creating the description popup and posting a
   * redraw.
   */
  @Override
  public final void onResult(JSONArray cells, JSONObject extend) {
    if (S) {
      synchronized (this) {
        loadingMap = false;
        needsReload = false;
        for (int i = 0; i < cells.length(); ++i) {
          JSONObject tileJSON = cells.optJSONObject(i);
          String key = String
              .format("%d,%d", tileJSON.optInt("x"), tileJSON.optInt("y"));
          // Only keys not yet cached are added, so this cannot overwrite tiles stored by loadCells
          // or updateCell.
          if (serverCells != null && !serverCells.containsKey(key)) {
            MapTile tile = new MapTile(tileJSON);
            serverCells.put(key, tile);
            MapTileLayer cellLayer = getCellAt(new CellPosition(tile.y, tile.x));
            if (cellLayer != null) {
              cellLayer.scheduleTile(tile);
            }
          }
        }

        // The popup task goes through org.cocos2d.e.c rather than runOnUiThread; DescriptionTask
        // itself skips creation if a popup already exists.
        if (extend != null) {
          String description = extend.optString("description");
          int descDuration = extend.optInt("duration");

          // Create description overlay:
          DescriptionTask descriptionJob = new DescriptionTask(
              this, description, descDuration);
          org.cocos2d.e.c.f().d().a(descriptionJob);
        }

        TileRedrawTask redrawJob = new TileRedrawTask(this);
        AppUtils.currentActivity.runOnUiThread(redrawJob);

        requesting = false;
      }
    }
  }

  /**
   * Always overwrites the cached tile for its key, whether or not one existed, and reschedules the
   * visible layer if there is one.
   */
  public final void updateCell(JSONObject tileJSON) {
    MapTile tile = new MapTile(tileJSON);
    CellPosition position = new CellPosition(tile.y, tile.x);
    String key = String.format("%d,%d", tile.x, tile.y);
    serverCells.put(key, tile);
    MapTileLayer cellLayer = getCellAt(position);
    if (cellLayer != null) {
      cellLayer.scheduleTile(tile);
    }
  }

  /**
   * Returns false after recording the start state; b(MotionEvent) measures the drag from the
   * touchDownPoint and scrollOrigin set here.
   */
  @Override
  public final boolean a(MotionEvent event) {
    if (touchEnabled) {
      touching = true;
      scrolling = false;
      scrollVelocity = org.cocos2d.i.c.c(0, 0);
      scrollOrigin = mapNode.q();
      touchDownPoint = e(event);
    }
    return false;
  }

  @Override
  public final boolean b(MotionEvent event) {
    boolean result = false;
    if (touchEnabled) {
      if (event.getPointerCount() == 2) {
        if (!pinchEnabled) {
          return result;
        }
        scrollVelocity = org.cocos2d.i.c.c(0, 0);
        scrolling = false;

        int pointerId = event.getPointerId(0);

        int mx = (int) event.getX(pointerId);
        int my = (int) event.getY(pointerId);
        org.cocos2d.i.c touchLocation = new org.cocos2d.i.c();
        org.cocos2d.e.c.f().a(mx, my, touchLocation);

        int pointerId2 = event.getPointerId(1);

        int mx2 = (int) event.getX(pointerId2);
        int my2 = (int) event.getY(pointerId2);
        org.cocos2d.i.c touchLocation2 = new org.cocos2d.i.c();
        org.cocos2d.e.c.f().a(mx2, my2, touchLocation2);

      } else if (event.getPointerCount() == 1) {
        if (touchDownPoint == null) {
          return result;
        }
        if (!dragEnabled) {
          return result;
        }

        touching = true;
        org.cocos2d.i.c currentPoint = e(event);
        org.cocos2d.i.c offsetVector = org.cocos2d.i.c.a(
            (currentPoint.a - touchDownPoint.a),
            (currentPoint.b - touchDownPoint.b));
        // A squared distance over 100 means more than 10 px: (6, 8) gives 100 and stays a tap, (8,
        // 8) gives 128; scrolling then lasts until the next touch down.
        if (((offsetVector.a * offsetVector.a) + (offsetVector.b * offsetVector.b)) > 100.0f) {
          scrolling = true;
        }

        if (scrolling) {
          org.cocos2d.i.c newPoint = org.cocos2d.i.c.b(scrollOrigin,
              offsetVector);

          org.cocos2d.i.c velocity = org.cocos2d.i.c.c(newPoint, mapNode.q());
          float clampedX = Math.max(Math.min(newPoint.a, maxOffsetX), minOffsetX);
          float clampedY = Math.max(Math.min(newPoint.b, maxOffsetY), minOffsetY);
          org.cocos2d.i.c futurePoint = org.cocos2d.i.c.c(clampedX, clampedY);
          setOffset(futurePoint);

          // Caps the velocity per axis at 480 / 30 = 16 horizontally and 663 / 40 = 16.575
          // vertically.
          if (velocity.a > 0 && velocity.a > (viewSize.a / 30.0f)) {
            velocity.a = viewSize.a / 30.0f;
          } else if (velocity.a < 0 && velocity.a < (-viewSize.a / 30.0f)) {
            velocity.a = -viewSize.a / 30.0f;
          }
          if (velocity.b > 0 && velocity.b > (viewSize.b / 40.0f)) {
            velocity.b = viewSize.b / 40.0f;
          } else if (velocity.b < 0 && velocity.b < (-viewSize.b / 40.0f)) {
            velocity.b = -viewSize.b / 40.0f;
          }

          org.cocos2d.i.c lastFrameVec = org.cocos2d.i.c.c(clampedX - mapNode.q().a,
              clampedY - mapNode.q().b);

          scrollVelocity = org.cocos2d.i.c.c(velocity, lastFrameVec);
        }
      }
      result = true;
    }
    return result;
  }

  @Override
  public final void c() {
    clampOffset(viewOffset);
    HideLoadingTask hideLoadingJob = new HideLoadingTask(this);
    MainGameActivity.getInstance().runOnUiThread(hideLoadingJob);

    super.c();
  }

  /**
   * On release, starts coasting after a drag, or treats the release as a tap unless the info popup
   * reports itself pressed.
   */
  @Override
  public final boolean c(MotionEvent event) {
    if (touchEnabled && event.getPointerCount() == 1) {
      touching = false;
      if (scrolling) {
        // The string must stay equal to the deaccelerateScrolling method name, which passes the
        // same string to c(...) when it ends.
        b("deaccelerateScrolling");
      }

      // Ignore taps while the hint popup is pressed
      boolean touchInsideBubble = false;
      if (instance != null
          && getInstanceOrNull().tileInfoPopup != null) {
        touchInsideBubble = getInstanceOrNull().tileInfoPopup.pressed;
      }

      if (!scrolling && !touchInsideBubble) {
        org.cocos2d.i.c local = mapNode.e(event);
        e cellSize = getCellSize();
        // x receives the row and y the column: a local point (1071, 40239) gives (394, 10), which
        // flips to server (5, 10).
        int x = (int) (local.b / cellSize.b);
        int y = (int) (local.a / cellSize.a);
        CellPosition tappedCell = new CellPosition(x, y);
        if (getInstanceOrNull().invertRows) {
          tappedCell = flipCell(tappedCell);
        }

        // Test de-selection:
        if (getInstanceOrNull().selectedCell != null
            && ((Integer) getInstanceOrNull().selectedCell.first).intValue() == ((Integer) tappedCell.first).intValue()
            && ((Integer) getInstanceOrNull().selectedCell.second).intValue() == ((Integer) tappedCell.second).intValue()) {
          getInstanceOrNull().selectCell(null);
        } else {
          getInstanceOrNull().selectCell(tappedCell);
        }

        // Notify the activity of the selected tile
        Message message = new Message();
        // what = 21 carries the selected cell's tile, or null after deselection, to
        // MainGameActivity's handler.
        message.what = 21;
        CellPosition selectedCell = getInstanceOrNull().selectedCell;
        message.obj = selectedCell == null ? null : getInstanceOrNull()
            .getCellAt(selectedCell).getTile();

        MainGameActivity.getInstance().handler
            .sendMessage(message);
      }
    }
    return false;
  }

  @Override
  public final boolean d(MotionEvent event) {
    if (event.getPointerCount() == 1) {
      touching = false;
    }
    return true;
  }

  /**
   * Coasting step: moves by scrollVelocity, clamps and refreshes cells; it stops on a new touch or
   * once both velocity components are at most 1.
   */
  public final void deaccelerateScrolling(float dt) {
    if (touching) {
      c("deaccelerateScrolling");
      reloadIfNeeded();
    } else {
      org.cocos2d.i.c newPoint = org.cocos2d.i.c.a(mapNode.q().a
          + scrollVelocity.a, mapNode.q().b + scrollVelocity.b);
      float clampedX = Math.max(Math.min(newPoint.a, maxOffsetX), minOffsetX);
      float clampedY = Math.max(Math.min(newPoint.b, maxOffsetY), minOffsetY);
      org.cocos2d.i.c futurePoint = org.cocos2d.i.c.c(clampedX, clampedY);
      mapNode.c(futurePoint.a, futurePoint.b);

      mapOffset = futurePoint;
      org.cocos2d.i.c newOffset = mapOffset;
      if (viewOffset.a != newOffset.a || viewOffset.b != newOffset.b) {
        viewOffset = newOffset;
        refreshCells();
      }

      // The part of the step removed by clamping, combined with scrollVelocity so that hitting an
      // edge affects further coasting.
      org.cocos2d.i.c clampVec = org.cocos2d.i.c.c(newPoint.a - clampedX, newPoint.b
          - clampedY);

      scrollVelocity = org.cocos2d.i.c.c(scrollVelocity, clampVec);
      scrollVelocity = org.cocos2d.i.c.a(scrollVelocity, 0.95f);
      if ((Math.abs(scrollVelocity.a) <= 1.0f)
          && (Math.abs(scrollVelocity.b) <= 1.0f)) {
        c("deaccelerateScrolling");
        // Tile requests held back during the drag go out only here or when a new touch stops
        // coasting.
        reloadIfNeeded();
      }
    }
  }

  /**
   * Removes only the info popup; selectedCell and the sprites stay, and the next DescriptionTask
   * can build a new popup.
   */
  public final void clearSelection() {
    if (tileInfoPopup != null) {
      tileInfoPopup.v();
      tileInfoPopup = null;
    }
  }

  public final void updateTooltip() {
    if (tileInfoPopup != null) {
      tileInfoPopup.updateCount(-1);
    }
  }

  /**
   * Tears down cell layers, pooled layers, cached tiles, mapNode, sprites and the static instance,
   * then the popup, before the superclass h().
   */
  @Override
  public final void h() {
    if (cells != null && cells.size() > 0) {
      for (int i = 0; i < cells.size(); ++i) {
        MapTileLayer layer = (MapTileLayer) cells.get(i);
        layer.v();
      }
      cells.removeAllElements();
    }
    cells = null;
    if (cellPool != null && cellPool.size() > 0) {
      for (int i = 0; i < cellPool.size(); ++i) {
        MapTileLayer layer = (MapTileLayer) cellPool.get(i);
        layer.v();
      }
      cellPool.removeAllElements();
    }
    cellPool = null;
    if (serverCells != null && !serverCells.isEmpty()) {
      serverCells.clear();
      serverCells = null;
    }
    viewOffset = null;

    if (mapNode != null) {
      mapNode.v();
      mapNode = null;
    }

    selectedCell = null;
    if (selectionSprite != null) {
      selectionSprite.v();
      selectionSprite = null;
    }
    if (selectionHighlight != null) {
      selectionHighlight.v();
      selectionHighlight = null;
    }

    if (instance != null) {
      instance.v();
      instance = null;
    }

    clearSelection();

    v();

    super.h();
  }
}
