package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of RecruitRequest: onRecruitOrdered after the recruit order is accepted,
 * onRecruitFailed when the request or its parsing fails.
 */
public interface PagerListener {
    void onRecruitOrdered();

    void onRecruitFailed();
}
