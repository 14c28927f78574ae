/*
 * Holds one player's entry in the friend and friend-request lists: name, alliance, score, online
 * flag, player id and home city location. It is filled through setters and read by the list rows
 * and the action dialog. The dialog uses the player id and city fields to address mail, embassy
 * checks and transports. Being Serializable, instances can be written to a Bundle or an object
 * stream.
 */
package com.minelor.kings_empire.activity.friends;

import java.io.Serializable;

public final class FriendInfo
        implements Serializable {
    private boolean online;
    private String name;
    private String allianceName;
    private int rank;
    private int score;
    private long playerId;
    private String avatarUrl;
    private int cityId;
    private int cityX;
    private int cityY;
    private int level;
    private int troops;

    /**
     * Rows call length() on this value and show a "not joined" or "no alliance" text when it is
     * empty, so it must be an empty string rather than null when there is no alliance.
     */
    public final String getAlliance() {
        return this.allianceName;
    }

    public final void setRank(int i) {
        this.rank = i;
    }

    public final void setPlayerId(long i) {
        this.playerId = i;
    }

    public final void setAllianceName(String s) {
        this.allianceName = s;
    }

    public final void setOnline(boolean b) {
        this.online = b;
    }

    public final String getName() {
        return this.name;
    }

    public final void setTroops(int i) {
        this.troops = i;
    }

    public final void setAvatarUrl(String s) {
        this.avatarUrl = s;
    }

    public final long getPlayerId() {
        return this.playerId;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    public final void setName(String s) {
        this.name = s;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setScore(int i) {
        this.score = i;
    }

    public final int getCityY() {
        return this.cityY;
    }

    public final void setCityY(int i) {
        this.cityY = i;
    }

    public final int getCityId() {
        return this.cityId;
    }

    public final void setCityId(int i) {
        this.cityId = i;
    }

    public final int getCityX() {
        return this.cityX;
    }

    public final void setCityX(int i) {
        this.cityX = i;
    }

    public final boolean isOnline() {
        return this.online;
    }
}
