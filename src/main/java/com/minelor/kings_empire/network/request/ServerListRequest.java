/*
 * Fetches the server list from the gateway's servers.json and passes the parsed ServerInfo list to
 * a ListAndCloseListener. The GET is built by hand so that locale, client version, channel, a
 * fixed server tag and device identifiers go out as headers. An empty reply body produces no
 * callback at all. Parse errors go through onFailure with -1, which closes the listener after the
 * base failure handler.
 */
package com.minelor.kings_empire.network.request;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.ServerInfo;
import com.minelor.kings_empire.bind.callback.ListAndCloseListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.NetworkManager;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerListRequest
  extends CallbackRequestListener
{
  private ListAndCloseListener listener;
  
  public ServerListRequest(ListAndCloseListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    String url = String.format("%s%s", new Object[] { NetworkManager.getGatewayUrl(), "servers.json" });
    
    ServerRequest request = new ServerRequest(this);
    request.cancelled = false;
    // Built directly rather than through sendGet so headers can be added before NetworkManager
    // sends it.
    request.request = ServerRequest.createGet(url);
    
    request.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
    request.request.addHeader("clientv", AppInfo.sdkVersion);
    request.request.addHeader("channel", AppInfo.platform.getSourceTag());
    request.request.addHeader("servertag", "03");
    request.request.addHeader("androidid", AppUtils.getAndroidId());
    request.request.addHeader("mac", AppUtils.getMacAddress());
    request.request.addHeader("phone", com.minelor.kings_empire.utils.system.AppInfo.sessionKey);
    
    NetworkManager.sendRequest(request);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    // Runs before parsing; a parse error below then also runs the base failure handler for this
    // request.
    super.onSuccess(request);
    
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      // With an empty body, neither onList nor onClose is called.
      if (response.length() > 0) {
        JSONObject json = new JSONObject(response);
        // If the key is missing, the exception from using the null array is caught below and
        // becomes a failure.
        JSONArray serversArray = json.optJSONArray("server_list");
        ArrayList<ServerInfo> servers = new ArrayList();
        for (int i = 0; i < serversArray.length(); i++) {
          // One bad entry fails the whole list.
          JSONObject server = serversArray.getJSONObject(i);
          ServerInfo info = new ServerInfo(server);
          servers.add(info);
        }
        this.listener.onList(servers);
      }
    }
    catch (Exception localException) {
      localException.printStackTrace();
      onFailure(request, -1);
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    super.onFailure(request, statusCode);
    // Closes the listener after the base handler, for transport and parse failures alike.
    this.listener.onClose();
  }
}
