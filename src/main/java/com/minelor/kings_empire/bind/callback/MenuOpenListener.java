package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of CityRequest: onCityLoaded after the reply has reloaded the current city,
 * onCityLoadFailed when the request or its parsing fails.
 */
public interface MenuOpenListener {
    void onCityLoadFailed();

    void onCityLoaded();
}
