package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.model.item.ItemInfo;

/**
 * onRemove carries no ItemInfo, so it cannot say which item was removed.
 */
public interface ItemUpdateListener {
    void onItemChanged(ItemInfo item);

    void onRemove();
}
