package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceMemberSoldiers: onMemberSoldiersSent after the soldiers have been sent,
 * onMemberSoldiersSendFailed when the request or its parsing fails.
 */
public interface ScreenListener {
    void onMemberSoldiersSent();

    void onMemberSoldiersSendFailed();
}
