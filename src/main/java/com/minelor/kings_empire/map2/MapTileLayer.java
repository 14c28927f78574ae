/*
 * Draws one map tile and its decorations. scheduleTile hands a RegionChangeTask to
 * org.cocos2d.e.c.f().d().a, and when that task runs, setTile swaps in the new MapTile. setTile
 * then rebuilds the owner label, level badge, protection overlay, base and decoration sprites, the
 * fengche1 and robber_smoke animations and the village sprite, based on the tile's type, owner and
 * flags. refreshTiles rebuilds the base, decoration and element sprites, and it also runs when a
 * download for the tile's imageUrl finishes; h() releases each child and forgets the tile.
 */
package com.minelor.kings_empire.map2;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.widget.BuildingTitleWidget;
import com.minelor.kings_empire.utils.widget.FrameAnimationNode;

import org.cocos2d.e.j;
import org.cocos2d.e.l;

public final class MapTileLayer extends j implements DownloadListener {
	public MapTileLayer() {
		// map_0.png stays a child for the layer's whole life; setTile calls its a(255) when the
		// tile is cleared and a(0) once a tile is drawn.
		mapSprite = l.a("map_0.png");
		mapSprite.b(0, 0);
		mapSprite.c(0, 0);
		mapSprite.a(1.0F);
		a(mapSprite, zOrderBase);
	}

	private void refreshTiles() {
	  // Children 100 to 103 come from the previous tile, so v() is called on them first; a slot
	  // that was never filled is skipped.
	  for (int i = 0; i < 4; i++) {
	    if (b(tileBase + i) != null)
	      ((j) b(tileBase + i)).v();
	  }
	  // getOccupy() picks the base image, for example map_4.png for 4, which is added under key
	  // 100.
	  l baseSprite = l.a(String.format("map_%d.png", Integer.valueOf(currentTile.getOccupy())));
	  baseSprite.b(0, 0);
	  baseSprite.c(0, 0);
	  baseSprite.a(1.0F);
	  a(baseSprite, tileBase, tileBase);
	  // The shift binds tighter than the mask, so each step reads (occupy >> 8i) & 0xff. With
	  // occupy 0x00050200, byte 1 gives 2, so tile_decorate2.png goes under 101, and byte 2 gives
	  // 5, which goes under 102. Byte 3 is 0, so 103 stays empty.
	  for(int i=1;i<4;i++){
	    // each byte above the lowest one holds a decoration id
	    int decorate = currentTile.occupy>>8*i&0x0ff;
	    if(decorate>0){
	    	l decorateSprite = l.a(String.format("tile_decorate%d.png", Integer.valueOf(decorate)));
	  	  decorateSprite.b(0, 0);
	  	  decorateSprite.c(0, 0);
	  	  decorateSprite.a(1.0F);
	  	a(decorateSprite, tileBase+i, tileBase+i);
	    }
	  }
	  currentTile.ownerUserName.length();
	  if (b(overlayBase) != null)
	    ((j) b(overlayBase)).v();
	  // A non-empty tile image name loads map_elements/<name> under 200; otherwise key 200 stays
	  // empty after the release above.
	  if (currentTile.getTileImageName() != null
	      && currentTile.getTileImageName().length() > 0) {
	    l elementSprite = l.d("map_elements/" + currentTile.getTileImageName());
	    elementSprite.b(0, 0);
	    elementSprite.c(0, 0);
	    elementSprite.a(1.0F);
	    a(elementSprite, overlayBase, overlayBase);
	  } else if (currentTile.imageUrl != null) {
	    currentTile.imageUrl.length();
	  }
	}

	public final void clearTile() {
	  // Uses the same queued path, so setTile(null) runs later rather than inside this call.
	  scheduleTile(null);
	}

	/**
	 * setTile runs whenever org.cocos2d.e.c.f().d().a runs the task, not inside this call.
	 */
	public final void scheduleTile(final MapTile mapTile) {
	  RegionChangeTask task = new RegionChangeTask(this, mapTile);
	  org.cocos2d.e.c.f().d().a(task);
	}


	public final MapTile getTile() {
	  return currentTile;
	}

	@SuppressWarnings("unchecked")
	public final void setTile (MapTile mapTile) 
	{
		// Passing the same object again does nothing, so a tile whose fields changed in place is
		// not redrawn this way.
		if (currentTile == mapTile) {
	      return;
	    }
	    currentTile = null;
	    currentTile = mapTile;
	    // City tiles keep one label, created on first use; setText gets (42, 210, 24) when the
	    // owner name equals the player's name ignoring case, and (255, 255, 255) otherwise.
	    if (currentTile != null && currentTile.mapType == TileType.City) {
	      if (regionLabel == null) {
	        regionLabel = new BuildingTitleWidget("bg_region_label.png");
	        regionLabel.b(0.5F, 0);
	        a(regionLabel, zOrderBase + 2);
	      }
				org.cocos2d.i.h color = null;
				if (currentTile.ownerUserName.toLowerCase().equals(PlayerAccount.getCurrent().getName().toLowerCase())) {
					color = org.cocos2d.i.h.a(42, 210, 24);
				} else {
					color = org.cocos2d.i.h.a(255, 255, 255);
				}
				regionLabel.c(org.cocos2d.i.c.a(d_().a / 2, 12));
				regionLabel.setText(currentTile.ownerCityName, color);
			} else if (regionLabel != null) {
				regionLabel.v();
				regionLabel = null;
			}
			// The badge is always dropped and rebuilt: City uses tile_player.png, and Army,
			// Brother, Cross and Village use tile_other.png; any other type, or a level of 0 or
			// less, gets no badge.
			if (tileBadge != null) {
				tileBadge.v();
				tileBadge = null;
			}
			if (currentTile != null) {
				String fileName = "";
				if (currentTile.mapType == TileType.City) {
					fileName = "tile_player.png";
				} else if (currentTile.mapType == TileType.Army
						|| currentTile.mapType == TileType.Brother
						|| currentTile.mapType == TileType.Cross
						|| currentTile.mapType == TileType.Village) {
					fileName = "tile_other.png";
				}
				if (fileName.length() > 0 && currentTile.level > 0) {
					tileBadge = new TileBadgeSprite(this, currentTile.level,
							fileName);
					tileBadge.b(0, 0);
					tileBadge.c(d_().a - tileBadge.d_().a + 5,
							d_().b - tileBadge.d_().b + 5);
					tileBadge.a(1.0F);
					a(tileBadge, zOrderBase + 1 + 3);
				}
			}
			// The protection overlay exists only while inProtection is set, and it is created
			// once.
			if (currentTile != null && currentTile.inProtection) {
				if (protectedOverlay == null) {
					protectedOverlay = l
							.d("map_elements/tile_protected.png");
					protectedOverlay.b(0, 0);
					protectedOverlay.c(0, 0);
					protectedOverlay.a(1.0F);
					a(protectedOverlay, zOrderBase + 3);
					protectedOverlay.a(255);
				}
			} else if (protectedOverlay != null) {
				protectedOverlay.v();
				protectedOverlay = null;
			}
			// Without a tile, children 100 to 103 and 200 are released and mapSprite goes back to
			// a(255); with a tile, refreshTiles rebuilds them and mapSprite gets a(0) when f() is
			// above 0.
			if (currentTile == null) {
				for (int i = 0; i < 4; i++) {
					if (b(tileBase + i) != null)
						((j) b(tileBase + i)).v();
				}
				if (b(overlayBase) != null)
					((j) b(overlayBase)).v();
				if (mapSprite != null)
					mapSprite.a(255);
			} else {
				refreshTiles();
				if (mapSprite != null && mapSprite.f() > 0)
					mapSprite.a(0);
			}
			// Animations are always recreated. a() runs before v().
			if (fengcheWidget != null) {
				fengcheWidget.a();
				fengcheWidget.v();
				fengcheWidget = null;
			}
			// fengche1 plays only on Village tiles with resourceType 3.
			if (currentTile != null && currentTile.resourceType == 3
					&& currentTile.mapType == TileType.Village) {
				fengcheWidget = new FrameAnimationNode(12, "fengche1",
						"fengche1");
				fengcheWidget.b(0, 0);
				fengcheWidget
						.c(org.cocos2d.i.c.c(d_().a / 2 - 8, d_().b / 2 + 18));
				a(fengcheWidget, zOrderBase + 2 + 1);
			}
			if (villageSprite != null) {
				villageSprite.v();
				villageSprite = null;
			}
			// Owned villages get tile_blue.png when the owner is the current player, ignoring
			// case, and tile_red.png for anyone else.
			if (currentTile != null
					&& currentTile.mapType == TileType.Village
					&& currentTile.ownerUserName != null
					&& currentTile.ownerUserName.length() > 0) {
				villageSprite = l
						.d("map_elements/"
								+ ((currentTile.ownerUserName.toLowerCase()
										.equals(PlayerAccount.getCurrent()
												.getName().toLowerCase())) ? "tile_blue.png"
										: "tile_red.png"));
				villageSprite.b(0, 0);
				villageSprite.c(0, 0);
				villageSprite.a(1.0F);
				a(villageSprite, zOrderBase + 3 + 1);
			}
			if (robberWidget != null) {
				robberWidget.a();
				robberWidget.v();
				robberWidget = null;
			}
			// robber_smoke appears on Army, Cross and Brother tiles while recoveryTime is above 0.
			if (currentTile != null
					&& (currentTile.mapType == TileType.Army
							|| currentTile.mapType == TileType.Cross || currentTile.mapType == TileType.Brother)
					&& currentTile.recoveryTime > 0) {
				robberWidget = new FrameAnimationNode(12, "robber_smoke",
						"robber_smoke");
				robberWidget.b(0, 0);
				robberWidget
						.c(org.cocos2d.i.c.c(d_().a / 2 - 8, d_().b / 2 + 18));
				a(robberWidget, zOrderBase + 39 + 1);
			}
	  
	}

	@Override
	public void didFailedDownImage(int errorCode) {
	}



	/**
	 * Downloads for any other URL are ignored; a matching one stores the drawable as the tile's
	 * icon and rebuilds the sprites.
	 */
	public final void didFinishedDownImage(String url, Drawable drawable) {
		if (url.equals(currentTile.imageUrl)) {
			currentTile.icon = drawable;
			refreshTiles();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void h() {
		if (robberWidget != null) {
			robberWidget.a();
			robberWidget.v();
			robberWidget = null;
		}
		if (fengcheWidget != null) {
			fengcheWidget.a();
			fengcheWidget.v();
			fengcheWidget = null;
		}
		if (mapSprite != null) {
			mapSprite.v();
			mapSprite = null;
		}
		if (villageSprite != null) {
			villageSprite.v();
			villageSprite = null;
		}
		if (protectedOverlay != null) {
			protectedOverlay.v();
			protectedOverlay = null;
		}
		if (tileBadge != null) {
			tileBadge.v();
			tileBadge = null;
		}
		if (regionLabel != null) {
			regionLabel.v();
			regionLabel = null;
		}
		currentTile = null;
		super.h();
		
	}

	/**
	 * tileBase 100 to 103 and overlayBase 200 are the numbers that base, decoration and element
	 * sprites are added and looked up under; zOrderBase is the second argument of a() for the
	 * other children and for TileBadgeSprite's children.
	 */
	static int zOrderBase = 1000;
	private static int tileBase = 100;
	private static int overlayBase = 200;

	private l mapSprite;
	private FrameAnimationNode robberWidget;
	private FrameAnimationNode fengcheWidget;
	private l villageSprite;
	private l protectedOverlay;
	private TileBadgeSprite tileBadge;
	private BuildingTitleWidget regionLabel;
	private MapTile currentTile;
}
