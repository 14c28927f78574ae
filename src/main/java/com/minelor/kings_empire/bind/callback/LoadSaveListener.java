package com.minelor.kings_empire.bind.callback;

/**
 * Two no-argument methods; implementers must supply both, even if one is empty.
 */
public interface LoadSaveListener {
    void onLoad();

    void onSave();
}
