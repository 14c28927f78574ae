/*
 * Runs a single-file download screen. onCreate reads the URL, file name and expected size from the
 * launching intent, works out a screen scale used for every layout size, and builds DownloadView.
 * It then sets MessageRouter's handler to this activity's DownloadHandler. Next it picks or checks
 * storage against the file size and either asks about using mobile data or starts a DownloadTask
 * at once. Dialogs and their listener classes decide whether to retry, open Wi-Fi settings or
 * finish; finishActivity releases any running task and returns a result code to the caller.
 */
package com.rentevo.lib.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class WifiDownloadActivity extends Activity
{

  /** UI Components **/
  TextView statusText;
  /**
   * These widgets are created and assigned by DownloadView, not by this class.
   */
  TextView networkLabel;
  TextView percentText;
  ProgressBar progressBar;

  private long startTime;

  /** Resources. **/
  private long fileSize;
  private String fileName;
  private String downloadUrl;

  /**
   * Static and set by WifiSettingsClickListener when the Wi-Fi settings screen opens, so
   * RetryDismissListener leaves the start to onActivityResult; showMessageDialog clears it each
   * time a yes/no dialog is shown.
   */
  static boolean settingsOpened = false;
  /**
   * Null when no download is running; DownloadHandler clears it on completion, and every start and
   * finish path checks it first.
   */
  DownloadTask downloadTask;

  /**
   * Set in onCreate to 2 for an activity declared portrait and 1 otherwise; being static, a failed
   * lookup keeps the previous value, initially 0, which takes the portrait branch.
   */
  private static int screenOrientation;
  /**
   * Screen size in pixels with width taken along the chosen orientation; onCreate replaces these
   * defaults.
   */
  private static float screenWidth = 400;
  private static float screenHeight = 800;
  /**
   * Design-space width that screenWidth is mapped onto; zero until onCreate sets it, so toPixels
   * is only meaningful afterwards.
   */
  private static float pixelScale;

  /** handler **/
  private final Handler handler = new DownloadHandler(this);

  /**
   * Computes screenWidth * unit / pixelScale, truncated toward zero; on a 1024 by 768 landscape
   * screen the scale is 800, so 100 units become 128 pixels.
   */
  public static int toPixels(float dipUnit)
  {
    return ((int) (WifiDownloadActivity.screenWidth * dipUnit / WifiDownloadActivity.pixelScale));
  }

  /** i18n messages. */
  private static final String[] messagesKorean =
    {
      "현재 Wifi 환경이 아닙니다.\nWifi 환경으로 진행 하시겠습니까?", //0
      "파일 다운로드 중입니다.",                     //1
      "다운로드 및 설치가 완료 되었습니다!.",              //2
      "에러가 발생하였습니다.\n게임 종료 후 처음부터 실행해 주시기 바랍니다.", //3
      "네트워크 연결 상태를 확인 하시고 다시 실행해 주세요.",   //4
      "SD Card에 저장 공간이 부족합니다.\n다운로드 할 공간을 확보 하신 후 다시 실행해 주세요", //5
      "저장 공간이 부족합니다.\n다운로드 할 공간을 확보 하신 후 다시 실행해 주세요", //6
      "다운로드를  중지 하시겠습니까?",
      "해당 파일을 찾을 수 없습니다"
    };

  private static final String[] messagesJapanese =
    {
      "現在Wi-Fiに接続していません。\nWi-Fiに接続しますか?", //0
      "ファイルをダウンロード中です。",          //1
      "ダウンロード及びインストールが完了しました!", //2
      "エラーが発生しました。\nゲーム終了後、最初から実行して下さい。",//3
      "ネットワーク接続の状態を確認して再度実行してください。", //4
      "SD Cardに保存領域が不足しています。\nダウンロードする容量を確保した後、再度実行してください。", //5
      "記憶領域が不足しています。\nダウンロードする容量を確保した後、再度実行してください。", //6
      "ダウンロードを中止しますか？",
      "そのファイルを見つけることができません。"
    };

  private static final String[] messagesChinese =
    {
      "Wifi在您的设备未连接。 您想连接到Wifi吗", //0
      "正在下载文件",                 //1
      "下载和安装完成",                //2
      "发生错误. \n请关闭游戏，重新启动",       //3
      "请检查网络连接的状态，重新启动",        //4
      "SD Card 存储空间不足， 必须足够下载空间后重新启动", //5
      "存储空间不足，必须足够下载空间后重新启动", //6
      "您愿意停止下载吗",
      "无法找不到该文件"
    };

  private static final String[] messagesEnglish =
    {
      "You are not connected to Wifi.\nWould you like to connect to Wifi？", //0
      "The file is being downloaded.",                       //1
      "The download and installation completed.",                    //2
      "An error has occurred.\nPlease close the game and restart.",       //3
      "Please check your network connection and try again.",               //4
      "Not enough storage space on the SD card. Please make more space for download and try again.", //5
      "Not enough storage space, please make more space for download and try again. ",  //6
      "Would you like to stop downloading?",
      "The file not found."

    };

  /**
   * Compares the library locale string with the KOREA, JAPAN and PRC locale names (ko_KR, ja_JP,
   * zh_CN); any other locale gets English. type must be 0 to 8, since each table has nine entries.
   */
  static String getMessage(int type)
  {
    String message = null;

    if (com.rentevo.lib.utils.LibUtils.getLocale().equals(Locale.KOREA.toString())) message = messagesKorean[type];
    else
      if (com.rentevo.lib.utils.LibUtils.getLocale().equals(Locale.JAPAN.toString())) message = messagesJapanese[type];
      else
        if (com.rentevo.lib.utils.LibUtils.getLocale().equals(Locale.PRC.toString())) message = messagesChinese[type];
        else
          message = messagesEnglish[type];

    return message;
  }

  /** AlertDialog. */
  void showMessageDialog(final int type)
  {

    // Types 1 and 2 match no case below, so they only look up the text and show nothing.
    String message = getMessage(type);

    switch (type)
      {

        // Yes/no dialogs: 0 asks about Wi-Fi on mobile data, 7 asks whether to stop the download;
        // the listeners act on the type, so for 7 both No and dismissal leave the download
        // running.
        case 0:
        case 7:
          // Reset here so a flag left from an earlier settings visit cannot stop
          // RetryDismissListener from starting the download.
          settingsOpened = false;
          final Dialog dialog = new AlertDialog.Builder(this).setMessage(message)
                  .setPositiveButton("Yes", new WifiSettingsClickListener(this, type))
                  .setNegativeButton("No", new RetryClickListener(this, type))
                  .create();

          dialog.setOnDismissListener(new RetryDismissListener(this, type));
          dialog.show();
          break;

        // Error and storage messages: OK or any dismissal finishes the activity with the type as
        // its result code.
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
        	
          final Dialog dialog2 = new AlertDialog.Builder(this).setMessage(message)
                  .setPositiveButton("OK", new FinishClickListener(this, type))
                  .create();

          dialog2.setOnDismissListener(new FinishDismissListener(this, type));
          dialog2.show();
          dialog2.show();
          break;
      }
  }
  
  /**
   * Prepares storage, packs the URL, target path, name and expected size into a Bundle, drops any
   * existing task, and executes a fresh DownloadTask with that Bundle.
   */
  final void startDownload()
  {
    DownloadState.getInstance().prepare(DownloadState.getInstance().storage, DownloadState.storageKey);

    /* DIRECTORY 가 ready 되었으므로 다운로드를 시작한다. */
    final Bundle root = new Bundle();
    root.putString("download_url", downloadUrl);
    root.putString("file_path", DownloadState.getInstance().getFilePath());
    root.putString("file_name", fileName);
    root.putLong("file_size", fileSize);

    startTime = System.currentTimeMillis();

    // Cancelling first keeps this activity holding at most one task.
    if (downloadTask != null)
      {
        downloadTask.cancel(true);
        downloadTask = null;
      }

    downloadTask = new DownloadTask();
    downloadTask.execute(new Bundle[]
      { root});

  }

  /**
   * Shows LTE/3G for a mobile connection, WIFI for Wi-Fi and a blank for anything else, and sets
   * the status line to message 1, the downloading text.
   */
  final void updateNetworkLabel()
  {

    /** 모바일 네트워크 접속 **/
    if (DownloadState.getInstance().getNetworkType(this) == ConnectivityManager.TYPE_MOBILE) networkLabel.setText("LTE/3G");

    /** WIFI 접속  **/
    else if (DownloadState.getInstance().getNetworkType(this) == ConnectivityManager.TYPE_WIFI) networkLabel.setText("WIFI");
    else networkLabel.setText(" ");

    statusText.setText(getMessage(1));
  }

  /**
   * Overrides Activity.finishActivity but uses the argument as this activity's own result code: it
   * releases and cancels any task, then returns responseCode with an empty Intent. A repeated call
   * skips the task step because the first call nulls it.
   */
  @Override
  public void finishActivity(int responseCode)
  {
    if (downloadTask != null)
      {
        downloadTask.release();
        downloadTask.cancel(true);
        downloadTask = null;
      }

    setResult(responseCode, new Intent());
    finish();

    
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {

    com.rentevo.lib.utils.LibUtils.log("+-----------------------------");
    com.rentevo.lib.utils.LibUtils.log("| WIFI Setting complete ");
    com.rentevo.lib.utils.LibUtils.log("+-----------------------------");

    // 8282 is the request code WifiSettingsClickListener uses; the download restarts whatever
    // result the settings screen returns, labelled with the network type current at that moment.
    if (requestCode == 8282)
      {
        updateNetworkLabel();
        startDownload();
      }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);

    //close and reset
    if (downloadTask != null) downloadTask.cancel(true);
    downloadTask = null;

    final Bundle root = this.getIntent().getExtras();

    downloadUrl = root.getString("download_url");
    fileName = root.getString("file_name");
    fileSize = root.getLong("file_size");

    // Real display size, used below to fit the design space to the screen.
    final DisplayMetrics metrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    try
      {
        final ComponentName comp = new ComponentName(this.getPackageName(), this.getClass().getName());
        final ActivityInfo actInfo = this.getPackageManager().getActivityInfo(comp, PackageManager.GET_META_DATA);

        // 2 when the activity is declared portrait, otherwise 1
        if (actInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
          {
            screenOrientation = 2;
          }
        else
          {
            screenOrientation = 1;
          }
      }
    catch (PackageManager.NameNotFoundException e)
      {
        e.printStackTrace();
      }

    // Portrait: screenWidth becomes the shorter side. Screens taller than 1.666 times their width
    // use a fixed design width of 480. Squatter ones use 800 / ratio: 768 by 1024 gives ratio
    // 1.333 and a scale of 600, so 100 units are 128 pixels.
    if ((screenOrientation != 1) && (screenOrientation != 3))
      {
        if (metrics.widthPixels < metrics.heightPixels)
          {
            WifiDownloadActivity.screenWidth = metrics.widthPixels;
            WifiDownloadActivity.screenHeight = metrics.heightPixels;
          }
        else
          {
            WifiDownloadActivity.screenWidth = metrics.heightPixels;
            WifiDownloadActivity.screenHeight = metrics.widthPixels;
          }

        final float aspectRatio = WifiDownloadActivity.screenHeight / WifiDownloadActivity.screenWidth;
        if (aspectRatio < 1.666f)
          {

            pixelScale = 800.0f / aspectRatio;
          }
        else
          {
            pixelScale = 480.0f;
          }
      }
    else
      {
        // Landscape: screenWidth becomes the longer side. Wider than 1.666 scales 480 by the
        // ratio, so 1280 by 720 gives 1.777 * 480 ≈ 853; otherwise the design width is 800.
        if (metrics.widthPixels > metrics.heightPixels)
          {
            WifiDownloadActivity.screenWidth = metrics.widthPixels;
            WifiDownloadActivity.screenHeight = metrics.heightPixels;
          }
        else
          {
            WifiDownloadActivity.screenWidth = metrics.heightPixels;
            WifiDownloadActivity.screenHeight = metrics.widthPixels;
          }

        final float aspectRatio = WifiDownloadActivity.screenWidth / WifiDownloadActivity.screenHeight;
        if (aspectRatio > 1.666f)
          {

            pixelScale = aspectRatio * 480.0f;
          }
        else
          {
            pixelScale = 800.0f;
          }
      }

    // Built only after pixelScale is set, because the view sizes everything through toPixels.
    this.setContentView(new DownloadView(this, this));

    final MessageRouter router = MessageRouter.getInstance();
    // Replaces any handler left from an earlier screen, so the shared router now holds this
    // activity's DownloadHandler.
    if (router.handler != null) router.handler = null;
    router.handler = handler;

    // No storage chosen yet: with useExternal, external storage is tried first and internal is the
    // fallback. Space must exceed fileSize strictly, so available space equal to fileSize is
    // refused.
    if (DownloadState.getInstance().storage == null)
      {
        if (DownloadState.getInstance().useExternal)
          {
            /* 만일 External Storage가 현재 files 를 다운로드 받기에 충분하다면... */
            if (DownloadState.getInstance().availableExternal() > fileSize)
              {
                DownloadState.getInstance().storage = DownloadState.getInstance().externalStorage(this);
              }
            else
              {
            	
                /* 만일 Internal Storage가 현재 files 를 다운로드 받기에 충분하다면... */
                if (DownloadState.getInstance().availableInternal() > fileSize)
                  {
                    DownloadState.getInstance().storage = DownloadState.getInstance().internalStorage(this);
                  }
                else
                  {
                    /* 둘다 OK 되지 않으면... 반드시 사용자에게 알리고 return */
                    showMessageDialog(5);
                    // Returning leaves the activity waiting on the dialog, which finishes it with
                    // result 5.
                    return;
                  }
              }
          }
        else
          {
            if (DownloadState.getInstance().availableInternal() > fileSize)
              {
                DownloadState.getInstance().storage = DownloadState.getInstance().internalStorage(this);
              }
            else
              {
                showMessageDialog(6);
                return;
              }
          }
      }
    else
      {
        // Storage already chosen: storageState 1 checks external space and 2 checks internal
        // space, and both report shortage with message 5; other states skip the check.
        if (DownloadState.getInstance().useExternal)
          {
            if (DownloadState.getInstance().storageState == 1)
              {
                if (DownloadState.getInstance().availableExternal() <= fileSize)
                  {
                    showMessageDialog(5);
                    return;
                  }
              }
            else
              if (DownloadState.getInstance().storageState == 2)
                {
                  if (DownloadState.getInstance().availableInternal() <= fileSize)
                    {
                      showMessageDialog(5);
                      return;
                    }
                }
          }
        else
          {
            if (DownloadState.getInstance().availableInternal() <= fileSize)
              {
              	
                showMessageDialog(6);
                return;
              }
          }
      }

    // On mobile data the user is asked first, and the type 0 dialog's listeners start the download
    // or open settings; any other network type starts at once.
    if (DownloadState.getInstance().getNetworkType(this) == ConnectivityManager.TYPE_MOBILE)
      {
        showMessageDialog(0);
      }
    else
      {
        updateNetworkLabel();
        startDownload();
      }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    com.rentevo.lib.utils.LibUtils.log("+-----------------------------");
    com.rentevo.lib.utils.LibUtils.log("| onKeyDown " + keyCode);
    com.rentevo.lib.utils.LibUtils.log("+-----------------------------");

    // BACK with an unfinished task asks whether to stop (message 7), with a completed task
    // finishes with result 3, and with no task does nothing here.
    switch (keyCode)
      {
        case KeyEvent.KEYCODE_BACK:
          if (downloadTask != null)
            {
              if (!downloadTask.completed)
                {
                  showMessageDialog(7);
                }
              else
                {
                  finishActivity(3);
                }
            }
          return false;

        // Volume keys are consumed, so they do nothing on this screen.
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
          return true;

        default:
          return super.onKeyDown(keyCode, event);
      }
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  
  @Override
  protected void onStop()
  {
    super.onStop();
  }
}
