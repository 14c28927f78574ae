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
import com.minelor.kings_empire.network.request.FlagIdRequest;
import com.minelor.kings_empire.network.request.FriendListRequest;
import com.minelor.kings_empire.network.request.GemOrdersRequest;
import com.minelor.kings_empire.network.request.GetItemsRequest;
import com.minelor.kings_empire.network.request.GetVerifiedInfoRequest;
import com.minelor.kings_empire.network.request.GoodsRequest;
import com.minelor.kings_empire.network.request.IdIndexRequest;
import com.minelor.kings_empire.network.request.IdMessageRequest;
import com.minelor.kings_empire.network.request.IdNameRequest;
import com.minelor.kings_empire.network.request.IdTextRequest;
import com.minelor.kings_empire.network.request.IncomeRequest;
import com.minelor.kings_empire.network.request.InvitationsRequest;
import com.minelor.kings_empire.network.request.ItemUpdateRequest;
import com.minelor.kings_empire.network.request.JsonDataRequest;
import com.minelor.kings_empire.network.request.JsonResponseRequest;
import com.minelor.kings_empire.network.request.LoginRequest;
import com.minelor.kings_empire.network.request.LoginRewardRequest;
import com.minelor.kings_empire.network.request.LookupRequest;
import com.minelor.kings_empire.network.request.MailReportsRequest;
import com.minelor.kings_empire.network.request.MailRequest;
import com.minelor.kings_empire.network.request.MarkerRequest;
import com.minelor.kings_empire.network.request.MenuRequest;
import com.minelor.kings_empire.network.request.MoveCityInfoRequest;
import com.minelor.kings_empire.network.request.MoveCityRequest;
import com.minelor.kings_empire.network.request.NameRequest;
import com.minelor.kings_empire.network.request.NextCityCostRequest;
import com.minelor.kings_empire.network.request.NoviceQuestRequest;
import com.minelor.kings_empire.network.request.PauseResumeRequest;
import com.minelor.kings_empire.network.request.QueryRequest;
import com.minelor.kings_empire.network.request.QuestDetailRequest;
import com.minelor.kings_empire.network.request.RankRequest;
import com.minelor.kings_empire.network.request.RawCommand;
import com.minelor.kings_empire.network.request.RecruitEventRequest;
import com.minelor.kings_empire.network.request.RecruitRequest;
import com.minelor.kings_empire.network.request.RefreshRequest;
import com.minelor.kings_empire.network.request.RegisterRequest;
import com.minelor.kings_empire.network.request.RepairCityWall;
import com.minelor.kings_empire.network.request.ReportRequest;
import com.minelor.kings_empire.network.request.ReviveSoldierRequest;
import com.minelor.kings_empire.network.request.SecureNonceRequest;
import com.minelor.kings_empire.network.request.SendEmailRequest;
import com.minelor.kings_empire.network.request.ServerListRequest;
import com.minelor.kings_empire.network.request.SkillUpgrade;
import com.minelor.kings_empire.network.request.StartStopRequest;
import com.minelor.kings_empire.network.request.TargetActionRequest;
import com.minelor.kings_empire.network.request.TextIdRequest;
import com.minelor.kings_empire.network.request.TextRangeRequest;
import com.minelor.kings_empire.network.request.TextTripleRequest;
import com.minelor.kings_empire.network.request.TextValueRequest;
import com.minelor.kings_empire.network.request.TickRequest;
import com.minelor.kings_empire.network.request.TopAlliancesRequest;
import com.minelor.kings_empire.network.request.TowerSpeedUp;
import com.minelor.kings_empire.network.request.TransportRequest;
import com.minelor.kings_empire.network.request.UseItemRequest;
import com.minelor.kings_empire.network.request.UserInfoRequest;
import com.minelor.kings_empire.network.request.VillageTransfer;
import com.minelor.kings_empire.bind.callback.ArrayActionListener;
import com.minelor.kings_empire.bind.callback.BeginEndListener;
import com.minelor.kings_empire.bind.callback.BeginFinishListener;
import com.minelor.kings_empire.bind.callback.BoolListener;
import com.minelor.kings_empire.network.request.callback.ChartEventListener;
import com.minelor.kings_empire.bind.callback.CommitRollbackListener;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.bind.callback.DataListener;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.bind.callback.EmptyMarkerListener;
import com.minelor.kings_empire.bind.callback.EnterExitListener;
import com.minelor.kings_empire.bind.callback.FinishListener;
import com.minelor.kings_empire.network.request.callback.FlagIdListener;
import com.minelor.kings_empire.bind.callback.GetRequestListener;
import com.minelor.kings_empire.bind.callback.GetWithFlagListener;
import com.minelor.kings_empire.network.request.callback.IdIndexListener;
import com.minelor.kings_empire.network.request.callback.IdMessageListener;
import com.minelor.kings_empire.network.request.callback.IdNameListener;
import com.minelor.kings_empire.network.request.callback.IdTextListener;
import com.minelor.kings_empire.bind.callback.IndexedListListener;
import com.minelor.kings_empire.bind.callback.InitListener;
import com.minelor.kings_empire.bind.callback.IntListener;
import com.minelor.kings_empire.network.request.callback.InvitationsListener;
import com.minelor.kings_empire.bind.callback.ItemListener;
import com.minelor.kings_empire.bind.callback.ItemUpdateListener;
import com.minelor.kings_empire.bind.callback.JsonActionListener;
import com.minelor.kings_empire.bind.callback.JsonDataListener;
import com.minelor.kings_empire.bind.callback.JsonEventListener;
import com.minelor.kings_empire.bind.callback.JsonFinishListener;
import com.minelor.kings_empire.bind.callback.JsonNotifyListener;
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
import com.minelor.kings_empire.network.request.callback.LookupListener;
import com.minelor.kings_empire.bind.callback.MarkerListener;
import com.minelor.kings_empire.bind.callback.MenuListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.network.request.callback.NameListener;
import com.minelor.kings_empire.bind.callback.NoviceTaskListener;
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.bind.callback.PagerListener;
import com.minelor.kings_empire.bind.callback.PairSelectListener;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.bind.callback.PlayListener;
import com.minelor.kings_empire.bind.callback.PrepareCommitListener;
import com.minelor.kings_empire.bind.callback.ProgressListener;
import com.minelor.kings_empire.network.request.callback.QueryListener;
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
import com.minelor.kings_empire.network.request.callback.TextIdListener;
import com.minelor.kings_empire.bind.callback.TextInputListener;
import com.minelor.kings_empire.network.request.callback.TextRangeListener;
import com.minelor.kings_empire.network.request.callback.TextTripleListener;
import com.minelor.kings_empire.network.request.callback.TextValueListener;
import com.minelor.kings_empire.bind.callback.ThreeStageListener;
import com.minelor.kings_empire.bind.callback.TickListener;
import com.minelor.kings_empire.bind.callback.ToggleFlagListener;
import com.minelor.kings_empire.bind.callback.TripleEventListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Single shared queue that keeps every request it builds until that request reports back. Each add
 * overload builds one request, passes this queue as its result listener, and appends it. onResult
 * removes it again.
 */
public class ActionQueue implements ResultListener {
    /**
     * Created lazily by getInstance. Never reset, so the same queue lives for the rest of the
     * process.
     */
    private static ActionQueue instance;
    /**
     * Holds the requests that have not yet reported a result. Entries are appended in call order
     * and removed in whatever order results arrive.
     */
    private ArrayList items = new ArrayList();

    /**
     * Private so getInstance is the only way to obtain the queue.
     */
    private ActionQueue() {

    }

    /**
     * The lock is taken only while the instance is still null. Later calls return the stored queue
     * without locking.
     */
    public static ActionQueue getInstance() {
        if (instance == null) {
            synchronized (ActionQueue.class) {
                // Checked again under the lock so that two threads that both saw null create only
                // one queue; the second one to enter finds it already set.
                if (instance == null) {
                    instance = new ActionQueue();
                }
            }
        }
        return instance;
    }

    /**
     * The request takes its arguments in a different order from this method: listener first, then
     * s3, then s, s1, s2, with the queue last.
     */
    public final void add(EnterExitListener enterexitlistener, String s, String s1, String s2, String s3) {
        ChangePasswordRequest changepasswordrequest = new ChangePasswordRequest(enterexitlistener, s3, s, s1, s2, this);
        items.add(changepasswordrequest);
    }

    public final void add(GetRequestListener getrequestlistener) {
        GemOrdersRequest gemordersrequest = new GemOrdersRequest(getrequestlistener, this);
        items.add(gemordersrequest);
    }

    public final void add(JsonDataListener jsondatalistener) {
        JsonDataRequest jsondatarequest = new JsonDataRequest(jsondatalistener, this);
        items.add(jsondatarequest);
    }

    public final void add(JsonEventListener jsoneventlistener) {
        MoveCityInfoRequest movecityinforequest = new MoveCityInfoRequest(jsoneventlistener, this);
        items.add(movecityinforequest);
    }

    public final void add(ListAndCloseListener listandcloselistener) {
        ServerListRequest serverlistrequest = new ServerListRequest(listandcloselistener, this);
        items.add(serverlistrequest);
    }

    public final void add(NoviceTaskListener novicetasklistener) {
        NoviceQuestRequest novicequestrequest = new NoviceQuestRequest(novicetasklistener, this);
        items.add(novicequestrequest);
    }

    public final void add(PairSelectListener pairselectlistener) {
        NextCityCostRequest nextcitycostrequest = new NextCityCostRequest(pairselectlistener, this);
        items.add(nextcitycostrequest);
    }

    public final void add(PauseResumeListener pauseresumelistener) {
        PauseResumeRequest pauseresumerequest = new PauseResumeRequest(pauseresumelistener, this);
        items.add(pauseresumerequest);
    }

    public final void add(ProgressListener progresslistener) {
        AllianceQuitRequest allies = new AllianceQuitRequest(progresslistener, this);
        items.add(allies);
    }

    /**
     * Unlike most overloads, the queue is passed before the flag, not last.
     */
    public final void add(ToggleFlagListener togglisten, boolean flag) {
        RepairCityWall put = new RepairCityWall(togglisten, this, flag);
        items.add(put);
    }

    /**
     * AllianceLevelUp takes the queue before the listener, so the argument order differs from this
     * method's parameters.
     */
    public final void add(long count, BeginEndListener beqwed) {
        AllianceLevelUp levelUp = new AllianceLevelUp(count, this, beqwed);
        items.add(levelUp);
    }

    /**
     * The id is a boxed Long, so this overload is a different signature from the primitive long
     * overloads. A null id can be passed here.
     */
    public final void add(Long listen, ItemUpdateListener put) {
        ItemUpdateRequest morez = new ItemUpdateRequest(listen, put, this);
        items.add(morez);
    }

    public final void add(String amount, float count, int id, long mark, PagerListener morez) {
        RecruitRequest put = new RecruitRequest(amount, count, id, mark, morez, this);
        items.add(put);
    }

    public final void add(String key, int room, ListRequestListener put) {
        CountrySkillsRequest skillsRequest = new CountrySkillsRequest(key, room, put, this);
        items.add(skillsRequest);
    }

    public final void add(String key, int struct, CommitRollbackListener events) {
        ChatMessagesRequest request = new ChatMessagesRequest(key, struct, events, this);
        items.add(request);
    }

    public final void add(String key, int total, ListLoadListener hero) {
        MailReportsRequest reportsRequest = new MailReportsRequest(key, total, hero, this);
        items.add(reportsRequest);
    }

    public final void add(int tag, String key, SetupListener citysRenames) {
        CityRename cityRenams = new CityRename(tag, key, citysRenames, this);
        items.add(cityRenams);
    }

    /**
     * The request takes connections after the queue, not next to the other arguments.
     */
    public final void add(String key, int tag, String type, ListOptionalListener listens, boolean connections) {
        GetItemsRequest request = new GetItemsRequest(key, tag, type, listens, this, connections);
        items.add(request);
    }

    public final void add(String key, int tag, boolean id, long sold, ListWithKeyListener list) {
        DealsRequest request = new DealsRequest(key, tag, id, sold, list, this);
        items.add(request);
    }

    public final void add(String key, InvitationsListener listens) {
        InvitationsRequest request = new InvitationsRequest(key, listens, this);
        items.add(request);
    }

    public final void add(String key, String email, long id, PlayListener hero) {
        AllianceUpdateRequest requestsTimes = new AllianceUpdateRequest(key, email, id, hero, this);
        items.add(requestsTimes);
    }

    public final void add(int tag, String key, String id, IntListener listen) {
        UseItemRequest request = new UseItemRequest(tag, key, id, listen, this);
        items.add(request);
    }

    public final void add(String key, String email, String id, long timestamp, TextTripleListener listener) {
        TextTripleRequest request = new TextTripleRequest(key, email, id, timestamp, listener, this);
        items.add(request);
    }

    public final void add(String key, String text, TripleEventListener listens) {
        SecureNonceRequest requestsTimes = new SecureNonceRequest(key, text, listens, this);
        items.add(requestsTimes);
    }

    public final void add(String key, String value, String name, String text, String extra, String label, InitListener listener) {
        RegisterRequest request = new RegisterRequest(key, value, name, text, extra, label, listener, this);
        items.add(request);
    }

    /**
     * One of two MailRequest overloads. This one takes seven parameters and the other takes nine,
     * including a SpannableStringBuilder, so the argument count and types pick the constructor.
     */
    public final void add(String key, String value, String id, String label, int code, String js, ListFlagListener listener) {
        MailRequest request = new MailRequest(key, value, id, label, code, js, listener, this);
        items.add(request);
    }

    public final void add(String key, String id, String label, LoadSaveListener listener) {
        DeleteAllianceApplicationRequest requestsTimes = new DeleteAllianceApplicationRequest(key, id, label, listener, this);
        items.add(requestsTimes);
    }

    /**
     * LoginRequest takes the queue before iAlike, so the boolean is the last constructor argument.
     */
    public final void add(String key, String value, String id, String html, ChartEventListener hero, boolean iAlike) {
        LoginRequest request = new LoginRequest(key, value, id, html, hero, this, iAlike);
        items.add(request);
    }

    /**
     * Second MailRequest overload. Its listener type matches the seven-argument form, so only the
     * parameter list tells the two apart.
     */
    public final void add(String key, String username, String password, SpannableStringBuilder gttr, String count, int reward, int id, int object, ListFlagListener listener) {
        MailRequest request = new MailRequest(key, username, password, gttr, count, reward, id, object, listener, this);
        items.add(request);
    }

    public final void add(long count, BoolListener events) {
        AllianceApplicationRequest request = new AllianceApplicationRequest(count, events, this);
        items.add(request);
    }

    public final void add(long count, DataListener nextint) {
        TransportRequest transportsRequest = new TransportRequest(count, nextint, this);
        items.add(transportsRequest);
    }

    public final void add(long count, EmptyMarkerListener heroTest) {
        IncomeRequest incomeRequest = new IncomeRequest(count, heroTest, this);
        items.add(incomeRequest);
    }

    /**
     * BuildingUpgrade takes the queue before the listener.
     */
    public final void add(long count, int index, FinishListener recruitTAP) {
        BuildingUpgrade buildingUpgrade = new BuildingUpgrade(count, index, this, recruitTAP);
        items.add(buildingUpgrade);
    }

    public final void add(long count, LifecycleListener nextstring) {
        ReportRequest reportsRequest = new ReportRequest(count, nextstring, this);
        items.add(reportsRequest);
    }

    public final void add(long count, MarkerListener nextstring) {
        MarkerRequest markerRequest = new MarkerRequest(count, nextstring, this);
        items.add(markerRequest);
    }

    /**
     * TowerSpeedUp takes the queue before the listener, after the id.
     */
    public final void add(long count, boolean flag, long id, ReadWriteListener recruitz) {
        TowerSpeedUp towerSpeedUp = new TowerSpeedUp(count, flag, id, this, recruitz);
        items.add(towerSpeedUp);
    }

    public final void add(long count, TickListener heroTest) {
        TickRequest tickRequest = new TickRequest(count, heroTest, this);
        items.add(tickRequest);
    }

    public final void add(int index, TargetAction targetAction, MapTile tile, BeginFinishListener beginFinishListener) {
        TargetActionRequest request = new TargetActionRequest(index, targetAction, tile, beginFinishListener, this);
        items.add(request);
    }

    public final void add(Village village, long count, JsonActionListener jsonActionListener) {
        VillageTransfer villageTransfer = new VillageTransfer(village, count, jsonActionListener, this);
        items.add(villageTransfer);
    }

    public final void add(int username, StringPairListener recruitId) {
        ClaimRewardRequest claimedQuestRequest = new ClaimRewardRequest(username, recruitId, this);
        items.add(claimedQuestRequest);
    }

    public final void add(int id, PrepareCommitListener listens) {
        ClaimNoviceQuestRequest claimedQuestRequest = new ClaimNoviceQuestRequest(id, listens, this);
        items.add(claimedQuestRequest);
    }

    public final void add(int key, long count, long id, ScreenListener hz2) {
        AllianceMemberSoldiers morez = new AllianceMemberSoldiers(key, count, id, hz2, this);
        items.add(morez);
    }

    public final void add(int tag, String page, int size, ReloadListener recruitResponse) {
        RankRequest rankRequest = new RankRequest(tag, page, size, recruitResponse, this);
        items.add(rankRequest);
    }

    public final void add(int fontColor, TextActionListener listens) {
        AnnouncementRequest announcementRequest = new AnnouncementRequest(fontColor, listens, this);
        items.add(announcementRequest);
    }

    public final void add(int struct, ItemListener listens) {
        UserInfoRequest request = new UserInfoRequest(struct, listens, this);
        items.add(request);
    }

    public final void add(int key, ArrayActionListener agly1) {
        TopAlliancesRequest request = new TopAlliancesRequest(key, agly1, this);
        items.add(request);
    }

    public final void add(int room, ListResetListener agly2) {
        CountriesRequest request = new CountriesRequest(room, agly2, this);
        items.add(request);
    }

    public final void add(int struct, long count, long id, ShowCloseListener bequat) {
        RecruitEventRequest recruitEventRequest = new RecruitEventRequest(struct, count, id, bequat, this);
        items.add(recruitEventRequest);
    }

    public final void add(int tag, int level, int building, JsonNotifyListener level1) {
        MoveCityRequest morez = new MoveCityRequest(tag, level, building, level1, this);
        items.add(morez);
    }

    public final void add(int level, int skill, long count, ConnectionListener level2) {
        ArmyEventRequest request = new ArmyEventRequest(level, skill, count, level2, this);
        items.add(request);
    }

    public final void add(int ownerId, int x, int y, ListOnlyListener t) {
        CountrySkillRequest countrySkillRequest = new CountrySkillRequest(ownerId, x, y, t, this);
        items.add(countrySkillRequest);
    }

    public final void add(int loc1, int loc2, ResetListener morez) {
        AllianceMembershipRequest membershipRequest = new AllianceMembershipRequest(loc1, loc2, morez, this);
        items.add(membershipRequest);
    }

    public final void add(int index, int battId, int ownerId, ThreeStageListener c) {
        BattleApplicationRequest applicationRequest = new BattleApplicationRequest(index, battId, ownerId, c, this);
        items.add(applicationRequest);
    }

    public final void add(int tag, long type, long id, ShowDismissListener rek) {
        QuestDetailRequest questDetailRequest = new QuestDetailRequest(tag, type, id, rek, this);
        items.add(questDetailRequest);
    }

    public final void add(int struct, int count, long id, ReadyListener count1) {
        AllianceDonateRequest morez = new AllianceDonateRequest(struct, count, id, count1, this);
        items.add(morez);
    }

    public final void add(int tag, int Id, String data, JsonStatusListener count2) {
        CreateCityRequest createCityRequest = new CreateCityRequest(tag, Id, data, count2, this);
        items.add(createCityRequest);
    }

    public final void add(int tag, int index, SimpleEventListener count3) {
        SkillUpgrade beqwed = new SkillUpgrade(tag, index, count3, this);
        items.add(beqwed);
    }

    public final void add(boolean animate, long num, int setupv4, StartStopCallback bequat) {
        StartStopRequest put = new StartStopRequest(animate, num, setupv4, bequat, this);
        items.add(put);
    }

    public final void add(AllianceMember num, JsonFinishListener bequat) {
        AllianceDemiseRequest morez = new AllianceDemiseRequest(num, bequat, this);
        items.add(morez);
    }

    public final void add(long id, int first, int second, int third, ObserverListener bequat) {
        DealRequest dealRequest = new DealRequest(id, first, second, third, bequat, this);
        items.add(dealRequest);
    }

    public final void add(String key, String email, String id, StartStopListener bequat) {
        ActionRequest request = new ActionRequest(key, email, id, bequat, this);
        items.add(request);
    }

    public final void add(String key, String email, String id, DualCloseListener removeTags) {
        AllianceCreateRequest allianceCreateRequest = new AllianceCreateRequest(key, email, id, removeTags, this);
        items.add(allianceCreateRequest);
    }

    /**
     * The boolean count goes after the queue in the CityRequest constructor, and the listener
     * moves ahead of the queue.
     */
    public final void add(String que_Id, HashMap map, long id, boolean count, MenuOpenListener rek) {
        CityRequest cityRequest = new CityRequest(que_Id, map, id, rek, this, count);
        items.add(cityRequest);
    }

    public final void add(HashMap que_Id, String row, RefreshListener bequat) {
        RefreshRequest refreshRequest = new RefreshRequest(que_Id, row, bequat, this);
        items.add(refreshRequest);
    }

    public final void add(boolean battle, int heroBody, int weaponId, JsonResponseListener winListener) {
        JsonResponseRequest request = new JsonResponseRequest(battle, heroBody, weaponId, winListener, this);
        items.add(request);
    }

    public final void add(boolean animate, ArrayList list, int levelUp, long id, ShowHideListener start) {
        ReviveSoldierRequest beqwed = new ReviveSoldierRequest(animate, list, levelUp, id, start, this);
        items.add(beqwed);
    }

    public final void add(String quId, HashMap row, GetWithFlagListener morez) {
        GoodsRequest goodsRequest = new GoodsRequest(quId, row, morez, this);
        items.add(goodsRequest);
    }

    public final void add(String token, MenuListener removeTags, String s1) {
        MenuRequest put = new MenuRequest(token, removeTags, s1, this);
        items.add(put);
    }

    /**
     * The request receives the listener second and end before begin. For example, add(k, 5L, 9, l)
     * builds LoginRewardRequest(k, l, 9, 5L, this).
     */
    public final void add(String key, long begin, int end, ListActionListener removeTags) {
        // Swapping begin and end here would not fail to compile if types allowed it, so keep this
        // exact order.
        LoginRewardRequest loginRewardRequest = new LoginRewardRequest(key, removeTags, end, begin, this);
        items.add(loginRewardRequest);
    }

    public final void add(long id, int index, long value, ListDataListener que) {
        FriendListRequest fa = new FriendListRequest(id, index, value, que, this);
        items.add(fa);
    }

    public final void add(String cookies, String str, String response, ListCallback listener) {
        SendEmailRequest method = new SendEmailRequest(cookies, str, response, listener, this);
        items.add(method);
    }

    /**
     * The listener and method swap places, and struct goes after the queue: FaqRequest(key,
     * endpoint, que, method, this, struct).
     */
    public final void add(String key, String endpoint, TextInputListener que, String method, int struct) {
        FaqRequest fa = new FaqRequest(key, endpoint, que, method, this, struct);
        items.add(fa);
    }

    public final void add(String key, long id, String text, int first, int second, IndexedListListener listener) {
        GetVerifiedInfoRequest getVerifiedInfoRequest = new GetVerifiedInfoRequest(key, id, text, first, second, listener, this);
        items.add(getVerifiedInfoRequest);
    }

    public final void add(String serverUrl, String key, ListUpdateListener rek) {
        AllianceSearchRequest allianceSearchRequest = new AllianceSearchRequest(serverUrl, key, rek, this);
        items.add(allianceSearchRequest);
    }

    public final void add(String encoded, StringTimeoutListener morez) {
        RawCommand put = new RawCommand(encoded, morez, this);
        items.add(put);
    }

    public final void add(long id, int index, IdIndexListener listener) {
        IdIndexRequest request = new IdIndexRequest(id, index, listener, this);
        items.add(request);
    }

    /**
     * The float value sits between int arguments. Passing a literal int there would widen to
     * float, so check the position when calling.
     */
    public final void add(long id, String text, int first, float value, int second, int third, TextValueListener listener) {
        TextValueRequest request = new TextValueRequest(id, text, first, value, second, third, listener, this);
        items.add(request);
    }

    /**
     * This overload and the next two share (long, String) and differ only in the listener type. A
     * bare null listener would be ambiguous at compile time, so a typed variable or cast is
     * needed.
     */
    public final void add(long id, String text, IdTextListener listener) {
        IdTextRequest request = new IdTextRequest(id, text, listener, this);
        items.add(request);
    }

    public final void add(long id, String text, IdNameListener listener) {
        IdNameRequest request = new IdNameRequest(id, text, listener, this);
        items.add(request);
    }

    public final void add(long id, String text, IdMessageListener listener) {
        IdMessageRequest request = new IdMessageRequest(id, text, listener, this);
        items.add(request);
    }

    public final void add(String text, int first, int second, long id, TextRangeListener listener) {
        TextRangeRequest request = new TextRangeRequest(text, first, second, id, listener, this);
        items.add(request);
    }

    public final void add(String text, long id, TextIdListener listener) {
        TextIdRequest request = new TextIdRequest(text, id, listener, this);
        items.add(request);
    }

    /**
     * This overload and the two after it share a single String and differ only in the listener
     * type. A bare null listener is ambiguous here as well.
     */
    public final void add(String text, NameListener listener) {
        NameRequest request = new NameRequest(text, listener, this);
        items.add(request);
    }

    public final void add(String text, QueryListener listener) {
        QueryRequest request = new QueryRequest(text, listener, this);
        items.add(request);
    }

    public final void add(String text, LookupListener listener) {
        LookupRequest request = new LookupRequest(text, listener, this);
        items.add(request);
    }

    /**
     * Primitive boolean first keeps this apart from the other (x, long, listener) overloads.
     */
    public final void add(boolean flag, long id, FlagIdListener listener) {
        FlagIdRequest request = new FlagIdRequest(flag, id, listener, this);
        items.add(request);
    }

    /**
     * Called by a request once it has its result. After this, the queue no longer holds a
     * reference to that request.
     */
    @Override
    public final void onResult(CallbackRequestListener p0) {
        // Removes only the first matching entry, as ArrayList.remove(Object) does. If the request
        // is not in the list, nothing changes. A request only gets into the list after its
        // constructor returns, so a result reported from inside the constructor finds nothing to
        // remove, and the add that follows leaves it in the list.
        items.remove(p0);
    }

}
