package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of SkillUpgrade: onSkillActionDone when the server accepts the skill action,
 * onSkillActionFailed when the request or its parsing fails.
 */
public interface SimpleEventListener {
    void onSkillActionDone();

    void onSkillActionFailed();
}
