/*
 * Runnable that, when run, calls KingEmpireLogoAnimActivity.access$000 on the held activity, so
 * that call can be posted or delayed.
 */
package com.minelor.kings_empire.activity;

final class KingEmpireLogoStarter implements Runnable {
	final KingEmpireLogoAnimActivity activity;

	KingEmpireLogoStarter(KingEmpireLogoAnimActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		KingEmpireLogoAnimActivity.access$000(activity);
	}
}
