package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceApplyRequest: onApplyDone after the reply has replaced the session
 * alliance detail, with true for an application and false for a cancelled one; onApplyFailed when
 * the request or its parsing fails.
 */
public interface BoolListener {
    void onApplyFailed();

    void onApplyDone(boolean applied);
}
