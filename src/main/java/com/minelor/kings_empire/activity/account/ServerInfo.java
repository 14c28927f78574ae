/*
 * Describes one game server taken from a server list; the JSONObject constructor copies the known
 * keys, and the empty constructor leaves every field at its default.
 */
package com.minelor.kings_empire.activity.account;

import org.json.JSONObject;

public final class ServerInfo
{
  public ServerInfo()
  {
  }
  
  public ServerInfo(JSONObject obj)
  {
    // A null object leaves all fields at their Java defaults (0 or null).
    if (obj != null)
    {
      serverId = obj.optLong("server_id");
      serverName = obj.optString("server_name");
      busy = obj.optInt("busy");
      language = obj.optString("language");
      serverUrl = obj.optString("server_url");
      serverRootUrl = obj.optString("server_root_url");
      
      // These keys are checked with has(), so a missing one keeps the field at null or 0 rather
      // than the empty string or 0 that opt* would give.
      if (obj.has("server_name2"))
        altServerName = obj.optString("server_name2");
      if (obj.has("color"))
        color = obj.optInt("color");
    }
  }
  
  private int busy;
  public int color;
  private String language;
  public long serverId;
  public String serverName;
  public String serverRootUrl;
  public String serverUrl;
  public String altServerName;
}
