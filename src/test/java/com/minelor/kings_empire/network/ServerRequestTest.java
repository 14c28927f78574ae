/*
 * Exercises the request layer against a local GameHost.Fixture server and the JNIOperater coding.
 * One test round-trips many texts through encrypt and decode. Another sends a POST and a GET and
 * reads back the headers, paths and bodies the server recorded. The third checks how coded and
 * plain form values are encoded. The signature test changes static state (AppInfo.token, the saved
 * salt, the current activity) and puts the token back afterwards.
 */
package com.minelor.kings_empire.network;

import static org.junit.Assert.*;

import android.app.Activity;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.JNIOperater;
import com.minelor.kings_empire.utils.TeaCipher;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The protocol layer under every request: the TEA/Base64 coding, the signature headers and the form encoding. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
	/**
	 * Requests are judged by what the server recorded, so their callbacks do nothing.
	 */
	private static final RequestListener IGNORE = new RequestListener() {
		public void onSuccess(ServerRequest request) {
		}

		public void onFailure(ServerRequest request, int errorCode) {
		}
	};

	@Test
	public void teaCodingGivesEveryTextBack() {
		JNIOperater tea = JNIOperater.getInstance();
		StringBuilder text = new StringBuilder();
		// Covers lengths 0 to 39, adding é on every third step so multi-byte UTF-8 characters are
		// coded too. At length 0 the empty text must still code to something other than itself.
		for (int length = 0; length < 40; length++) {
			String coded = tea.encrypt(text.toString());
			assertEquals(text.toString(), tea.decode(coded));
			assertNotEquals(text.toString(), coded);
			text.append(length % 3 == 0 ? "é" : (char) ('a' + length));
		}
		// Text coded under another key does not decipher: the client then keeps the raw reply.
		System.setProperty("ke.key", "another-key-16by");
		byte[] other = new TeaCipher().encrypt("{\"salt\":\"x\"}".getBytes(StandardCharsets.UTF_8));
		System.clearProperty("ke.key");
		assertNull(new TeaCipher().decrypt(other));
	}

	@Test
	public void requestsCarryTheirSignatureAndIndex() throws Exception {
		AppUtils.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		String token = AppInfo.token;
		AppInfo.token = "device-1";
		AppUtils.saveString("k_user_salt", "salt-1");
		GameHost.Fixture fixture = new GameHost.Fixture().answer("sessions", "{}").answer("cities/7", "{}");
		try {
			String body = "loginIn=0&device_token=device-1";
			new ServerRequest(IGNORE).sendPost(fixture.url() + "sessions", body);
			Map<String, Object> query = new LinkedHashMap<>();
			query.put("name", "a b");
			new ServerRequest(IGNORE).sendGet(fixture.url() + "cities/7", query);
			// The two requests finish asynchronously, so this waits up to 5000 ms for both to be
			// recorded.
			GameHost.idleUntil(() -> fixture.requests.size() == 2, 5000);
			Headers post = fixture.headers.get(0), get = fixture.headers.get(1);
			assertEquals(body, fixture.requests.get(0)[2]);
			assertEquals("device-1", post.getFirst("Udid"));
			// requestIndex travels coded. Once decoded, the GET's index is one more than the
			// POST's, so each request takes the next counter value.
			long index = Long.parseLong(JNIOperater.getInstance().decode(post.getFirst("requestIndex")));
			assertEquals(index + 1, Long.parseLong(JNIOperater.getInstance().decode(get.getFirst("requestIndex"))));
			// The POST signature is the MD5 of four values joined in this order: the body, the
			// salt, the coded index as sent, and the device token.
			assertEquals(md5(body + "salt-1" + post.getFirst("requestIndex") + "device-1"), post.getFirst("sig"));
			assertEquals("cities/7?name=a+b", fixture.requests.get(1)[1]);
			// For a GET, the full URL with its encoded query takes the body's place; the space in
			// "a b" goes out as '+'.
			assertEquals(md5(fixture.url() + "cities/7?name=a+b" + "salt-1" + get.getFirst("requestIndex") + "device-1"), get.getFirst("sig"));
		} finally {
			// AppInfo.token is static, so the earlier value is restored for later tests.
			AppInfo.token = token;
			fixture.stop();
		}
	}

	@Test
	public void credentialsAreCodedAndSentAsIs() {
		Map<String, Object> form = new LinkedHashMap<>();
		form.put("username", AppUtils.encrypt2("al ice"));
		form.put("password", AppUtils.encrypt2("p&ss=wörd"));
		form.put("type", "a b&c");
		String body = ServerRequest.encodeFormParams(form);
		String[] pairs = body.split("&");
		assertEquals(3, pairs.length);
		// Each coded value decodes straight from the body, so the form encoder did not escape it
		// again.
		assertEquals("al ice", JNIOperater.getInstance().decode(pairs[0].substring("username=".length())));
		assertEquals("p&ss=wörd", JNIOperater.getInstance().decode(pairs[1].substring("password=".length())));
		// The plain value is form-encoded: the space becomes '+' and '&' becomes %26.
		assertEquals("type=a+b%26c", pairs[2]);
	}

	private static String md5(String text) throws Exception {
		// BigInteger(1, ...) reads the digest as positive, and %032X pads it to 32 upper-case hex
		// digits so leading zeros are kept.
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
		return String.format("%032X", new BigInteger(1, digest));
	}
}
