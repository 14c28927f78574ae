/*
 * Collects the game's outgoing network requests in one process-wide queue. Each add overload
 * builds exactly one request object from its arguments and a callback listener. It passes the
 * queue itself to that constructor as the request's ResultListener, then appends the request to
 * items. The overloads differ by parameter types, mostly by listener interface, so the listener
 * type a caller supplies decides which request class is built. The named methods at the end only
 * forward to these overloads. onResult removes the object it is given from items, so the list
 * holds each request from its add until a matching onResult call.
 */
package com.minelor.kings_empire.network;

import android.text.SpannableStringBuilder;

import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.network.request.ActionRequest;
import com.minelor.kings_empire.network.request.AllianceApplicationRequest;
import com.minelor.kings_empire.network.request.AllianceCreateRequest;
import com.minelor.kings_empire.network.request.AllianceDemiseRequest;
import com.minelor.kings_empire.network.request.AllianceDonateRequest;
import com.minelor.kings_empire.network.request.AllianceLevelUp;
import com.minelor.kings_empire.network.request.AllianceMemberSoldiers;
import com.minelor.kings_empire.network.request.AllianceMembershipRequest;
import com.minelor.kings_empire.network.request.AllianceQuitRequest;
import com.minelor.kings_empire.network.request.AllianceSearchRequest;
import com.minelor.kings_empire.network.request.AllianceUpdateRequest;
import com.minelor.kings_empire.network.request.AnnouncementRequest;
import com.minelor.kings_empire.network.request.ArmyEventRequest;
import com.minelor.kings_empire.network.request.BattleApplicationRequest;
import com.minelor.kings_empire.network.request.BuildingUpgrade;
import com.minelor.kings_empire.network.request.ChangePasswordRequest;
import com.minelor.kings_empire.network.request.ChatMessagesRequest;
import com.minelor.kings_empire.network.request.CityRename;
import com.minelor.kings_empire.network.request.CityRequest;
import com.minelor.kings_empire.network.request.ClaimNoviceQuestRequest;
import com.minelor.kings_empire.network.request.ClaimRewardRequest;
import com.minelor.kings_empire.network.request.CountriesRequest;
import com.minelor.kings_empire.network.request.CountrySkillRequest;
import com.minelor.kings_empire.network.request.CountrySkillsRequest;
import com.minelor.kings_empire.network.request.CreateCityRequest;
import com.minelor.kings_empire.network.request.DealRequest;
import com.minelor.kings_empire.network.request.DealsRequest;
import com.minelor.kings_empire.network.request.DeleteAllianceApplicationRequest;
import com.minelor.kings_empire.network.request.FaqRequest;
import com.minelor.kings_empire.network.request.AllianceApplyRequest;
import com.minelor.kings_empire.network.request.FriendListRequest;
import com.minelor.kings_empire.network.request.GemOrdersRequest;
import com.minelor.kings_empire.network.request.GetItemsRequest;
import com.minelor.kings_empire.network.request.GetVerifiedInfoRequest;
import com.minelor.kings_empire.network.request.GoodsRequest;
import com.minelor.kings_empire.network.request.AllianceEventsRequest;
import com.minelor.kings_empire.network.request.AllianceGoldRequest;
import com.minelor.kings_empire.network.request.AllianceMembersRequest;
import com.minelor.kings_empire.network.request.AllianceInfoRequest;
import com.minelor.kings_empire.network.request.ArmyActionRequest;
import com.minelor.kings_empire.network.request.InvitationsRequest;
import com.minelor.kings_empire.network.request.BuildTowerRequest;
import com.minelor.kings_empire.network.request.UserPrivateRequest;
import com.minelor.kings_empire.network.request.DropVillageRequest;
import com.minelor.kings_empire.network.request.LoginRequest;
import com.minelor.kings_empire.network.request.LoginRewardRequest;
import com.minelor.kings_empire.network.request.RentevoIncomeRequest;
import com.minelor.kings_empire.network.request.MailReportsRequest;
import com.minelor.kings_empire.network.request.MailRequest;
import com.minelor.kings_empire.network.request.DemolishTowerRequest;
import com.minelor.kings_empire.network.request.UsernameRequest;
import com.minelor.kings_empire.network.request.MoveCityInfoRequest;
import com.minelor.kings_empire.network.request.MoveCityRequest;
import com.minelor.kings_empire.network.request.SessionLoginRequest;
import com.minelor.kings_empire.network.request.NextCityCostRequest;
import com.minelor.kings_empire.network.request.NoviceQuestRequest;
import com.minelor.kings_empire.network.request.TowersRequest;
import com.minelor.kings_empire.network.request.QuestListRequest;
import com.minelor.kings_empire.network.request.QuestDetailRequest;
import com.minelor.kings_empire.network.request.RankRequest;
import com.minelor.kings_empire.network.request.RawCommand;
import com.minelor.kings_empire.network.request.RecruitEventRequest;
import com.minelor.kings_empire.network.request.RecruitRequest;
import com.minelor.kings_empire.network.request.CityUpdateRequest;
import com.minelor.kings_empire.network.request.RegisterRequest;
import com.minelor.kings_empire.network.request.RepairCityWall;
import com.minelor.kings_empire.network.request.ReportRequest;
import com.minelor.kings_empire.network.request.ReviveSoldierRequest;
import com.minelor.kings_empire.network.request.SecureNonceRequest;
import com.minelor.kings_empire.network.request.SendEmailRequest;
import com.minelor.kings_empire.network.request.ServerListRequest;
import com.minelor.kings_empire.network.request.SkillUpgrade;
import com.minelor.kings_empire.network.request.SendChatMessageRequest;
import com.minelor.kings_empire.network.request.ResourceTransportRequest;
import com.minelor.kings_empire.network.request.TransportsRequest;
import com.minelor.kings_empire.network.request.UserActionRequest;
import com.minelor.kings_empire.network.request.UserProfileRequest;
import com.minelor.kings_empire.network.request.WorldMapRequest;
import com.minelor.kings_empire.network.request.DeleteFriendRequest;
import com.minelor.kings_empire.network.request.TopAlliancesRequest;
import com.minelor.kings_empire.network.request.TowerSpeedUp;
import com.minelor.kings_empire.network.request.TransportRequest;
import com.minelor.kings_empire.network.request.UseItemRequest;
import com.minelor.kings_empire.network.request.UserInfoRequest;
import com.minelor.kings_empire.network.request.VillageTransfer;
import com.minelor.kings_empire.bind.callback.ArrayActionListener;
import com.minelor.kings_empire.bind.callback.ArrayListListener;
import com.minelor.kings_empire.bind.callback.BeginEndListener;
import com.minelor.kings_empire.bind.callback.BeginFinishListener;
import com.minelor.kings_empire.bind.callback.BoolListener;
import com.minelor.kings_empire.bind.callback.BoolHideListener;
import com.minelor.kings_empire.bind.callback.CommitRollbackListener;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.bind.callback.DataListener;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.bind.callback.EmptyMarkerListener;
import com.minelor.kings_empire.bind.callback.EnterExitListener;
import com.minelor.kings_empire.bind.callback.FinishListener;
import com.minelor.kings_empire.bind.callback.GetRequestListener;
import com.minelor.kings_empire.bind.callback.GetWithFlagListener;
import com.minelor.kings_empire.bind.callback.ArrayUpdateListener;
import com.minelor.kings_empire.bind.callback.ListFinishListener;
import com.minelor.kings_empire.bind.callback.JsonReplyListener;
import com.minelor.kings_empire.bind.callback.IndexedListListener;
import com.minelor.kings_empire.bind.callback.InitListener;
import com.minelor.kings_empire.bind.callback.IntListener;
import com.minelor.kings_empire.bind.callback.ReadyCloseListener;
import com.minelor.kings_empire.bind.callback.ItemListener;
import com.minelor.kings_empire.bind.callback.ItemUpdateListener;
import com.minelor.kings_empire.bind.callback.JsonActionListener;
import com.minelor.kings_empire.bind.callback.JsonDataListener;
import com.minelor.kings_empire.bind.callback.JsonEventListener;
import com.minelor.kings_empire.bind.callback.JsonFinishListener;
import com.minelor.kings_empire.bind.callback.JsonNotifyListener;
import com.minelor.kings_empire.bind.callback.JsonPairListener;
import com.minelor.kings_empire.bind.callback.JsonResponseListener;
import com.minelor.kings_empire.bind.callback.JsonStatusListener;
import com.minelor.kings_empire.bind.callback.LifecycleListener;
import com.minelor.kings_empire.bind.callback.ListActionListener;
import com.minelor.kings_empire.bind.callback.ListAndCloseListener;
import com.minelor.kings_empire.bind.callback.ListCallback;
import com.minelor.kings_empire.bind.callback.ListDataListener;
import com.minelor.kings_empire.bind.callback.ListFlagListener;
import com.minelor.kings_empire.bind.callback.ListLoadListener;
import com.minelor.kings_empire.bind.callback.ListOnlyListener;
import com.minelor.kings_empire.bind.callback.ListOptionalListener;
import com.minelor.kings_empire.bind.callback.ListRequestListener;
import com.minelor.kings_empire.bind.callback.ListResetListener;
import com.minelor.kings_empire.bind.callback.ListUpdateListener;
import com.minelor.kings_empire.bind.callback.ListWithKeyListener;
import com.minelor.kings_empire.bind.callback.LoadSaveListener;
import com.minelor.kings_empire.bind.callback.MatchListener;
import com.minelor.kings_empire.bind.callback.MarkerListener;
import com.minelor.kings_empire.bind.callback.MenuListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.bind.callback.PreparePostListener;
import com.minelor.kings_empire.bind.callback.NoviceTaskListener;
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.bind.callback.PagerListener;
import com.minelor.kings_empire.bind.callback.PairSelectListener;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.bind.callback.PlayListener;
import com.minelor.kings_empire.bind.callback.PrepareCommitListener;
import com.minelor.kings_empire.bind.callback.ProgressListener;
import com.minelor.kings_empire.bind.callback.QuestListener;
import com.minelor.kings_empire.bind.callback.ReadWriteListener;
import com.minelor.kings_empire.bind.callback.ReadyListener;
import com.minelor.kings_empire.bind.callback.RefreshListener;
import com.minelor.kings_empire.bind.callback.ReloadListener;
import com.minelor.kings_empire.bind.callback.ResetListener;
import com.minelor.kings_empire.bind.callback.ScreenListener;
import com.minelor.kings_empire.bind.callback.SetupListener;
import com.minelor.kings_empire.bind.callback.ShowCloseListener;
import com.minelor.kings_empire.bind.callback.ShowDismissListener;
import com.minelor.kings_empire.bind.callback.ShowHideListener;
import com.minelor.kings_empire.bind.callback.SimpleEventListener;
import com.minelor.kings_empire.bind.callback.StartStopCallback;
import com.minelor.kings_empire.bind.callback.StartStopListener;
import com.minelor.kings_empire.bind.callback.StringPairListener;
import com.minelor.kings_empire.bind.callback.StringTimeoutListener;
import com.minelor.kings_empire.bind.callback.TextActionListener;
import com.minelor.kings_empire.bind.callback.ScrollListener;
import com.minelor.kings_empire.bind.callback.TextInputListener;
import com.minelor.kings_empire.bind.callback.JsonEndListener;
import com.minelor.kings_empire.bind.callback.ToggleListener;
import com.minelor.kings_empire.bind.callback.ListStateListener;
import com.minelor.kings_empire.bind.callback.ThreeStageListener;
import com.minelor.kings_empire.bind.callback.TickListener;
import com.minelor.kings_empire.bind.callback.ToggleFlagListener;
import com.minelor.kings_empire.bind.callback.TripleEventListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionQueue implements ResultListener {
    /**
     * Written once, inside the lock, and read without the lock in getInstance; volatile makes sure
     * a thread that sees a non-null reference also sees a fully constructed queue.
     */
    private static volatile ActionQueue instance;
    /**
     * Requests built by the add overloads, in insertion order. Entries are added only by add and
     * removed only by onResult, so the size equals the number of built requests not yet passed to
     * onResult. Each add creates a new object, so two identical calls give two separate entries.
     */
    private ArrayList items = new ArrayList();

    /**
     * Private, so getInstance is the only way to reach a queue and every caller shares the one
     * items list.
     */
    private ActionQueue() {

    }

    /**
     * Lazily creates the shared queue with double-checked locking; after the first call every call
     * returns the same object.
     */
    public static ActionQueue getInstance() {
        // Fast path: once the instance exists, no lock is taken at all.
        if (instance == null) {
            synchronized (ActionQueue.class) {
                // Second check under the lock. If two threads both saw null above, the thread that
                // enters second finds the instance already set and does not build another one.
                if (instance == null) {
                    instance = new ActionQueue();
                }
            }
        }
        // Never null here: either the fast path saw a value or one of the locked blocks assigned
        // it.
        return instance;
    }

    /**
     * Builds a ChangePasswordRequest. The last string, s3, is passed first, ahead of s, s1 and s2,
     * so the constructor sees the strings in a different order from the caller.
     */
    public final void add(EnterExitListener enterexitlistener, String s, String s1, String s2, String s3) {
        ChangePasswordRequest changepasswordrequest = new ChangePasswordRequest(enterexitlistener, s3, s, s1, s2, this);
        items.add(changepasswordrequest);
    }

    /**
     * Builds a GemOrdersRequest from the listener alone; requestGemList forwards here.
     */
    public final void add(GetRequestListener getrequestlistener) {
        GemOrdersRequest gemordersrequest = new GemOrdersRequest(getrequestlistener, this);
        items.add(gemordersrequest);
    }

    /**
     * A JsonDataListener alone produces a UserPrivateRequest.
     */
    public final void add(JsonDataListener jsondatalistener) {
        UserPrivateRequest jsondatarequest = new UserPrivateRequest(jsondatalistener, this);
        items.add(jsondatarequest);
    }

    /**
     * A JsonEventListener alone produces a MoveCityInfoRequest; requestMoveCityInfo forwards here.
     */
    public final void add(JsonEventListener jsoneventlistener) {
        MoveCityInfoRequest movecityinforequest = new MoveCityInfoRequest(jsoneventlistener, this);
        items.add(movecityinforequest);
    }

    /**
     * A ListAndCloseListener alone produces a ServerListRequest; attach forwards here.
     */
    public final void add(ListAndCloseListener listandcloselistener) {
        ServerListRequest serverlistrequest = new ServerListRequest(listandcloselistener, this);
        items.add(serverlistrequest);
    }

    /**
     * A NoviceTaskListener alone produces a NoviceQuestRequest.
     */
    public final void add(NoviceTaskListener novicetasklistener) {
        NoviceQuestRequest novicequestrequest = new NoviceQuestRequest(novicetasklistener, this);
        items.add(novicequestrequest);
    }

    /**
     * A PairSelectListener alone produces a NextCityCostRequest.
     */
    public final void add(PairSelectListener pairselectlistener) {
        NextCityCostRequest nextcitycostrequest = new NextCityCostRequest(pairselectlistener, this);
        items.add(nextcitycostrequest);
    }

    /**
     * A PauseResumeListener alone produces a TowersRequest; requestUpdate and refreshCity both
     * forward here, so they build the same kind of request.
     */
    public final void add(PauseResumeListener pauseresumelistener) {
        TowersRequest pauseresumerequest = new TowersRequest(pauseresumelistener, this);
        items.add(pauseresumerequest);
    }

    /**
     * A ProgressListener alone produces an AllianceQuitRequest.
     */
    public final void add(ProgressListener progresslistener) {
        AllianceQuitRequest allies = new AllianceQuitRequest(progresslistener, this);
        items.add(allies);
    }

    /**
     * Builds a RepairCityWall. The flag moves behind the queue in the constructor call;
     * setAutoRepair and toggleWallRepair both land here.
     */
    public final void add(ToggleFlagListener togglisten, boolean flag) {
        RepairCityWall put = new RepairCityWall(togglisten, this, flag);
        items.add(put);
    }

    /**
     * AllianceLevelUp takes the queue before the listener, unlike most requests here, which take
     * it last.
     */
    public final void add(long count, BeginEndListener beqwed) {
        AllianceLevelUp levelUp = new AllianceLevelUp(count, this, beqwed);
        items.add(levelUp);
    }

    /**
     * The boxed Long id goes with an ItemUpdateListener to AllianceInfoRequest; requestAlliance
     * forwards here.
     */
    public final void add(Long listen, ItemUpdateListener put) {
        AllianceInfoRequest morez = new AllianceInfoRequest(listen, put, this);
        items.add(morez);
    }

    /**
     * Builds a RecruitRequest, keeping the caller's order and appending the queue; recruit
     * forwards here with its rate as the float and its count as the int.
     */
    public final void add(String amount, float count, int id, long mark, PagerListener morez) {
        RecruitRequest put = new RecruitRequest(amount, count, id, mark, morez, this);
        items.add(put);
    }

    /**
     * Of the String-int-listener overloads, only the listener type tells them apart; a
     * ListRequestListener selects CountrySkillsRequest.
     */
    public final void add(String key, int room, ListRequestListener put) {
        CountrySkillsRequest skillsRequest = new CountrySkillsRequest(key, room, put, this);
        items.add(skillsRequest);
    }

    /**
     * A CommitRollbackListener selects SendChatMessageRequest; sendChatMessage passes its words
     * and channel here.
     */
    public final void add(String key, int struct, CommitRollbackListener events) {
        SendChatMessageRequest request = new SendChatMessageRequest(key, struct, events, this);
        items.add(request);
    }

    /**
     * A ListLoadListener selects MailReportsRequest.
     */
    public final void add(String key, int total, ListLoadListener hero) {
        MailReportsRequest reportsRequest = new MailReportsRequest(key, total, hero, this);
        items.add(reportsRequest);
    }

    /**
     * Builds a UseItemRequest from the six values in the caller's order, with the queue appended.
     */
    public final void add(String key, long id, String type, int tag, int count, SetupListener citysRenames) {
        UseItemRequest cityRenams = new UseItemRequest(key, id, type, tag, count, citysRenames, this);
        items.add(cityRenams);
    }

    /**
     * GetItemsRequest takes the queue before the trailing boolean, so the flag is its last
     * constructor argument.
     */
    public final void add(String key, int tag, String type, ListOptionalListener listens, boolean connections) {
        GetItemsRequest request = new GetItemsRequest(key, tag, type, listens, this, connections);
        items.add(request);
    }

    /**
     * Builds a DealsRequest; requestGoods forwards here with its name, page, ownership flag and
     * city id in the same order.
     */
    public final void add(String key, int tag, boolean id, long sold, ListWithKeyListener list) {
        DealsRequest request = new DealsRequest(key, tag, id, sold, list, this);
        items.add(request);
    }

    /**
     * A ListCallback with one string selects InvitationsRequest.
     */
    public final void add(String key, ListCallback listens) {
        InvitationsRequest request = new InvitationsRequest(key, listens, this);
        items.add(request);
    }

    /**
     * Builds an AllianceUpdateRequest; updateAllianceText supplies its text, action and alliance
     * id as the two strings and the long.
     */
    public final void add(String key, String email, long id, PlayListener hero) {
        AllianceUpdateRequest requestsTimes = new AllianceUpdateRequest(key, email, id, hero, this);
        items.add(requestsTimes);
    }

    /**
     * LoginRequest takes the queue before the int tag, so tag ends up as the last constructor
     * argument.
     */
    public final void add(String key, String id, IntListener listen, String token, int tag) {
        LoginRequest request = new LoginRequest(key, id, listen, token, this, tag);
        items.add(request);
    }

    /**
     * A StartStopListener after three strings and a long selects UserActionRequest.
     */
    public final void add(String key, String email, String id, long timestamp, StartStopListener listener) {
        UserActionRequest request = new UserActionRequest(key, email, id, timestamp, listener, this);
        items.add(request);
    }

    /**
     * An int, a string and a TripleEventListener select SecureNonceRequest.
     */
    public final void add(int key, String text, TripleEventListener listens) {
        SecureNonceRequest requestsTimes = new SecureNonceRequest(key, text, listens, this);
        items.add(requestsTimes);
    }

    /**
     * Six strings with an InitListener build a RegisterRequest, passed through in order.
     */
    public final void add(String key, String value, String name, String text, String extra, String label, InitListener listener) {
        RegisterRequest request = new RegisterRequest(key, value, name, text, extra, label, listener, this);
        items.add(request);
    }

    /**
     * Shorter of the two MailRequest forms: four strings, an int, a string, then the
     * ListFlagListener.
     */
    public final void add(String key, String value, String id, String label, int code, String js, ListFlagListener listener) {
        MailRequest request = new MailRequest(key, value, id, label, code, js, listener, this);
        items.add(request);
    }

    public final void add(int key, int id, JsonPairListener listener) {
        WorldMapRequest requestsTimes = new WorldMapRequest(key, id, listener, this);
        items.add(requestsTimes);
    }

    /**
     * SessionLoginRequest takes the queue before iAlike, so the boolean is the last constructor argument.
     */
    public final void add(String key, String value, String id, String html, BoolHideListener hero, boolean iAlike) {
        // Unlike the other string-and-listener overloads, this one takes its BoolHideListener
        // before its flag.
        SessionLoginRequest request = new SessionLoginRequest(key, value, id, html, hero, this, iAlike);
        items.add(request);
    }

    /**
     * Longer MailRequest form; the SpannableStringBuilder in fourth place separates it from the
     * shorter one, and both report to a ListFlagListener.
     */
    public final void add(String key, String username, String password, SpannableStringBuilder gttr, String count, int reward, int id, int object, ListFlagListener listener) {
        MailRequest request = new MailRequest(key, username, password, gttr, count, reward, id, object, listener, this);
        items.add(request);
    }

    /**
     * The long-and-listener overloads that follow differ only by listener type: a DataListener
     * selects AllianceApplicationRequest, reached by requestApplications. An int argument widens
     * to long, so add(5, dataListener) also lands here.
     */
    public final void add(long count, DataListener events) {
        AllianceApplicationRequest request = new AllianceApplicationRequest(count, events, this);
        items.add(request);
    }

    /**
     * A ToggleListener selects TransportRequest; requestReinforce forwards here. For example,
     * requestReinforce(7L, l) becomes new TransportRequest(7, l, queue).
     */
    public final void add(long count, ToggleListener nextint) {
        TransportRequest transportsRequest = new TransportRequest(count, nextint, this);
        items.add(transportsRequest);
    }

    /**
     * An EmptyMarkerListener selects ArmyEventRequest.
     */
    public final void add(long count, EmptyMarkerListener heroTest) {
        ArmyEventRequest incomeRequest = new ArmyEventRequest(count, heroTest, this);
        items.add(incomeRequest);
    }

    /**
     * The alliance id is a boxed Long, so an all-int call reaches AllianceMembershipRequest and not
     * this overload.
     */
    public final void add(Long count, int index, long id, FinishListener recruitTAP) {
        // Values reach AllianceGoldRequest in the caller's order, with the queue last.
        AllianceGoldRequest buildingUpgrade = new AllianceGoldRequest(count, index, id, recruitTAP, this);
        items.add(buildingUpgrade);
    }

    /**
     * A LifecycleListener selects ReportRequest; reportChat forwards its message id here.
     */
    public final void add(long count, LifecycleListener nextstring) {
        ReportRequest reportsRequest = new ReportRequest(count, nextstring, this);
        items.add(reportsRequest);
    }

    /**
     * A MarkerListener selects DemolishTowerRequest; removeTower forwards here.
     */
    public final void add(long count, MarkerListener nextstring) {
        DemolishTowerRequest markerRequest = new DemolishTowerRequest(count, nextstring, this);
        items.add(markerRequest);
    }

    /**
     * TowerSpeedUp takes the queue before the listener.
     */
    public final void add(long count, long id, ReadWriteListener recruitz) {
        TowerSpeedUp towerSpeedUp = new TowerSpeedUp(count, id, this, recruitz);
        items.add(towerSpeedUp);
    }

    /**
     * A TickListener selects DeleteFriendRequest.
     */
    public final void add(long count, TickListener heroTest) {
        DeleteFriendRequest tickRequest = new DeleteFriendRequest(count, heroTest, this);
        items.add(tickRequest);
    }

    /**
     * Builds an ArmyActionRequest from the map target and tile; requestAction forwards here.
     */
    public final void add(int index, TargetAction targetAction, MapTile tile, BeginFinishListener beginFinishListener) {
        ArmyActionRequest request = new ArmyActionRequest(index, targetAction, tile, beginFinishListener, this);
        items.add(request);
    }

    /**
     * A Village with a count and a JsonActionListener builds a VillageTransfer.
     */
    public final void add(Village village, long count, JsonActionListener jsonActionListener) {
        VillageTransfer villageTransfer = new VillageTransfer(village, count, jsonActionListener, this);
        items.add(villageTransfer);
    }

    /**
     * The int-and-listener overloads are told apart only by listener: StringPairListener selects
     * ClaimRewardRequest.
     */
    public final void add(int username, StringPairListener recruitId) {
        ClaimRewardRequest claimedQuestRequest = new ClaimRewardRequest(username, recruitId, this);
        items.add(claimedQuestRequest);
    }

    /**
     * A PrepareCommitListener selects ClaimNoviceQuestRequest.
     */
    public final void add(int id, PrepareCommitListener listens) {
        ClaimNoviceQuestRequest claimedQuestRequest = new ClaimNoviceQuestRequest(id, listens, this);
        items.add(claimedQuestRequest);
    }

    /**
     * An int, two longs and a ScreenListener build AllianceMemberSoldiers; recallArmy passes its
     * army id, user id and city id here. The same primitive shape with a ShowCloseListener builds
     * a RecruitEventRequest instead.
     */
    public final void add(int key, long count, long id, ScreenListener hz2) {
        AllianceMemberSoldiers morez = new AllianceMemberSoldiers(key, count, id, hz2, this);
        items.add(morez);
    }

    /**
     * Builds a RankRequest from a tag, page string and size.
     */
    public final void add(int tag, String page, int size, ReloadListener recruitResponse) {
        RankRequest rankRequest = new RankRequest(tag, page, size, recruitResponse, this);
        items.add(rankRequest);
    }

    /**
     * A TextActionListener selects AnnouncementRequest.
     */
    public final void add(int fontColor, TextActionListener listens) {
        AnnouncementRequest announcementRequest = new AnnouncementRequest(fontColor, listens, this);
        items.add(announcementRequest);
    }

    /**
     * An ItemListener selects UserProfileRequest; requestPlayer forwards its user id here.
     */
    public final void add(int struct, ItemListener listens) {
        UserProfileRequest request = new UserProfileRequest(struct, listens, this);
        items.add(request);
    }

    /**
     * An ArrayActionListener selects TopAlliancesRequest.
     */
    public final void add(int key, ArrayActionListener agly1) {
        TopAlliancesRequest request = new TopAlliancesRequest(key, agly1, this);
        items.add(request);
    }

    /**
     * A ListResetListener selects CountriesRequest.
     */
    public final void add(int room, ListResetListener agly2) {
        CountriesRequest request = new CountriesRequest(room, agly2, this);
        items.add(request);
    }

    /**
     * A ShowCloseListener with an int and two longs selects RecruitEventRequest.
     */
    public final void add(int struct, long count, long id, ShowCloseListener bequat) {
        RecruitEventRequest recruitEventRequest = new RecruitEventRequest(struct, count, id, bequat, this);
        items.add(recruitEventRequest);
    }

    /**
     * A JsonNotifyListener with two ints selects MoveCityRequest; moveCity passes x as the first
     * int and y as the second.
     */
    public final void add(int tag, int level, JsonNotifyListener level1) {
        MoveCityRequest morez = new MoveCityRequest(tag, level, level1, this);
        items.add(morez);
    }

    /**
     * BuildingUpgrade takes the queue before the listener; requestBuild forwards its id, speed-up
     * flag and gem count here.
     */
    public final void add(long level, boolean skill, long count, ConnectionListener level2) {
        BuildingUpgrade request = new BuildingUpgrade(level, skill, count, this, level2);
        items.add(request);
    }

    /**
     * Three ints with a ListOnlyListener select CountrySkillRequest.
     */
    public final void add(int ownerId, int x, int y, ListOnlyListener t) {
        CountrySkillRequest countrySkillRequest = new CountrySkillRequest(ownerId, x, y, t, this);
        items.add(countrySkillRequest);
    }

    /**
     * Three ints with a ResetListener select AllianceMembershipRequest.
     */
    public final void add(int loc1, int loc2, int loc3, ResetListener morez) {
        AllianceMembershipRequest membershipRequest = new AllianceMembershipRequest(loc1, loc2, loc3, morez, this);
        items.add(membershipRequest);
    }

    /**
     * Three ints with a ThreeStageListener select BattleApplicationRequest.
     */
    public final void add(int index, int battId, int ownerId, ThreeStageListener c) {
        BattleApplicationRequest applicationRequest = new BattleApplicationRequest(index, battId, ownerId, c, this);
        items.add(applicationRequest);
    }

    /**
     * Two ints, a long and a ShowDismissListener build a ResourceTransportRequest.
     */
    public final void add(int tag, int type, long id, ShowDismissListener rek) {
        ResourceTransportRequest questDetailRequest = new ResourceTransportRequest(tag, type, id, rek, this);
        items.add(questDetailRequest);
    }

    /**
     * Two ints, a long and a ReadyListener build an AllianceDonateRequest.
     */
    public final void add(int struct, int count, long id, ReadyListener count1) {
        AllianceDonateRequest morez = new AllianceDonateRequest(struct, count, id, count1, this);
        items.add(morez);
    }

    /**
     * Two ints, a string and a JsonStatusListener build a CreateCityRequest; createCity passes x,
     * y and the name here.
     */
    public final void add(int tag, int Id, String data, JsonStatusListener count2) {
        CreateCityRequest createCityRequest = new CreateCityRequest(tag, Id, data, count2, this);
        items.add(createCityRequest);
    }

    /**
     * An int, two longs and a SimpleEventListener build a SkillUpgrade; enqueue forwards here.
     */
    public final void add(int tag, long index, long gems, SimpleEventListener count3) {
        SkillUpgrade beqwed = new SkillUpgrade(tag, index, gems, count3, this);
        items.add(beqwed);
    }

    /**
     * Builds a BuildTowerRequest; buildTower passes its first flag, tower id and type in this
     * order.
     */
    public final void add(boolean animate, long num, int setupv4, StartStopCallback bequat) {
        BuildTowerRequest put = new BuildTowerRequest(animate, num, setupv4, bequat, this);
        items.add(put);
    }

    /**
     * An AllianceMember with a JsonFinishListener builds an AllianceDemiseRequest; transferChief
     * forwards here.
     */
    public final void add(AllianceMember num, JsonFinishListener bequat) {
        AllianceDemiseRequest morez = new AllianceDemiseRequest(num, bequat, this);
        items.add(morez);
    }

    /**
     * Builds a ChatMessagesRequest; requestChatMessages and loadChatHistory both forward here with
     * identical arguments.
     */
    public final void add(long id, int first, int second, int third, ListStateListener bequat) {
        ChatMessagesRequest dealRequest = new ChatMessagesRequest(id, first, second, third, bequat, this);
        items.add(dealRequest);
    }

    /**
     * Three strings with a ReadyCloseListener build an ActionRequest.
     */
    public final void add(String key, String email, String id, ReadyCloseListener bequat) {
        ActionRequest request = new ActionRequest(key, email, id, bequat, this);
        items.add(request);
    }

    /**
     * Three strings with a DualCloseListener build an AllianceCreateRequest;
     * requestAllianceDetail, createAlliance and refreshAlliance all land here.
     */
    public final void add(String key, String email, String id, DualCloseListener removeTags) {
        AllianceCreateRequest allianceCreateRequest = new AllianceCreateRequest(key, email, id, removeTags, this);
        items.add(allianceCreateRequest);
    }

    /**
     * CityRequest takes the listener and queue before the boolean, so the flag count moves to the
     * end; switchCity forwards here.
     */
    public final void add(String que_Id, HashMap map, long id, boolean count, MenuOpenListener rek) {
        CityRequest cityRequest = new CityRequest(que_Id, map, id, rek, this, count);
        items.add(cityRequest);
    }

    /**
     * A HashMap, a string and a RefreshListener build a CityUpdateRequest.
     */
    public final void add(HashMap que_Id, String row, RefreshListener bequat) {
        CityUpdateRequest refreshRequest = new CityUpdateRequest(que_Id, row, bequat, this);
        items.add(refreshRequest);
    }

    /**
     * A boolean, two ints and a JsonResponseListener build a DropVillageRequest.
     */
    public final void add(boolean battle, int heroBody, int weaponId, JsonResponseListener winListener) {
        DropVillageRequest request = new DropVillageRequest(battle, heroBody, weaponId, winListener, this);
        items.add(request);
    }

    /**
     * Builds a ReviveSoldierRequest from the soldier list; sendDispatch and reviveSoldiers both
     * forward here.
     */
    public final void add(boolean animate, ArrayList list, int levelUp, long id, ShowHideListener start) {
        ReviveSoldierRequest beqwed = new ReviveSoldierRequest(animate, list, levelUp, id, start, this);
        items.add(beqwed);
    }

    /**
     * A string, a HashMap and a GetWithFlagListener build a GoodsRequest; requestStore forwards
     * here.
     */
    public final void add(String quId, HashMap row, GetWithFlagListener morez) {
        GoodsRequest goodsRequest = new GoodsRequest(quId, row, morez, this);
        items.add(goodsRequest);
    }

    /**
     * The MenuListener sits between the two strings here and is passed on in that same position.
     */
    public final void add(String token, MenuListener removeTags, String s1) {
        UsernameRequest put = new UsernameRequest(token, removeTags, s1, this);
        items.add(put);
    }

    /**
     * LoginRewardRequest receives the listener right after the key, then end before begin. For
     * example, add(k, 10L, 3, l) builds new LoginRewardRequest(k, l, 3, 10, queue).
     */
    public final void add(String key, long begin, int end, ListActionListener removeTags) {
        LoginRewardRequest loginRewardRequest = new LoginRewardRequest(key, removeTags, end, begin, this);
        items.add(loginRewardRequest);
    }

    /**
     * Three strings with a ListDataListener build a FriendListRequest; sendRequest forwards here.
     */
    public final void add(String id, String index, String value, ListDataListener que) {
        FriendListRequest fa = new FriendListRequest(id, index, value, que, this);
        items.add(fa);
    }

    /**
     * Two strings with a PreparePostListener build a SendEmailRequest.
     */
    public final void add(String cookies, String str, PreparePostListener listener) {
        SendEmailRequest method = new SendEmailRequest(cookies, str, listener, this);
        items.add(method);
    }

    /**
     * Three strings with a TextInputListener build a FaqRequest.
     */
    public final void add(String key, String endpoint, String method, TextInputListener que) {
        FaqRequest fa = new FaqRequest(key, endpoint, method, que, this);
        items.add(fa);
    }

    /**
     * An int, two strings and an IndexedListListener build a GetVerifiedInfoRequest.
     */
    public final void add(int key, String id, String text, IndexedListListener listener) {
        GetVerifiedInfoRequest getVerifiedInfoRequest = new GetVerifiedInfoRequest(key, id, text, listener, this);
        items.add(getVerifiedInfoRequest);
    }

    /**
     * Two strings with an ArrayListListener build a QuestListRequest.
     */
    public final void add(String serverUrl, String key, ArrayListListener rek) {
        QuestListRequest allianceSearchRequest = new QuestListRequest(serverUrl, key, rek, this);
        items.add(allianceSearchRequest);
    }

    /**
     * A single string with a StringTimeoutListener builds a RawCommand from the already encoded
     * text.
     */
    public final void add(String encoded, StringTimeoutListener morez) {
        RawCommand put = new RawCommand(encoded, morez, this);
        items.add(put);
    }

    /**
     * A long, an int and an ArrayUpdateListener build an AllianceEventsRequest; requestEvents
     * forwards its alliance id and page here.
     */
    public final void add(long id, int index, ArrayUpdateListener listener) {
        AllianceEventsRequest request = new AllianceEventsRequest(id, index, listener, this);
        items.add(request);
    }

    /**
     * Builds a DealRequest; sendGoodsAction passes city id, name, amount, price, type and deal id
     * in this order.
     */
    public final void add(long id, String text, int first, float value, int second, int third, ObserverListener listener) {
        DealRequest request = new DealRequest(id, text, first, value, second, third, listener, this);
        items.add(request);
    }

    /**
     * The long-and-string overloads differ only by listener: JsonReplyListener selects
     * UserInfoRequest, reached by requestPlayerCities.
     */
    public final void add(long id, String text, JsonReplyListener listener) {
        UserInfoRequest request = new UserInfoRequest(id, text, listener, this);
        items.add(request);
    }

    /**
     * A ListFinishListener selects AllianceMembersRequest; requestMembers forwards here.
     */
    public final void add(long id, String text, ListFinishListener listener) {
        AllianceMembersRequest request = new AllianceMembersRequest(id, text, listener, this);
        items.add(request);
    }

    /**
     * A LoadSaveListener selects DeleteAllianceApplicationRequest.
     */
    public final void add(long id, String text, LoadSaveListener listener) {
        DeleteAllianceApplicationRequest request = new DeleteAllianceApplicationRequest(id, text, listener, this);
        items.add(request);
    }

    /**
     * Builds a TransportsRequest; requestDispatchList passes type, x, y and city id here.
     */
    public final void add(String text, int first, int second, long id, JsonEndListener listener) {
        TransportsRequest request = new TransportsRequest(text, first, second, id, listener, this);
        items.add(request);
    }

    /**
     * A string, a long and a ScrollListener build a CityRename.
     */
    public final void add(String text, long id, ScrollListener listener) {
        CityRename request = new CityRename(text, id, listener, this);
        items.add(request);
    }

    /**
     * The single-string overloads differ only by listener: ListUpdateListener selects
     * AllianceSearchRequest.
     */
    public final void add(String text, ListUpdateListener listener) {
        AllianceSearchRequest request = new AllianceSearchRequest(text, listener, this);
        items.add(request);
    }

    /**
     * A QuestListener selects QuestDetailRequest.
     */
    public final void add(String text, QuestListener listener) {
        QuestDetailRequest request = new QuestDetailRequest(text, listener, this);
        items.add(request);
    }

    /**
     * A MatchListener selects RentevoIncomeRequest; requestGift forwards its JSON text here.
     */
    public final void add(String text, MatchListener listener) {
        RentevoIncomeRequest request = new RentevoIncomeRequest(text, listener, this);
        items.add(request);
    }

    /**
     * A boolean, a long and a BoolListener build an AllianceApplyRequest.
     */
    public final void add(boolean flag, long id, BoolListener listener) {
        AllianceApplyRequest request = new AllianceApplyRequest(flag, id, listener, this);
        items.add(request);
    }

    /**
     * Named forms that screens call; each one builds the request of the add overload it passes to.
     */
    public final void attach(ListAndCloseListener l) { add(l); }
    /**
     * Reaches CityRequest through the String-HashMap-long-boolean overload.
     */
    public final void switchCity(String s, HashMap map, long id, boolean b, MenuOpenListener l) { add(s, map, id, b, l); }
    /**
     * Reaches SkillUpgrade; n is the int tag and id the index.
     */
    public final void enqueue(int n, long id, long gems, SimpleEventListener l) { add(n, id, gems, l); }
    /**
     * requestUpdate and refreshCity are interchangeable; both build a TowersRequest.
     */
    public final void requestUpdate(PauseResumeListener l) { add(l); }
    public final void refreshCity(PauseResumeListener l) { add(l); }
    /**
     * Reaches BuildingUpgrade with id, the speedUp flag and gems unchanged.
     */
    public final void requestBuild(long id, boolean speedUp, long gems, ConnectionListener l) { add(id, speedUp, gems, l); }
    /**
     * Reaches RecruitRequest; the float rate and int count keep their positions.
     */
    public final void recruit(String key, float rate, int count, long cityId, PagerListener l) { add(key, rate, count, cityId, l); }
    /**
     * All three alliance methods with a DualCloseListener build the same AllianceCreateRequest
     * from the same three strings.
     */
    public final void requestAllianceDetail(String a, String b, String c, DualCloseListener l) { add(a, b, c, l); }
    public final void createAlliance(String a, String b, String c, DualCloseListener l) { add(a, b, c, l); }
    public final void refreshAlliance(String a, String b, String c, DualCloseListener l) { add(a, b, c, l); }
    /**
     * The long id with a DataListener selects AllianceApplicationRequest.
     */
    public final void requestApplications(long allianceId, DataListener l) { add(allianceId, l); }
    /**
     * The int id with an ItemListener selects UserProfileRequest.
     */
    public final void requestPlayer(int userId, ItemListener l) { add(userId, l); }
    /**
     * Passing the boxed Long keeps the call on the AllianceInfoRequest overload.
     */
    public final void requestAlliance(Long allianceId, ItemUpdateListener l) { add(allianceId, l); }
    /**
     * Reaches AllianceEventsRequest with the page as its int.
     */
    public final void requestEvents(long allianceId, int page, ArrayUpdateListener l) { add(allianceId, page, l); }
    /**
     * Reaches AllianceMembersRequest with the order string.
     */
    public final void requestMembers(long allianceId, String order, ListFinishListener l) { add(allianceId, order, l); }
    /**
     * Reaches AllianceUpdateRequest; text and action are the two strings.
     */
    public final void updateAllianceText(String text, String action, long allianceId, PlayListener l) { add(text, action, allianceId, l); }
    /**
     * Reaches AllianceDemiseRequest.
     */
    public final void transferChief(AllianceMember member, JsonFinishListener l) { add(member, l); }
    /**
     * Reaches DealsRequest.
     */
    public final void requestGoods(String name, int page, boolean own, long cityId, ListWithKeyListener l) { add(name, page, own, cityId, l); }
    /**
     * Reaches DealRequest.
     */
    public final void sendGoodsAction(long cityId, String name, int amount, float price, int type, int dealId, ObserverListener l) { add(cityId, name, amount, price, type, dealId, l); }
    /**
     * Reaches BuildTowerRequest.
     */
    public final void buildTower(boolean first, long towerId, int type, StartStopCallback l) { add(first, towerId, type, l); }
    /**
     * setAutoRepair and toggleWallRepair are interchangeable; both build a RepairCityWall with the
     * given flag.
     */
    public final void setAutoRepair(ToggleFlagListener l, boolean autoFix) { add(l, autoFix); }
    public final void toggleWallRepair(ToggleFlagListener l, boolean autoFix) { add(l, autoFix); }
    /**
     * Reaches DemolishTowerRequest.
     */
    public final void removeTower(long towerId, MarkerListener l) { add(towerId, l); }
    /**
     * requestChatMessages and loadChatHistory are interchangeable; both build a
     * ChatMessagesRequest.
     */
    public final void requestChatMessages(long id, int count, int channel, int frequency, ListStateListener l) { add(id, count, channel, frequency, l); }
    public final void loadChatHistory(long id, int count, int channel, int frequency, ListStateListener l) { add(id, count, channel, frequency, l); }
    /**
     * Reaches SendChatMessageRequest.
     */
    public final void sendChatMessage(String words, int channel, CommitRollbackListener l) { add(words, channel, l); }
    /**
     * Reaches ReportRequest.
     */
    public final void reportChat(long messageId, LifecycleListener l) { add(messageId, l); }
    /**
     * Reaches UserInfoRequest.
     */
    public final void requestPlayerCities(long userId, String name, JsonReplyListener l) { add(userId, name, l); }
    /**
     * The arguments are reordered on the way to FriendListRequest: path becomes the first string,
     * method the second and name the third.
     */
    public final void sendRequest(String path, String name, String method, ListDataListener l) { add(path, method, name, l); }
    /**
     * Reaches MoveCityRequest with x then y.
     */
    public final void moveCity(int x, int y, JsonNotifyListener l) { add(x, y, l); }
    /**
     * Reaches MoveCityInfoRequest.
     */
    public final void requestMoveCityInfo(JsonEventListener l) { add(l); }
    /**
     * Reaches TransportsRequest.
     */
    public final void requestDispatchList(String type, int x, int y, long cityId, JsonEndListener l) { add(type, x, y, cityId, l); }
    /**
     * Reaches ArmyActionRequest.
     */
    public final void requestAction(int useItems, TargetAction action, MapTile tile, BeginFinishListener l) { add(useItems, action, tile, l); }
    /**
     * Reaches TransportRequest.
     */
    public final void requestReinforce(long villageId, ToggleListener l) { add(villageId, l); }
    /**
     * sendDispatch and reviveSoldiers are interchangeable; both build a ReviveSoldierRequest.
     */
    public final void sendDispatch(boolean revive, ArrayList soldiers, int gems, long cityId, ShowHideListener l) { add(revive, soldiers, gems, cityId, l); }
    public final void reviveSoldiers(boolean revive, ArrayList soldiers, int gems, long cityId, ShowHideListener l) { add(revive, soldiers, gems, cityId, l); }
    /**
     * The ScreenListener routes to AllianceMemberSoldiers.
     */
    public final void recallArmy(int armyId, long userId, long cityId, ScreenListener l) { add(armyId, userId, cityId, l); }
    /**
     * Reaches CreateCityRequest.
     */
    public final void createCity(int x, int y, String name, JsonStatusListener l) { add(x, y, name, l); }
    /**
     * Reaches GemOrdersRequest.
     */
    public final void requestGemList(GetRequestListener l) { add(l); }
    /**
     * Reaches GoodsRequest.
     */
    public final void requestStore(String type, HashMap map, GetWithFlagListener l) { add(type, map, l); }
    /**
     * Reaches RentevoIncomeRequest.
     */
    public final void requestGift(String giftJson, MatchListener l) { add(giftJson, l); }

    /**
     * The single ResultListener callback; every request built above was given this queue as its
     * listener.
     */
    @Override
    public final void onResult(CallbackRequestListener p0) {
        // ArrayList.remove(Object) drops the first element equal to p0 and leaves the list
        // unchanged when none matches. For example, after adding requests A and B, onResult(A)
        // leaves [B], and a second onResult(A) still leaves [B].
        items.remove(p0);
    }

}
