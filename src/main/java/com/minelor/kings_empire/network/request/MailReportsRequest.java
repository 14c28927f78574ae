/*
 * Loads report mails for a country from the player's server and turns each entry of the "reports"
 * array into a Mail for a ListLoadListener. onSuccess puts a fresh list in the reports field and
 * parseReports fills it, so parseReports must run only after that list exists. A reply with no
 * "reports" key yields an empty list. Bad JSON and failed requests both end in onLoadFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.mails.Mail;
import com.minelor.kings_empire.bind.callback.ListLoadListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MailReportsRequest extends com.minelor.kings_empire.network.CallbackRequestListener
{
  private ListLoadListener listener;
  /**
   * Shared between onSuccess and parseReports; replaced by a new list on each reply.
   */
  private ArrayList<Mail> reports;
  
  public MailReportsRequest(String url, int countryId, ListLoadListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    String serverUrl = String.format("%s%s", new Object[] { PlayerAccount.getCurrent().getServer(), url });
    Map<String, Object> params = new java.util.LinkedHashMap();
    params.put("country_id", Integer.valueOf(countryId));
    
    ServerRequest request = new com.minelor.kings_empire.network.ServerRequest(this);
    request.cancelled = false;
    request.sendGet(serverUrl, params);
  }
  
  /**
   * Reads every field with opt getters, so missing keys become defaults (empty string, 0, false)
   * instead of errors.
   */
  private void parseReports(JSONObject json)
  {
    if (json.has("reports")) {
      JSONArray jsonReports = json.optJSONArray("reports");
      for (int i = 0; i < jsonReports.length(); i++) {
        Mail mail = new Mail();
        new JSONObject();
        JSONObject jsonMail = jsonReports.optJSONObject(i);
        mail.setContent(jsonMail.optString("body"));
        // created_at is read as an int, so the timestamp must fit in 32 bits.
        mail.setTime(jsonMail.optInt("created_at"));
        mail.setId(jsonMail.optInt("id"));
        mail.setFromName(jsonMail.optString("from"));
        mail.setType(jsonMail.optInt("msg_type"));
        mail.setRead(jsonMail.optBoolean("is_read"));
        mail.setSubject(jsonMail.optString("subject"));
        this.reports.add(mail);
      }
    }
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    // The base handler runs before parsing.
    super.onSuccess(request);
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      // Must come before parseReports, which appends to this field.
      this.reports = new ArrayList();
      parseReports(json);
      // Called even when the reply had no reports, with an empty list.
      this.listener.onLoaded(this.reports);
    }
    catch (UnsupportedEncodingException e) {
      // An encoding failure makes no listener call.
      e.printStackTrace();
    }
    catch (JSONException e) {
      e.printStackTrace();
      this.listener.onLoadFailed();
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    super.onFailure(request, statusCode);
    
    // Same listener call as for bad JSON, made after the base handler.
    this.listener.onLoadFailed();
  }
}
