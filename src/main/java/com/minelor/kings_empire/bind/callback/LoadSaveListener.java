package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of DeleteAllianceApplicationRequest: onApplicationAnswered when the approve or reject
 * is accepted, onApplicationAnswerFailed when the request or its parsing fails. Implementers must
 * supply both, even if one is empty.
 */
public interface LoadSaveListener {
    void onApplicationAnswered();

    void onApplicationAnswerFailed();
}
