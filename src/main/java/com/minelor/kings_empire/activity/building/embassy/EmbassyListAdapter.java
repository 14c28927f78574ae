/*
 * Backs every embassy list and grid with one adapter class whose mode is fixed by viewType. Each
 * constructor fills exactly one of the six lists and sets the mode. getCount and getView then
 * switch on viewType and read only the list for that mode, so the mode and the filled list must
 * agree. getView builds the matching item view, or reuses convertView by casting it, and binds the
 * item at that position; removeItem and addEvents change the application and event lists in place
 * and notify the attached view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.c.alliance.AllianceNotice;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.ArrayList;
import java.util.List;

public final class EmbassyListAdapter extends BaseAdapter {
   /**
    * Passed to each member row; only the member constructor sets it, and the other modes keep
    * true.
    */
   private boolean showIndex = true;

   private EmbassyViewType viewType;
   private Context context;
   private ArrayList eventList;
   private List soldierList;
   private ArrayList hrLeagueList;
   private List memberList;
   private List cityList;
   private long eventTime;
   private ArrayList allianceList;

   /**
    * Only valid in APP_VIEW. Later items shift down, so removing index 2 from five items makes the
    * old item 3 the new position 2.
    */
   public final void removeItem(int index) {
      this.hrLeagueList.remove(index);
      this.notifyDataSetChanged();
   }

   /**
    * Appends to the list given at construction, so the caller's ArrayList grows as well; only
    * meaningful in EVENTS_VIEW.
    */
   public final void addEvents(ArrayList events) {
      this.eventList.addAll(events);
      this.notifyDataSetChanged();
   }

   @Override
   public final int getCount() {
      // A mode with no case here gives zero rows.
      switch (this.viewType) {
         case EVENTS_VIEW:
            return this.eventList.size();
         case MEMEBERS_VIEW:
            return this.memberList.size();
         case SEARCH_VIEW:
            return this.allianceList.size();
         case APP_VIEW:
            return this.hrLeagueList.size();
         case INFO_VIEW:
            return this.soldierList.size();
         case PLAYER_CITIES:
            return this.cityList.size();
         default:
            return 0;
      }
   }

   @Override
   public final Object getItem(int position) {
      // Returns the boxed position rather than a data item, so position 3 yields 3.
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      RelativeLayout baseView = null;
      switch (this.viewType) {
         case EVENTS_VIEW:
            EmbassyEventItemView eventItem;
            // The cast holds because one adapter instance serves one mode, so any recycled view
            // came from the same branch.
            if (convertView == null) {
               eventItem = new EmbassyEventItemView(this.context);
               baseView = eventItem;
            } else {
               eventItem = (EmbassyEventItemView) convertView;
               baseView = eventItem;
            }

            eventItem.setEvent((AllianceNotice) this.eventList.get(position));
            break;
         case MEMEBERS_VIEW:
            MemberListItem memebersItem;
            if (convertView == null) {
               memebersItem = new MemberListItem(this.context);
               baseView = memebersItem;
            } else {
               memebersItem = (MemberListItem) convertView;
               baseView = memebersItem;
            }

            memebersItem.bindMember(
               (AllianceMember) this.memberList.get(position), position, showIndex
            );
            break;
         case SEARCH_VIEW:
            AllianceSearchResultItem searchResultItem;
            if (convertView == null) {
               searchResultItem = new AllianceSearchResultItem(this.context);
               baseView = searchResultItem;
            } else {
               searchResultItem = (AllianceSearchResultItem) convertView;
               baseView = searchResultItem;
            }

            searchResultItem
               .setAlliance((AllianceInfo) this.allianceList.get(position));
            break;
         case APP_VIEW:
            AllianceApplicationItemView applicationItem;
            if (convertView == null) {
               applicationItem = new AllianceApplicationItemView(this.context);
               baseView = applicationItem;
            } else {
               applicationItem = (AllianceApplicationItemView) convertView;
               baseView = applicationItem;
            }

            // The application row receives its position and this adapter before its data is set.
            applicationItem.bind(position, this);
            applicationItem.setHRLeagueApplication(
               (com.minelor.kings_empire.c.alliance.AllianceMember) this.hrLeagueList.get(position)
            );
            break;
         case INFO_VIEW:
            EmbassySoldierItemView soldierItem;
            if (convertView == null) {
               soldierItem = new EmbassySoldierItemView(this.context);
               baseView = soldierItem;
            } else {
               soldierItem = (EmbassySoldierItemView) convertView;
               baseView = soldierItem;
            }

            soldierItem.setsoldier(
               (SoldierInfo) this.soldierList.get(position)
            );
            break;
         case PLAYER_CITIES:
            EmbassyCheckCityView cityItem;
            if (convertView == null) {
               cityItem = new EmbassyCheckCityView(this.context);
               baseView = cityItem;
            } else {
               cityItem = (EmbassyCheckCityView) convertView;
               baseView = cityItem;
            }

            cityItem.setCity(
               (CityInfo) this.cityList.get(position)
            );
            break;
      }

      return baseView;
   }

   /**
    * Member mode: pass MEMEBERS_VIEW, since getCount reads memberList only in that mode.
    */
   public EmbassyListAdapter(ArrayList memberList, EmbassyViewType viewType, Context context, boolean showIndex) {
      this.context = context;
      this.viewType = viewType;
      this.memberList = memberList;
      this.showIndex = showIndex;
   }

   public EmbassyListAdapter(Context context, ArrayList eventList) {
      this.context = context;
      this.eventList = eventList;
      this.viewType = EmbassyViewType.EVENTS_VIEW;
   }

   /**
    * An argument whose static type is ArrayList selects this overload over the List one, so
    * soldier lists must be passed typed as List to reach soldierList.
    */
   public EmbassyListAdapter(Context context, EmbassyViewType viewType, ArrayList allianceList) {
      this.context = context;
      this.allianceList = allianceList;
      this.viewType = viewType;
   }

   /**
    * Application mode (APP_VIEW), backing the list that removeItem edits.
    */
   public EmbassyListAdapter(Context context, ArrayList hrLeagueList, EmbassyViewType viewType, long time) {
      this.context = context;
      this.hrLeagueList = hrLeagueList;
      this.viewType = viewType;
      this.eventTime = time;
   }

   /**
    * Player city list for PLAYER_CITIES, one EmbassyCheckCityView row per city.
    */
   public EmbassyListAdapter(EmbassyViewType viewType, List cityList, Context context) {
      this.context = context;
      this.cityList = cityList;
      this.viewType = viewType;
   }

   public EmbassyListAdapter(Context context, EmbassyViewType viewType, List soldierList) {
      this.context = context;
      this.soldierList = soldierList;
      this.viewType = viewType;
   }
}
