/*
 * Supplies list rows for the market in one of three modes. In BUY and MYGOODS mode, rows come from
 * items, and recycled views are rebound to the item at their position. In SELL mode there are
 * always four rows, whose views are built once and then returned unchanged. SELL and MYGOODS views
 * are also stored in maps keyed by position, and getItem returns those views rather than data.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.market.MarketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MarketAdapter extends BaseAdapter
{
  private Context       context;
  private Map          itemCache = new HashMap();
  private ArrayList      items;
  private MarketMode      mode;
  public HashMap          myGoodsItems;
  public HashMap           sellItems;

  /**
   * This form sets up sellItems but no item list, so it fits SELL mode, where getCount and getView
   * never read items.
   */
  public MarketAdapter(Context context, MarketMode mode)
  {
    this.mode = mode;
    this.context = context;
    this.sellItems = new HashMap();
  }

  /**
   * items is stored by reference, so removeItem, addItems and clearData change the caller's list.
   */
  public MarketAdapter(Context context, MarketMode mode, ArrayList items)
  {
    this.context = context;
    this.mode = mode;
    this.items = items;
    if (mode == MarketMode.MYGOODS)
      this.myGoodsItems = new HashMap();
  }

  /**
   * Each collection is cleared and set to null only when it is non-empty; an empty one is kept and
   * stays usable.
   */
  public final void clearData()
  {
    if ((this.sellItems != null) && (this.sellItems.size() > 0))
    {
      this.sellItems.clear();
      this.sellItems = null;
    }
    if ((this.myGoodsItems != null) && (this.myGoodsItems.size() > 0))
    {
      this.myGoodsItems.clear();
      this.myGoodsItems = null;
    }
    if ((this.items != null) && (this.items.size() > 0))
    {
      this.items.clear();
      this.items = null;
    }
    if ((this.itemCache != null) && (this.itemCache.size() > 0))
    {
      this.itemCache.clear();
      this.itemCache = null;
    }
  }

  public final void removeItem(int index)
  {
    this.items.remove(index);
    notifyDataSetChanged();
  }

  public final void addItems(ArrayList items2)
  {
    this.items.addAll(items2);
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
	  // SELL mode always reports four rows whatever the data holds.
	  if (this.mode == MarketMode.BUY || this.mode == MarketMode.MYGOODS)
		  return this.items.size();
	  else if (this.mode == MarketMode.SELL)
		  return 4;
	  else
		  return 0;
  }

  @Override
  public final Object getItem(int position)
  {
	  // In SELL and MYGOODS mode this returns the row view stored for the position, or null if no
	  // view was created for it.
	  if (this.mode == MarketMode.BUY)
      return this.items.get(position);
	  else if (this.mode == MarketMode.SELL)
		  return this.sellItems.get(Integer.valueOf(position));
	  else if (this.mode == MarketMode.MYGOODS)
		  return this.myGoodsItems.get(Integer.valueOf(position));
	  else
		  return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    RelativeLayout view = null;
    switch (this.mode)
    {
      case BUY:
    	MarketBuyItemView buyItemView;
        if (null == convertView)
        {
          buyItemView = new MarketBuyItemView(this.context);
          view = buyItemView;
        }
        else
        {
          buyItemView = (MarketBuyItemView)convertView;
          view = buyItemView;
        }
        buyItemView.bind((MarketItem) this.items.get(position), position);
        break;
      case SELL:
    	  // A recycled sell row is returned as is, so it keeps the position it was built with, and
    	  // only newly built views are recorded in sellItems.
    	  if (convertView == null)
    	  {
    		  view = new SellItemView(this.context, position);
    		  this.sellItems.put(Integer.valueOf(position), view);
    	  }
    	  else
    	  {
    		  view = (SellItemView) convertView;
    	  }
    	break;
      case MYGOODS:
    	  MarketMyGoodsItemView myGoodsItemView;
          if (null == convertView)
          {
        	  myGoodsItemView = new MarketMyGoodsItemView(this.context);
              view = myGoodsItemView;
              // Only newly created views are recorded, so a recycled view stays under its first
              // position key even though it is rebound below.
              this.myGoodsItems.put(Integer.valueOf(position), view);
          }
          else
          {
        	  myGoodsItemView = (MarketMyGoodsItemView)convertView;
              view = myGoodsItemView;
          }
          myGoodsItemView.bind((MarketItem) this.items.get(position), position);
          break;
      default:
        break;
    }
    return view;
  }
}
