/*
 * Keeps one shared map of Task objects and answers queries over its values: every task, or only
 * those whose eventType matches a given SkillCategory. Both queries copy matching values into a
 * new list, so callers can change the list without touching the map.
 */
package com.minelor.kings_empire.registry;

import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.model.event.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ItemRegistry {
  private static ItemRegistry instance = null;
  
  public HashMap items;
  

  private ItemRegistry() {
    this.items = new HashMap();
  }
  
  public static ItemRegistry getInstance() {
    if (instance == null) {
      instance = new ItemRegistry();
    }
    return instance;
  }
  
  
  public final ArrayList getItemsByType(SkillCategory eventType) {
    // items is public and can be reassigned; when it is null this method returns null.
    if (this.items != null)
    {
      ArrayList arrayList = new ArrayList();
      Iterator iterator = this.items.values().iterator();
      do
      {
        if (!iterator.hasNext())
        {
          return arrayList;
        }
        
        // Every map value must be a Task, or this cast throws.
        Task task = (Task)iterator.next();
        if (task.eventType == eventType)
        {
          arrayList.add(task);
        }
      } while (true);
    }
    return null;
  }
  
  public final ArrayList getAllItems() {
    ArrayList arrayList = new ArrayList();
    Iterator iterator = this.items.values().iterator();
    while (iterator.hasNext())
    {
      arrayList.add((Task)iterator.next());
    }
    
    return arrayList;
  }
}
