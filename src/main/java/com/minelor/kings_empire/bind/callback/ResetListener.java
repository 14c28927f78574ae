package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceMembershipRequest: onMembershipChanged when the level change or removal is
 * accepted, onMembershipChangeFailed when the request or its parsing fails.
 */
public interface ResetListener {
    void onMembershipChangeFailed();

    void onMembershipChanged();
}
