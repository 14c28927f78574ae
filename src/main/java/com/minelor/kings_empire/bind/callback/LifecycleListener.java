package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ReportRequest: onReported when the server accepts the report, onReportFailed
 * when the request fails. Empty bodies are allowed.
 */
public interface LifecycleListener {
    void onReported();

    void onReportFailed();
}
