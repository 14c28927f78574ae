/*
 * Sends an army from the current city toward a map tile as a scout or an attack, posting to
 * army_events.json. The constructor turns the action and the tile's type into a do value plus
 * target fields. It then adds one entry per soldier kind being sent, read from the soldiers list
 * of SessionState's current city. On a reply that holds city, the current city is reloaded from it
 * and the BeginFinishListener's onArmySent is called. Exceptions and request failures reach
 * onArmySendFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.BeginFinishListener;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class ArmyActionRequest extends CallbackRequestListener {
    private BeginFinishListener listener;
    private TargetAction action;
    private MapTile target;

    /**
     * A useItems of -1 means no use_items field is sent. Attack and occupy produce identical
     * parameters here.
     */
    public ArmyActionRequest(int useItems, TargetAction action, MapTile target, BeginFinishListener listener, ResultListener failureListener) {
        super(failureListener);
        this.listener = listener;
        this.action = action;
        this.target = target;
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap();
        String url = String.format("%sarmy_events.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        City city = SessionState.getInstance().currentCity;
        // Scouting sends the from city plus a spy variant chosen by tile type: City, Village and
        // Capital send to_city_id, while Army, Brother and Cross send x and y. A tile of any other
        // type gets no do value.
        if (TargetAction.scout == action) {
            linkedHashMap.put("from_city_id", Long.valueOf(city.cityId));
            if (target.mapType == TileType.City) {
                linkedHashMap.put("do", "spy");
                linkedHashMap.put("to_city_id", target.id);
            } else if (target.mapType == TileType.Army || target.mapType == TileType.Brother || target.mapType == TileType.Cross) {
                linkedHashMap.put("do", "spy_npc");
                linkedHashMap.put("x", target.x);
                linkedHashMap.put("y", target.y);
            } else if (target.mapType == TileType.Village) {
                linkedHashMap.put("do", "spy_village");
                linkedHashMap.put("to_city_id", target.id);
            } else if (target.mapType == TileType.Capital) {
                linkedHashMap.put("do", "spy_country");
                linkedHashMap.put("to_city_id", target.id);
            }
            // Every soldier whose transport count is above zero adds its key with that count; e.g.
            // a soldier kind with count 30 adds its key=30. Kinds at zero are left out, so
            // choosing none sends no troop fields.
            List<SoldierInfo> soldiersList = SessionState.getInstance().currentCity.soldiers;
            for (int i = 0; i < soldiersList.size(); i++) {
                SoldierInfo si = soldiersList.get(i);
                if (si.getTransportCount() > 0) {
                    linkedHashMap.put(si.getKey(), Long.valueOf(si.getTransportCount()));
                }
            }
        } else if (action == TargetAction.Attack || action == TargetAction.occupy) {
            linkedHashMap.put("from_city_id", Long.valueOf(city.cityId));
            // Any value other than -1 is sent, including 0 or negative ones.
            if (useItems != -1) {
                linkedHashMap.put("use_items", Integer.valueOf(useItems));
            }
            // City attacks always send force_attack=false. NPC tiles use npc_x and npc_y here, not
            // the x and y keys of the scout branch.
            if (target.mapType == TileType.City) {
                linkedHashMap.put("do", "attack");
                linkedHashMap.put("force_attack", Boolean.valueOf(false));
                linkedHashMap.put("to_city_id", target.id);
            } else if (target.mapType == TileType.Army || target.mapType == TileType.Brother || target.mapType == TileType.Cross) {
                linkedHashMap.put("do", "attack_npc");
                linkedHashMap.put("npc_x", target.x);
                linkedHashMap.put("npc_y", target.y);
            } else if (target.mapType == TileType.Village) {
                linkedHashMap.put("do", "attack_village");
                linkedHashMap.put("to_city_id", target.id);
            } else if (target.mapType == TileType.Capital) {
                linkedHashMap.put("do", "attack_country");
                linkedHashMap.put("to_city_id", target.id);
            }
            List<SoldierInfo> soldiersList = SessionState.getInstance().currentCity.soldiers;
            for (int i = 0; i < soldiersList.size(); i++) {
                SoldierInfo si = soldiersList.get(i);
                if (si.getTransportCount() > 0) {
                    linkedHashMap.put(si.getKey(), Long.valueOf(si.getTransportCount()));
                }
            }
        }
        // An action that is neither scout, Attack nor occupy leaves the map empty, and the POST is
        // still sent.
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            // Only a reply containing city reloads the city and calls onArmySent. Any other reply
            // gives no callback; an exception goes to onFailure.
            if (job.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(job.optJSONObject("city"));
                this.listener.onArmySent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        // On failure the listener is told through onArmySendFailed.
        this.listener.onArmySendFailed();
        super.onFailure(request, errorCode);
    }
}
