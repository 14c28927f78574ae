package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of RecruitEventRequest: onRecruitEventChanged when the speed-up or cancel is
 * accepted, onRecruitEventChangeFailed when the request or its parsing fails. Both must be
 * implemented.
 */
public interface ShowCloseListener {
    void onRecruitEventChangeFailed();

    void onRecruitEventChanged();
}
