/*
 * Holds one city's state as parsed from server JSON and merges later updates into it. loadFromJson
 * copies each key that is present into fields and merges the skill, soldier and building lists by
 * type. It sends event arrays through syncEvents, which shares Task objects with the ItemRegistry
 * singleton and binds them to city objects through applyEvent. Each setter calls markPending only
 * when the value changes but dispatches its key every time. The same load pushes account details
 * into PlayerAccount.getCurrent(), GameDatabase and saved preferences, and ends by setting the
 * current city id.
 */
package com.minelor.kings_empire.city;

import android.os.Message;

import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.b.SessionHolder;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.registry.ItemRegistry;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.market.MarketItem;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityInfo
        extends City {

    /**
     * Created on the first non-null load even when the JSON has no "resources" key. Every Building
     * built here gets this same object as its resourceBonus.
     */
    public CityResources resources;
    /**
     * Filled from "major_city", the same key that later fills majorCity.
     */
    private int majorCityFlag;
    private int minRange;
    /**
     * Filled from the "max" key.
     */
    public int maxRange;
    public String title;
    public int posX;
    public int posY;
    public int level;
    public int score;
    public int cityCount;
    public int maxCitiesCount;
    public long pendingTime = 0;
    public int countryId;
    public String countryName;
    public int majorCity;
    private boolean showWelcome;
    public int wishingCount;
    /** The refresh request in flight (RepairCityWall sets and clears it); null when there is none. */
    public Object pendingRefresh;
    public int noviceStep;
    public int announcement;
    public int maxUnitPrice;
    public int newMessages;
    public int newSystemMessages;
    public int newPersonalMessages;
    public int newFriends;
    public int marketLeftCapacity;
    public int newQuests;
    /**
     * Built on the first load that has "buildings", then merged by building type. Later loads add
     * entries or update them in place and never remove any.
     */
    public ArrayList buildings;
    /**
     * The registry's full task list, replaced whenever a load carries "events". It stays null
     * before that.
     */
    public ArrayList events;
    /**
     * MarketItem entries whose remaining seconds resetPending counts down. Nothing in this class
     * fills the list.
     */
    public ArrayList timedEvents;
    /**
     * Merged by the "type" of each entry, the same way as skills.
     */
    public ArrayList soldiers;
    public ArrayList skills;
    /** The city's items by key, from the city's "items" list. */
    public HashMap items = new HashMap();
    /**
     * Created from "city_wall" the first time it appears and reparsed in place afterwards, so
     * holders of the reference see updates.
     */
    public Wall wall;
    /**
     * Wall-clock seconds, not milliseconds, taken at the start of the most recent non-null load.
     */
    public long lastUpdateTime;
    public long reviveDuration;
    public long reviveRefreshTime;
    public boolean hasReward;
    public boolean hasAdvertisement;
    public boolean hasDeadSoldier;

    /**
     * With a null json every field keeps its default, so the lists, resources and wall stay null
     * until a later loadFromJson fills them.
     */
    public CityInfo(final JSONObject json) {
        super();

        if (json != null) {
            loadFromJson(json);
        }
    }

    /**
     * 将事件绑定到对应的建筑、科技或士兵
     */
    private void applyEvent(final Task task) {
        // Building, skill and train tasks are bound to a city object; a tower task is linked to
        // the wall's tower of its id; the other categories stay unlinked. A match binds both ways,
        // through task.attach and the object's own task or buff, and it copies the duration. Only
        // the first object whose type equals task.cityType is bound.
        switch (task.eventType) {
            case attack:
                break;
            case building:
                Iterator iterator = this.buildings.iterator();
                while (iterator.hasNext()) {
                    final Building building = (Building) iterator.next();
                    if (building.buildingType.getValue() == task.cityType) {
                        task.attach(building);
                        building.task = task;
                        building.setDuration(task.duration);
                        break;
                    }
                }
                break;
            case item:
                break;
            case protection:
                break;
            case skill:
                Iterator iterator1 = this.skills.iterator();
                while (iterator1.hasNext()) {
                    final Skill skill = (Skill) iterator1.next();
                    if (skill.cityType == task.cityType) {
                        task.attach(skill);
                        skill.buff = task;
                        skill.setDuration(task.duration);
                        break;
                    }
                }
                break;
            case tower:
                // The guard in the loop condition ends the loop when there is no wall or tower
                // list. It matches on cityId rather than cityType and does not break, so the last
                // matching tower wins.
                for (int i = 0; this.wall != null && this.wall.towers != null && i < this.wall.towers.size(); i++) {
                    if (((Tower) this.wall.towers.get(i)).cityId == task.cityId) {
                        task.linked = (Tower) this.wall.towers.get(i);
                    }
                }
                break;
            case train:
                Iterator iterator2 = this.soldiers.iterator();
                while (iterator2.hasNext()) {
                    final SoldierInfo soldier = (SoldierInfo) iterator2.next();
                    if (soldier.cityType == task.cityType) {
                        task.attach(soldier);
                        soldier.setBuff(task);
                        soldier.setDuration(task.duration);
                        break;
                    }
                }
                break;
            case revive:
                break;
            default:
                break;
        }
    }

    /**
     * Reconciles one event category between the server array and the ItemRegistry. Tasks the
     * server still reports are reloaded, new ones are created and registered, and registry tasks
     * of this category that the server left out are unbound from their objects and dropped.
     */
    private void syncEvents(final JSONArray events, final SkillCategory category) {
        // Starts as a copy of every registry task of this category. Each task the server still
        // reports is removed below, so whatever remains afterwards is stale.
        final ArrayList localItems = new ArrayList();
        final ArrayList items = ItemRegistry.getInstance().getItemsByType(category);
        if (items != null && items.size() > 0) {
            localItems.addAll(items);
        }

        for (int i = 0; i < events.length(); ++i) {
            String key = null;
            final JSONObject event = events.optJSONObject(i);
            // The key is the category flag and the event's id, or its type when it has no id. For
            // example, a flag of 2 and an id of 15 give "2.15".
            if (event.has("id")) {
                key = String.format("%d.%d", category.getFlag(), event.optLong("id"));
            } else {
                key = String.format("%d.%d", category.getFlag(), event.optInt("type"));
            }

            // An existing task is reloaded in place rather than replaced, so objects that already
            // hold it keep a live reference.
            final Task localEvent = (Task) ItemRegistry.getInstance().items.get(key);
            if (localEvent != null) {
                localEvent.loadFromJson(event);
                applyEvent(localEvent);
                localItems.remove(localEvent);
            } else {
                // eventType must be set before applyEvent runs, because applyEvent's switch reads
                // it to choose what to bind. timestamp receives the city's id.
                final Task task = new Task(event);
                task.eventType = category;
                task.timestamp = this.cityId;
                applyEvent(task);

                ItemRegistry.getInstance().items.put(key, task);
            }
        }

        // The key for a stale task is rebuilt from its cityId when that is positive, otherwise
        // from its cityType. Only Building, Skill and SoldierInfo links are cleared, with a
        // duration of 0. A tower link is left as it is, and the entry is still removed.
        Iterator iterator = localItems.iterator();
        while (iterator.hasNext()) {
            final Task task = (Task) iterator.next();
            final ItemRegistry registry = ItemRegistry.getInstance();

            String key = null;
            if (task.cityId > 0L) {
                key = String.format("%d.%d", task.eventType.getFlag(), task.cityId);
            } else {
                key = String.format("%d.%d", task.eventType.getFlag(), task.cityType);
            }

            final Task localEvent = (Task) registry.items.get(key);
            if (localEvent != null && localEvent.linked != null) {
                if (localEvent.linked instanceof Building) {
                    ((Building) localEvent.linked).task = null;
                    ((Building) localEvent.linked).setDuration(0L);
                } else if (localEvent.linked instanceof Skill) {
                    ((Skill) localEvent.linked).buff = null;
                    ((Skill) localEvent.linked).setDuration(0L);
                } else if (localEvent.linked instanceof SoldierInfo) {
                    ((SoldierInfo) localEvent.linked).setBuff(null);
                    ((SoldierInfo) localEvent.linked).setDuration(0L);
                }
            }
            // Runs even when no task sits under the key or it has no link.
            registry.items.remove(key);
        }
    }

    /**
     * A linear scan that compares enum identity and returns the first matching building, or null.
     * The buildings list must already be loaded, because a null list throws NullPointerException.
     */
    public final Building getBuilding(final BuildingType type) {
        Building ret = null;
        final Iterator iterator = this.buildings.iterator();
        while (iterator.hasNext()) {
            ret = (Building) iterator.next();
            if (type != ret.buildingType) {
                continue;
            }
            return ret;
        }

        return null;
    }

    /**
     * Returns the first soldier whose cityType equals type, or null. Like getBuilding, it needs
     * soldiers to be non-null.
     */
    public final SoldierInfo findSoldier(final int type) {
        SoldierInfo ret = null;
        final Iterator iterator = this.soldiers.iterator();
        while (iterator.hasNext()) {
            ret = (SoldierInfo) iterator.next();
            if (ret.cityType != type) {
                continue;
            }
            return ret;
        }

        return null;
    }

    /**
     * Ages each timed item by the seconds since its fetchTime and restarts that clock. With
     * remainTime 100, fetchTime 1000 and a current time of 1030, remainTime becomes 70 and
     * fetchTime becomes 1030. A remainTime of 20 would give -10 and be clamped to 0.
     */
    public final void resetPending() {
        if (this.timedEvents != null && this.timedEvents.size() > 0) {
            final Iterator iterator = this.timedEvents.iterator();
            while (iterator.hasNext()) {
                final MarketItem item = (MarketItem) iterator.next();
                // The time is read again for each item, so items handled later in the same call
                // may see a slightly later second.
                final long currentTime = System.currentTimeMillis() / 1000L;
                final long elapsed = currentTime - item.fetchTime;
                item.setRemainTime(item.remainTime - elapsed);
                if (item.remainTime < 0L) {
                    item.setRemainTime(0L);
                }

                // Moving fetchTime forward means the next call subtracts only the time elapsed
                // since this one and never counts the same seconds twice.
                item.fetchTime = currentTime;
            }
        }
    }

    /**
     * Follows the same pattern as the other setters here: pending is marked only on a real change,
     * while the dispatch happens on every call, even when the value is unchanged.
     */
    public final void setReviveDuration(final long newDuration) {
        if (this.reviveDuration != newDuration) {
            this.markPending();
        }

        this.reviveDuration = newDuration;
        this.dispatch("city_reviveduration");
    }

    /**
     * Each key is optional, and only the keys present change state, so partial updates leave the
     * other fields untouched. Lists and maps are merged rather than rebuilt once they hold data.
     */
    @Override
    public final void loadFromJson(final JSONObject json) {
        if (json != null) {
            super.loadFromJson(json);

            this.lastUpdateTime = System.currentTimeMillis() / 1000L;
            if (json.has("revive_duration")) {
                setReviveDuration(json.optLong("revive_duration"));
            }

            if (json.has("revive_refresh_time")) {
                setReviveRefreshTime(json.optLong("revive_refresh_time"));
            }

            if (json.has("level")) {
                final int level = json.optInt("level");
                if (this.level != level) {
                    markPending();
                }
                this.level = level;
                this.dispatch("city_level");
            }

            if (json.has("score")) {
                final int newScore = json.optInt("score");
                if (this.score != newScore) {
                    markPending();
                }

                this.score = newScore;
                this.dispatch("city_score");
            }

            // minRange is only written here.
            if (json.has("min")) {
                this.minRange = json.optInt("min");
            }

            if (json.has("max")) {
                this.maxRange = json.optInt("max");
            }

            if (json.has("title")) {
                this.title = json.optString("title");
            }

            // Items are put by their "key", so a repeated key overwrites the earlier item. Keys
            // missing from a later load are never removed.
            if (json.has("items")) {
                final JSONArray itemList = json.optJSONArray("items");
                for (int i = 0; i < itemList.length(); i++) {
                    this.items.put(itemList.optJSONObject(i).optString("key"), new Item(itemList.optJSONObject(i)));
                }
            }

            if (json.has("x")) {
                this.posX = json.optInt("x");
            }

            if (json.has("y")) {
                this.posY = json.optInt("y");
            }

            if (json.has("major_city")) {
                this.majorCityFlag = json.optInt("major_city");
            }

            if (json.has("cities_count")) {
                final int cityCount = json.optInt("cities_count");
                if (this.cityCount != cityCount) {
                    markPending();
                }
                this.cityCount = cityCount;
                this.dispatch("city_count");
            }

            if (json.has("max_cities_count")) {
                this.maxCitiesCount = json.optInt("max_cities_count");
            }

            if (json.has("novice_step")) {
                this.setNoviceStep(json.optInt("novice_step"));
            }

            if (json.has("country_id")) {
                this.countryId = json.optInt("country_id");
            }

            if (json.has("country_name")) {
                this.countryName = json.optString("country_name");
            }

            // Filled from the same key as majorCityFlag above, so the two fields always receive
            // the same value when the key is present.
            if (json.has("major_city")) {
                this.majorCity = json.optInt("major_city");
            }

            if (json.has("left_wishing_count")) {
                this.setWishingCount(json.optInt("left_wishing_count"));
            }

            if (json.has("max_unit_price")) {
                this.maxUnitPrice = json.optInt("max_unit_price");
            }

            if (json.has("new_message")) {
                this.setNewMessages(json.optInt("new_message"));
            }

            if (json.has("new_system_message")) {
                this.setNewSystemMessages(json.optInt("new_system_message"));
            }

            if (json.has("new_personal_messages")) {
                this.setNewPersonalMessages(json.optInt("new_personal_messages"));
            }

            if (json.has("new_reward_count")) {
                final int newQuests = json.optInt("new_reward_count");
                if (this.newQuests != newQuests) {
                    markPending();
                }
                this.newQuests = newQuests;
                this.dispatch("new_quest_count");
            }

            if (json.has("friend_application")) {
                this.setNewFriends(json.optInt("friend_application"));
            }

            if (json.has("market_left_capacity")) {
                final int marketLeftCapacity = json.optInt("market_left_capacity");
                if (this.marketLeftCapacity != marketLeftCapacity) {
                    markPending();
                }

                this.marketLeftCapacity = marketLeftCapacity;
                // The dispatch key carries the city id. For example, a cityId of 7 gives
                // "marketMaxSell_7", so listeners subscribe per city.
                this.dispatch(String.format("%s_%d", new Object[]{"marketMaxSell", Long.valueOf(this.cityId)}));
            }

            // On the first load the resources object is built from whatever optJSONObject returns,
            // which is null when the key is absent. After that it is reloaded only when the key
            // exists, so an update without resources keeps the old values.
            if (this.resources == null) {
                this.resources = new CityResources(json.optJSONObject("resources"));
            } else if (json.has("resources")) {
                this.resources.loadFromJson(json.optJSONObject("resources"));
            }

            if (json.has("show_welcome")) {
                this.showWelcome = json.optBoolean("show_welcome");
            }

            if (json.has("announcement")) {
                final int newAnnouncement = json.optInt("announcement");
                if (this.announcement != newAnnouncement) {
                    this.markPending();
                }
                this.announcement = newAnnouncement;
                this.dispatch("city_news_key");
            }

            if (json.has("has_reward")) {
                final boolean newReward = AppUtils.optBoolean(json, "has_reward");
                if (this.hasReward != newReward) {
                    this.markPending();
                }

                this.hasReward = newReward;
                this.dispatch("city_gift_key");
            }

            if (json.has("has_dead_soldier")) {
                final boolean newDeadSoldier = json.optBoolean("has_dead_soldier");
                if (this.hasDeadSoldier != newDeadSoldier) {
                    this.markPending();
                }

                this.hasDeadSoldier = newDeadSoldier;
                this.dispatch("city_revive_key");
            }

            if (json.has("has_advertisement")) {
                this.hasAdvertisement = json.optBoolean("has_advertisement");
            }

            if (json.has("city_wall")) {
                if (this.wall == null) {
                    this.wall = new Wall(json.optJSONObject("city_wall"));
                } else {
                    this.wall.parse(json.optJSONObject("city_wall"));
                }
            }

            // A single counter is shared by the skill and soldier loops below.
            int i;
            if (json.has("skills")) {
                final JSONArray skills = json.optJSONArray("skills");
                // An empty or null list is rebuilt from scratch. Otherwise each incoming skill
                // updates the existing one whose cityType equals its "type", or is appended. For
                // example, a list holding types 1 and 2 that receives types 2 and 5 ends up as 1,
                // the updated 2, and 5.
                if (this.skills == null || this.skills.size() <= 0) {
                    this.skills = new ArrayList();
                    for (i = 0; i < skills.length(); ++i) {
                        final Skill e = new Skill(skills.optJSONObject(i));
                        this.skills.add(e);
                    }
                } else {
                    for (i = 0; i < skills.length(); ++i) {
                        // When no skill matches, item is left pointing at the last element
                        // scanned, so only the flag b decides between update and append.
                        final int optInt = skills.optJSONObject(i).optInt("type");
                        Skill item = null;
                        boolean b = false;
                        final Iterator iterator = this.skills.iterator();
                        while (iterator.hasNext()) {
                            item = (Skill) iterator.next();
                            if (item.cityType == optInt) {
                                b = true;
                                break;
                            }
                        }

                        if (b) {
                            item.loadFromJson(skills.optJSONObject(i));
                        } else {
                            this.skills.add(new Skill(skills.optJSONObject(i)));
                        }
                    }
                }
            }

            if (json.has("soldiers")) {
                final JSONArray soldiers = json.optJSONArray("soldiers");
                if (this.soldiers == null || this.soldiers.size() <= 0) {
                    this.soldiers = new ArrayList();
                    for (i = 0; i < soldiers.length(); ++i) {
                        this.soldiers.add(new SoldierInfo(soldiers.optJSONObject(i)));
                    }

                } else {
                    for (i = 0; i < soldiers.length(); ++i) {
                        final int optInt = soldiers.optJSONObject(i).optInt("type");
                        SoldierInfo item = null;
                        boolean b = false;
                        final Iterator iterator = this.soldiers.iterator();
                        while (iterator.hasNext()) {
                            item = (SoldierInfo) iterator.next();
                            if (item.cityType == optInt) {
                                b = true;
                                break;
                            }
                        }

                        if (b) {
                            item.loadFromJson(soldiers.optJSONObject(i));
                        } else {
                            this.soldiers.add(new SoldierInfo(soldiers.optJSONObject(i)));
                        }
                    }
                }

                // The list reference held before the dispatch is put back afterwards, so any
                // reassignment of soldiers during the dispatch is undone. Pending is marked for
                // every soldier update, changed or not.
                final ArrayList current = this.soldiers;
                this.markPending();
                this.dispatch("soldier_list");
                this.soldiers = current;
            }

            if (json.has("buildings")) {
                final JSONArray jlist = json.optJSONArray("buildings");
                if (this.buildings == null || this.buildings.size() <= 0) {
                    this.buildings = new ArrayList();
                    for (int k = 0; k < jlist.length(); ++k) {

                        // resourceBonus and catalog are set before loadFromJson, so they are
                        // already in place while the building parses its JSON.
                        final Building le = new Building();
                        le.resourceBonus = this.resources;
                        le.catalog = this;
                        le.loadFromJson(jlist.optJSONObject(k));
                        this.buildings.add(le);
                    }
                } else {
                    for (int k = 0; k < jlist.length(); ++k) {
                        // Buildings match on "building_type" against buildingType.getValue(),
                        // unlike skills and soldiers, which match on "type".
                        final int buildingType = jlist.optJSONObject(k).optInt("building_type");
                        Building building = null;
                        boolean bFind = false;
                        final Iterator it = this.buildings.iterator();
                        while (it.hasNext()) {
                            building = (Building) it.next();
                            if (building.buildingType.getValue() == buildingType) {
                                bFind = true;
                                break;
                            }
                        }

                        if (bFind) {
                            building.loadFromJson(jlist.optJSONObject(k));
                        } else {
                            final Building le = new Building();
                            le.resourceBonus = this.resources;
                            le.catalog = this;
                            le.loadFromJson(jlist.optJSONObject(k));
                            this.buildings.add(le);
                        }
                    }
                }
            }

            if (json.has("events")) {
                // events is cleared first, so the reference comparison below marks pending
                // whenever getAllItems returns a list.
                this.events = null;
                final JSONObject events = json.optJSONObject("events");
                if (events.has("building")) {
                    // Categories sync in this fixed order. "army_event" maps to attack and
                    // "items_effect" maps to item.
                    this.syncEvents(events.optJSONArray("building"), SkillCategory.building);
                }

                if (events.has("skill")) {
                    this.syncEvents(events.optJSONArray("skill"), SkillCategory.skill);
                }

                if (events.has("train")) {
                    this.syncEvents(events.optJSONArray("train"), SkillCategory.train);
                }

                if (events.has("army_event")) {
                    this.syncEvents(events.optJSONArray("army_event"), SkillCategory.attack);
                }

                if (events.has("items_effect")) {
                    this.syncEvents(events.optJSONArray("items_effect"),
                            SkillCategory.item);
                }

                if (events.has("protection")) {
                    this.syncEvents(events.optJSONArray("protection"), SkillCategory.protection);
                }

                if (events.has("tower")) {
                    this.syncEvents(events.optJSONArray("tower"), SkillCategory.tower);
                }

                if (events.has("revive")) {
                    this.syncEvents(events.optJSONArray("revive"), SkillCategory.revive);
                }

                final ArrayList current = ItemRegistry.getInstance().getAllItems();
                if (this.events != current) {
                    this.markPending();
                }
                this.events = current;
                this.dispatch("events_list");
            }

            if (json.has("owner_id")) {
                // The owner id is stored in preferences under "k_login_user_id" and, further down,
                // as the account token.
                AppUtils.saveInt("k_login_user_id", json.optInt("owner_id"));
            }

            if (json.has("alliance_name")) {
                PlayerAccount.getCurrent().setAllianceName(json.optString("alliance_name"));
            }

            if (json.has("alliance_id")) {
                PlayerAccount.getCurrent().setLevel(json.optInt("alliance_id"));
            }

            if (json.has("email_address")) {
                PlayerAccount.getCurrent().setEmail(json.optString("email_address"));
            }

            if (json.has("email_status")) {
                PlayerAccount.getCurrent().setVipLevel(json.optInt("email_status"));
            }

            if (json.has("owner")) {
                final String username = json.optString("owner");
                PlayerAccount.getCurrent().setName(username);
                final ArrayList accounts = GameDatabase.getInstance().getAccounts();
                final Account localAccount = new Account();
                // A held session id takes precedence over the server's owner name as the saved
                // username, and accounts are matched by that username below.
                if (SessionHolder.sessionId != null) {
                    localAccount.username = SessionHolder.sessionId;
                } else {
                    localAccount.username = username;
                }
                // owner_id must hold an int, or Integer.valueOf throws NumberFormatException and
                // the rest of the load is skipped.
                localAccount.userId = Integer.valueOf(json.optString("owner_id"));
                localAccount.accountLevel = json.optInt("account_level");
                localAccount.serverUrl = PlayerAccount.getCurrent().getServer();
                localAccount.serverId = PlayerAccount.getCurrent().getServerId();
                // serverName receives the alliance name that was set earlier in this same load,
                // when "alliance_name" was present.
                localAccount.serverName = PlayerAccount.getCurrent().getAllianceName();
                // evaluated carries over from the saved account with the same username. If
                // several accounts match, the last one wins.
                Iterator iterator1 = accounts.iterator();
                while (iterator1.hasNext()) {
                    final Account localAccount2 = (Account) iterator1.next();
                    if (localAccount2.username.equals(localAccount.username)) {
                        localAccount.evaluated = localAccount2.evaluated;
                    }
                }

                // A level of 0 is treated as a guest, the same test setLoggedIn uses below.
                // Guest accounts are stored without a password; other levels keep the current
                // password.
                if (localAccount.accountLevel == 0) {
                    GameDatabase.getInstance().replaceAccount(localAccount);
                    PlayerAccount.getCurrent().setPassword("<guest-password>");
                } else {
                    localAccount.password = PlayerAccount.getCurrent().getPassword();
                    GameDatabase.getInstance().replaceAccount(localAccount);
                }
            }

            if (json.has("owner_id")) {
                // The token is the owner id as a string, set after any account record above has
                // been saved.
                PlayerAccount.getCurrent().setToken(json.optString("owner_id"));
            }

            if (json.has("account_level")) {
                // The logged-in flag is true exactly when the account level is 0, which matches
                // the guest branch above.
                PlayerAccount.getCurrent().setLoggedIn(json.optInt("account_level") == 0);
            }

            // Runs on every non-null load, so the current player's city id always follows the city
            // most recently loaded.
            PlayerAccount.getCurrent().setCityId(this.cityId);
        }
    }

    /** The city's item with this key, or null when the city has none. */
    public final Item getItem(final String key) {
        return (Item) this.items.get(key);
    }

    /**
     * 获取指定的科技
     */
    public final Skill findSkill(final int type) {
        // Returns the first skill whose cityType equals type, or null. The skills list must
        // already be loaded.
        Skill ret = null;
        final Iterator iterator = this.skills.iterator();
        while (iterator.hasNext()) {
            ret = (Skill) iterator.next();
            if (ret.cityType != type) {
                continue;
            }

            return ret;
        }

        return null;
    }


    /**
     * 获得指定名字的士兵
     */
    public final SoldierInfo findSoldierByName(final String name) {
        // Compares each soldier's getKey() with name and returns the first match, or null.
        SoldierInfo ret = null;
        final Iterator iterator = this.soldiers.iterator();
        while (iterator.hasNext()) {
            ret = (SoldierInfo) iterator.next();
            if (!ret.getKey().equals(name)) {
                continue;
            }

            return ret;
        }

        return null;
    }

    /**
     * Refreshes each task's remaining time and then reports every task whose duration has reached
     * 0 or below. Tasks stay in the list, so a finished task is reported again on every call until
     * a load replaces events.
     */
    public final void notifyFinishedEvents() {
        if (this.events != null) {
            final ArrayList tmp = new ArrayList();
            Task task = null;
            for (int i = 0; i < this.events.size(); ++i) {
                task = (Task) this.events.get(i);
                // resetPending runs before the duration test, so the test sees the time as of this
                // call.
                task.resetPending();
                if (task.duration <= 0L) {
                    tmp.add(i);

                    final Message msg = new Message();
                    msg.what = 18;
                    // handleMessage is called directly, so the message runs synchronously on the
                    // calling thread rather than going through the message queue.
                    MainGameActivity.getInstance().handler.handleMessage(msg);

                    // A finished attack task also sends message 19, after the 18 that every
                    // finished task sends.
                    if (task.eventType == SkillCategory.attack) {
                        final Message msg1 = new Message();
                        msg1.what = 19;
                        MainGameActivity.getInstance().handler.handleMessage(msg1);
                    }
                }
            }
        }
    }

    /**
     * Marks pending only when the time changes, but always dispatches "city_reviverefreshtime".
     */
    public final void setReviveRefreshTime(final long newTime) {
        if (this.reviveRefreshTime != newTime) {
            this.markPending();
        }

        this.reviveRefreshTime = newTime;
        this.dispatch("city_reviverefreshtime");
    }

    /**
     * The same change-then-dispatch pattern applies to every counter setter below, each with its
     * own dispatch key.
     */
    public final void setNewMessages(final int newMessages) {
        if (this.newMessages != newMessages) {
            this.markPending();
        }
        this.newMessages = newMessages;
        this.dispatch("new_message_count");
    }

    public final void setWishingCount(final int newCount) {
        if (this.wishingCount != newCount) {
            this.markPending();
        }
        this.wishingCount = newCount;
        this.dispatch("building_wishing_count");
    }

    public final void setNewFriends(final int newFriends) {
        if (this.newFriends != newFriends) {
            this.markPending();
        }
        this.newFriends = newFriends;
        this.dispatch("new_friend_count");
    }

    /**
     * A change in the step marks pending, and "city_task_key" is dispatched on every call.
     */
    public final void setNoviceStep(final int newNoviceStep) {
        if (this.noviceStep != newNoviceStep) {
            this.markPending();
        }

        this.noviceStep = newNoviceStep;
        this.dispatch("city_task_key");
    }

    public final void setNewPersonalMessages(final int newPersonalMessages) {
        if (this.newPersonalMessages != newPersonalMessages) {
            this.markPending();
        }
        this.newPersonalMessages = newPersonalMessages;
        this.dispatch("new_personal_message_count");
    }

    public final void setNewSystemMessages(final int newSystemMessages) {
        if (this.newSystemMessages != newSystemMessages) {
            this.markPending();
        }
        this.newSystemMessages = newSystemMessages;
        this.dispatch("new_system_message_count");
    }
}
