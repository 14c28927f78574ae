package com.minelor.kings_empire.payment;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.b.Channel;
import com.minelor.kings_empire.utils.system.AppInfo;

/**
 * One in-app purchase order as GameDatabase stores it in order_info: the store's order id, the
 * purchased product, and the account and channel it was bought on.
 */
public final class OrderInfo {
	public String orderId;
	public String payload;
	public String userName;
	public String itemName;
	public String serialNum;
	public String createDate;
	public String closeDate;
	public boolean isClosed;
	public boolean isSuccessed;
	public Channel productChannel;

	public OrderInfo(String orderId, String payload) {
		this.orderId = orderId;
		this.payload = payload;
		this.userName = PlayerAccount.getCurrent().getName();
		this.productChannel = AppInfo.platform;
	}
}
