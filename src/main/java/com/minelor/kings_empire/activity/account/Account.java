/*
 * Plain holder for one account's login and server details; every field is public and set directly
 * by callers, and toString joins them into one text line.
 */
package com.minelor.kings_empire.activity.account;

public final class Account
{
  @Override
  public final String toString()
  {
    // The bracketed account fields come first, and the server URL follows on a second line.
    return "Acount [_id = " + accountId + 
    ",user_id=" + userId + 
    ",username=" + username + 
    ",password" + password + 
    ",server_id" + serverId + 
    ",show_welcome" + showWelcome + 
    ",account_level" + accountLevel +  "] \n" 
    + serverUrl + "=serverurl";
  }
  
  public int accountId;
  public int accountLevel;
  public String password;
  public long serverId;
  public int showWelcome;
  public int evaluated;
  public String serverUrl;
  public String serverName;
  public String username;
  public int userId;
}
