/*
 * Sends server requests through a single lazily created manager, builds a pooled HTTP client on
 * first use, and shows a capped number of error dialogs. sendRequest fetches the single instance
 * and passes the request to a new RequestTask. getHttpClient creates the client and its
 * IdleConnectionReaper thread together, and both share one connection manager. errorDialogCount is
 * shared with DismissListener, which decrements it when a dialog is closed.
 */
package com.minelor.kings_empire.network;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NetworkManager
{
  /**
   * Starts at 1, so the check in showErrorDialog allows three open dialogs: 1 becomes 2, 2 becomes
   * 3, 3 becomes 4, and at 4 the test fails until one is dismissed.
   */
  static int errorDialogCount = 1;
  
  private static NetworkManager instance;
  HttpClient httpClient;
  IdleConnectionReaper connectionThread;
  boolean cancelled = false;
  boolean active = true;
  
  // Lazily creates the shared client and starts the thread watching its connections.
  static HttpClient getHttpClient(NetworkManager manager) {
    if (manager.httpClient == null)
    {
      HttpParams params = new BasicHttpParams();
      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
      HttpProtocolParams.setUseExpectContinue(params, true);
      // The pool holds at most 50 connections in all and 20 to any single host.
      ConnManagerParams.setMaxTotalConnections(params, 50);
      ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));
      // Both values are milliseconds: 10 seconds to connect and 20 seconds of silence while
      // reading.
      params.setIntParameter("http.connection.timeout", 10000);
      params.setIntParameter("http.socket.timeout", 20000);
      params.setParameter("http.protocol.cookie-policy", "best-match");
      SchemeRegistry registry = new SchemeRegistry();
      // Only the http scheme is registered, with port 80 as its default.
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, registry);
      manager.httpClient = new DefaultHttpClient(connManager, params);
      // The reaper gets the same connection manager, so it can act on the pool this client uses.
      manager.connectionThread = new IdleConnectionReaper(manager, connManager);
      manager.connectionThread.start();
    }
    return manager.httpClient;
  }
  
  // Shows the error dialog only while few enough of them are open.
  static void showErrorDialog(NetworkManager manager, String message) {
    if (errorDialogCount <= 3)
    {
      // Counted before the dialog appears; its DismissListener undoes this when the user presses
      // OK.
      errorDialogCount++;
      CustomDialog dialog = CustomDialog.createPromptDialog(AppUtils.currentActivity,
          AppUtils.currentActivity.getString(R.string.oops), message);
      dialog.setOkListener(new DismissListener(manager, dialog));
      dialog.show();
    }
  }
  
  /**
   * The gateway's base URL, ending with "/". The system property ke.gateway replaces the default
   * host, e.g. with http://127.0.0.1:8080/ for a local server.
   */
  public static String getGatewayUrl() {
    return System.getProperty("ke.gateway", "http://gateway.example/");
  }

  public static void sendRequest(ServerRequest request) {
    NetworkManager netmngr = getInstance();
    new RequestTask(netmngr, (byte)0).execute(new ServerRequest[] {request});
  }
  
  private static NetworkManager getInstance() {
    if (instance == null)
    {
      synchronized(NetworkManager.class) {
        // The second test inside the lock stops a thread that waited on the lock from replacing a
        // manager another thread has just created.
        if (instance == null) {
          instance = new NetworkManager();
        }
      }
    }
    return instance;
  }
}
