/*
 * Plain mutable data holder for one wish reward, with public fields and no behaviour.
 */
package com.minelor.kings_empire.activity.building.wishing;

public final class WishingItem {
   public String name;
   public int amount;
   public int rewardType;
   public String iconName;
   public int level;
}
