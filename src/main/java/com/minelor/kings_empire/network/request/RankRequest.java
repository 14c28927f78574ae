/*
 * Loads one page of a ranking and hands the parsed entries to a ReloadListener. The constructor
 * sends a GET to ranks.json with the page, the action and an optional alliance id. onSuccess
 * parses the reply through parseRanks, which picks the array and the player's own rank according
 * to the static RankActivity.rankMode and writes that rank into RankActivity.myRank. A null
 * rankItems after parsing signals failure. onFailure calls onReload before the base failure
 * callback.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.rank.RankActivity;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.bind.callback.ReloadListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankRequest extends CallbackRequestListener {
    /**
     * Rebuilt on each parse; null means parsing failed.
     */
    private ArrayList rankItems;
    ReloadListener listener;

    public RankRequest(int num, String str, int i, ReloadListener listener, ResultListener result) {
        super(result);
        this.listener = listener;
        String url = String.format("%sranks.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map pairs = new HashMap();
        pairs.put("page", Integer.valueOf(num));
        pairs.put("do", str);
        // A negative alliance id leaves out alliance_id, so -1 sends only page and do.
        if (i >= 0) {
            pairs.put("alliance_id", Integer.valueOf(i));
        }
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendGet(url, pairs);
    }

    private void parseRanks(JSONObject obj) {
        this.rankItems = new ArrayList();
        try {
            JSONArray rankArray = null;
            // Mode 1 reads the rank array with my_rank, mode 2 reads battle_rank with
            // my_battle_rank, and mode 3 reads the rank array again but with my_alliance_rank.
            // myRank is written as a side effect before the entries are parsed, and optInt gives 0
            // when the key is absent.
            switch (RankActivity.rankMode) {
                case 1:
                    rankArray = obj.getJSONArray("rank");
                    RankActivity.myRank = obj.optInt("my_rank");
                    break;
                case 2:
                    rankArray = obj.getJSONArray("battle_rank");
                    RankActivity.myRank = obj.optInt("my_battle_rank");
                    break;
                case 3:
                    rankArray = obj.getJSONArray("rank");
                    RankActivity.myRank = obj.optInt("my_alliance_rank");
                    break;
            }
            for (int i = 0; i < rankArray.length(); i++) {
                // Each entry becomes an AllianceMember, kept in server order.
                AllianceMember teamMember = new AllianceMember(rankArray.getJSONObject(i));
                this.rankItems.add(teamMember);
            }
        } catch (JSONException e) {
            // A JSONException here clears rankItems, and onSuccess then reports a failure.
            e.printStackTrace();
            this.rankItems = null;
        }
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            try {
                JSONObject fullresponse = new JSONObject(responsestring);
                parseRanks(fullresponse);
                if (this.rankItems == null) {
                    onFailure(mrequest, -1);
                    return;
                }
                // The listener receives the list before the base success callback runs.
                this.listener.onReloaded(this.rankItems);
                super.onSuccess(mrequest);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(mrequest, -1);
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            onFailure(mrequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        this.listener.onReload();
        super.onFailure(mrequest, status);
    }
}
