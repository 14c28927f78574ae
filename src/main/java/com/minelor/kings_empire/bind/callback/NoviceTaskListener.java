package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.activity.novicetask.NoviceTaskStep;

/**
 * onTask delivers a NoviceTaskStep; onTaskStart carries no step.
 */
public interface NoviceTaskListener {
    void onTaskStart();

    void onTask(NoviceTaskStep noviceTaskStep);
}
