/*
 * Serializable value holder for one quest's summary: name, level, id, total, points, ratio and the
 * claimed and finished flags, all filled through setters.
 */
package com.minelor.kings_empire.activity.quests;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel in an Intent extra or Bundle, so any field added here
 * must be serializable too, as the primitives and String already are.
 */
public final class QuestSummary implements Serializable {

    private String name;
    private int level;
    private int id;
    private int total;
    private int points;
    private double ratio;
    private boolean claimed;

    public final int getLevel() {
        return level;
    }

    public final void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Written only through setFinished, and no getter reads it back in this class.
     */
    private boolean finished;

    public final void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public final double getRatio() {
        return ratio;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final String getName() {
        return name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final void setPoints(int points) {
        this.points = points;
    }
}
