/*
 * View holder stored in a server row's tag, so ServerListAdapter can reuse the row's name TextView
 * without looking it up again.
 */
package com.minelor.kings_empire.activity;

import android.widget.TextView;

final class ServerItemHolder {
	TextView nameView;
	final ServerListAdapter adapter;

	ServerItemHolder(ServerListAdapter adapter) {
		this.adapter = adapter;
	}
}
