package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.activity.novicetask.NoviceTaskStep;

/**
 * onTask delivers a NoviceTaskStep; onTaskFailed carries no step.
 */
public interface NoviceTaskListener {
    void onTaskFailed();

    void onTask(NoviceTaskStep noviceTaskStep);
}
