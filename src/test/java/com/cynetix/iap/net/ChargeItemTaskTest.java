/*
 * Checks that charging an item with a client built from null returns false and records result code
 * 2009 and the charge-item state on that client.
 */
package com.cynetix.iap.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChargeItemTaskTest {
	@Test
	public void chargeWithoutBillingServerIsReportedUnpaid() throws Exception {
		IapClient client = new IapClient(null);

		Object paid = new ChargeItemTask(client, "item1", "Gems", false, null, null, false).call();

		assertEquals(Boolean.FALSE, paid);
		assertEquals(2009, client.resultCode);
		assertEquals(AppState.APP_CHARGE_ITEM, client.state);
	}
}
