package com.minelor.kings_empire.activity.quests;

/**
 * Reply for one quest, where progress is a percentage and 100 enables claiming.
 */
public final class QuestInfo {
    public String html;
    
    /**
     *  completion of the task
     */
    public double progress;
    
    public int state;
}
