package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of CityRename: onCityRenamed after the returned name is stored on the current city,
 * onCityRenameFailed when the request or its parsing fails. Both must be implemented.
 */
public interface ScrollListener {
    void onCityRenameFailed();

    void onCityRenamed();
}
