/*
 * Keeps a process-wide list of player account slots and picks the current one by an index stored
 * in app preferences. The list is built lazily with three blank accounts whose index fields are 0,
 * 1 and 2, and callers fill each one through its setters. getCurrent and removeCurrent both read
 * the stored index and fall back to slot 0 when it is past the end of the list.
 */
package com.minelor.kings_empire.account;

import com.minelor.kings_empire.utils.AppUtils;

import java.util.ArrayList;

public final class PlayerAccount {
	/**
	 * Shared by every caller; null means the list is not built yet, and getAccounts builds it on
	 * the next access.
	 */
	private static ArrayList accounts = null;
	private String region;
	private String name;
	private String server;
	private String email;
	private int index;
	private String allianceName;
	private int level;
	private long serverId;
	private int vipLevel;
	private long cityId;
	private String password;
	private String token;
	private boolean loggedIn;

	public static PlayerAccount getCurrent() {
		// With no stored value the key reads as 0, the first slot.
		int index = AppUtils.getPrefs().getInt("k_current_user_index", 0);

		// An index at or past the list size, such as 3 with three slots, falls back to slot 0
		// rather than throwing.
		if (index >= getAccounts().size()) {
			index = 0;
		}
		return ((PlayerAccount) getAccounts().get(index));
	}

	public static void removeCurrent() {
		int index = AppUtils.getPrefs().getInt("k_current_user_index", 0);

		// Same fallback as getCurrent, so both methods always act on the same slot.
		if (index >= getAccounts().size()) {
			index = 0;
		}
		accounts.remove(index);
		// Clearing the list after the removal means the next getAccounts call builds three new
		// blank slots again.
		accounts = null;
	}

	private static ArrayList getAccounts() {
		if (accounts == null) {
			accounts = new ArrayList();
			for (int i = 0; i < 3; i++) {
				PlayerAccount account = new PlayerAccount();
				// The slot number is fixed at creation and matches the account's position in the
				// list.
				account.index = i;
				accounts.add(account);
			}
		}
		return accounts;
	}

	public final void setLevel(int value) {
		this.level = value;
	}

	public final void setCityId(long value) {
		this.cityId = value;
	}

	public final void setName(String value) {
		this.name = value;
	}

	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public final void setVipLevel(int value) {
		this.vipLevel = value;
	}

	public final void setServerId(long value) {
		this.serverId = value;
	}

	public final void setPassword(String value) {
		this.password = value;
	}

	public final String getName() {
		return this.name;
	}

	public final void setAllianceName(String value) {
		this.allianceName = value;
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setServer(String value) {
		this.server = value;
	}

	public final String getAllianceName() {
		return this.allianceName;
	}

	public final void setRegion(String value) {
		this.region = value;
	}

	public final String getServer() {
		return this.server;
	}

	public final void setToken(String value) {
		this.token = value;
	}

	public final int getLevel() {
		return this.level;
	}

	public final void setEmail(String value) {
		this.email = value;
	}

	public final long getServerId() {
		return this.serverId;
	}

	public final String getToken() {
		return this.token;
	}

	public final long getCityId() {
		return this.cityId;
	}

	public final String getEmail() {
		return this.email;
	}

	public final boolean isLoggedIn() {
		return this.loggedIn;
	}
}
