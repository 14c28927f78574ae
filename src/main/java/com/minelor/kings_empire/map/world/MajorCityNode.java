/*
 * Draws one major city on the world map from an image chosen by its id, and loads a second _s
 * image only once the city is first selected. WorldMapTouchHandler tests touches against getBounds
 * and uses cityId to find the city's capital. h releases both images and the Territory reference
 * before calling super.h, and after that getBounds returns null.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.c.territory.Territory;

import org.cocos2d.e.j;
import org.cocos2d.e.l;

public final class MajorCityNode extends j {
    Territory city;
    /**
     * Numbered from 1; WorldMapTouchHandler subtracts 1 to index the capitals list, so id 1 reads
     * entry 0.
     */
    int cityId = -1;
    private l normalSprite;
    private l selectedSprite;

    public MajorCityNode(int idInMapsheetPlist) {
        this.cityId = idInMapsheetPlist;
        // For example, id 3 loads world_rsc/major_city3.png.
        this.normalSprite = l.d(String.format("world_rsc/major_city%d.png", new Object[]{Integer.valueOf(idInMapsheetPlist)}));
        this.normalSprite.b(0.0f, 0.0f);
        this.normalSprite.c(0.0f, 0.0f);
        a(this.normalSprite, 0);
        b(0.0f, 0.0f);
        // Ids 1 to 14 each get their own fixed pair of values passed to c; any other id skips that
        // call.
        switch (idInMapsheetPlist) {
            case 1:
                c(46.0f, 529.0f);
                return;
            case 2:
                c(156.0f, 346.0f);
                return;
            case 3:
                c(177.0f, 63.0f);
                return;
            case 4:
                c(214.0f, 555.0f);
                return;
            case 5:
                c(312.0f, 433.0f);
                return;
            case 6:
                c(352.0f, 240.0f);
                return;
            case 7:
                c(264.0f, 145.0f);
                return;
            case 8:
                c(487.0f, 512.0f);
                return;
            case 9:
                c(509.0f, 405.0f);
                return;
            case 10:
                c(448.0f, 170.0f);
                return;
            case 11:
                c(421.0f, 112.0f);
                return;
            case 12:
                c(598.0f, 402.0f);
                return;
            case 13:
                c(572.0f, 283.0f);
                return;
            case 14:
                c(608.0f, 59.0f);
                return;
            default:
                return;
        }
    }

    public final org.cocos2d.i.d getBounds() {
        return this.normalSprite == null ? null : org.cocos2d.i.d.a(q().a, q().b, this.normalSprite.d_().a, this.normalSprite.d_().b);
    }

    public final void setSelected(boolean flag) {
        // The _s image is loaded lazily. setSelected(false) before any true returns without
        // loading it, and the first true loads it and adds it with 1, where the normal image was
        // added with 0.
        if (this.selectedSprite == null) {
            if (!flag) {
                return;
            }
            this.selectedSprite = l.d(String.format("world_rsc/major_city%d_s.png", new Object[]{Integer.valueOf(this.cityId)}));
            this.selectedSprite.b(0.0f, 0.0f);
            this.selectedSprite.c(0.0f, 0.0f);
            a(this.selectedSprite, 1);
        }
        this.selectedSprite.c(flag);
    }

    @Override
    public final void h() {
        if (this.normalSprite != null) {
            this.normalSprite.v();
            this.normalSprite = null;
        }
        if (this.selectedSprite != null) {
            this.selectedSprite.v();
            this.selectedSprite = null;
        }
        this.city = null;
        super.h();
    }
}
