/*
 * Checks that the saved account list keeps only the three newest logins, newest first, and that
 * logging in again with a saved name moves that account to the front instead of adding it twice.
 */
package com.minelor.kings_empire.db;

import static org.junit.Assert.assertEquals;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.account.Account;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved accounts behind the three account slots. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
	/**
	 * Saves an account through replaceAccount, as a login would. The password is built from the
	 * name, so each saved entry can be told apart.
	 */
	private static void logIn(String name) {
		Account account = new Account();
		account.username = name;
		account.password = "pw-" + name;
		account.serverUrl = "http://127.0.0.1:1/";
		account.accountLevel = 1;
		GameDatabase.getInstance().replaceAccount(account);
	}

	private static List<String> names() {
		List<String> names = new ArrayList<>();
		for (Account account : GameDatabase.getInstance().getAccounts()) {
			names.add(account.username + "/" + account.password);
		}
		return names;
	}

	@Test
	public void theLastThreeLoginsAreKeptNewestFirst() {
		// GameDatabase is a shared instance, so accounts left by other tests are cleared first.
		GameHost.clearAccounts();
		for (String name : new String[] {"a", "b", "c", "d"}) {
			logIn(name);
		}
		assertEquals(List.of("d/pw-d", "c/pw-c", "b/pw-b"), names());
		// Logging in as b again moves b to the front instead of adding a second entry, so the
		// order becomes b, d, c.
		logIn("b");
		assertEquals(List.of("b/pw-b", "d/pw-d", "c/pw-c"), names());
		assertEquals("http://127.0.0.1:1/", GameDatabase.getInstance().getAccounts().get(0).serverUrl);
	}
}
