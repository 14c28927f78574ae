/*
 * Serves a 20000-byte file from a local HttpServer, reports a connected Wi-Fi network and storage
 * stats, and starts WifiDownloadActivity with the URL, file name and size in its intent. It then
 * waits for the activity to finish. The test passes when the result code is 2 and the file under
 * DownloadState's path holds exactly the bytes served.
 */
package com.rentevo.lib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class WifiDownloadActivityTest {

	@Test
	public void downloadsTheFileOverWifiAndEndsWithResultTwo() throws Exception {
		final byte[] body = new byte[20000];
		for (int i = 0; i < body.length; i++) {
			// The cast wraps, so the bytes repeat 0 to 255, and a lost or shifted chunk changes
			// the content.
			body[i] = (byte) i;
		}
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pack.zip", exchange -> {
			// The declared length equals the body's length, so the response goes out with a fixed
			// Content-Length.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The active network is reported as connected Wi-Fi.
			shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
							ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
			// Both the external storage and the data directory get registered stats, so a lookup
			// on either path finds values.
			ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
			ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
			// file_size is put as a long equal to the number of bytes served.
			Intent intent = new Intent(context, WifiDownloadActivity.class)
					.putExtra("download_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/pack.zip")
					.putExtra("file_name", "pack.zip")
					.putExtra("file_size", (long) body.length);

			WifiDownloadActivity activity = Robolectric.buildActivity(WifiDownloadActivity.class, intent).setup().get();
			// Up to 500 rounds of a 10 ms real sleep plus a main-looper idle, about 5 s in all.
			// The sleep lets the HTTP transfer progress, and the idle runs whatever it posts to
			// the main looper.
			for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}

			assertEquals(2, shadowOf(activity).getResultCode());
			File file = new File(DownloadState.getInstance().getFilePath(), "pack.zip");
			assertArrayEquals(body, Files.readAllBytes(file.toPath()));
		} finally {
			// stop(0) closes the server at once, even when an assertion failed.
			server.stop(0);
		}
	}
}
