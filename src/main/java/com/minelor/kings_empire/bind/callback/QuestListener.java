package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.activity.quests.QuestInfo;

/**
 * onQuest delivers a QuestInfo; onQuestFailed carries no quest.
 */
public interface QuestListener {
    void onQuest(QuestInfo questInfo);

    void onQuestFailed();
}
