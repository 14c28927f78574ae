package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ClaimNoviceQuestRequest: onNoviceRewardClaimed after the reply has been applied to
 * the current city, onNoviceRewardClaimFailed when the request or its parsing fails.
 */
public interface PrepareCommitListener {
    void onNoviceRewardClaimFailed();

    void onNoviceRewardClaimed();
}
