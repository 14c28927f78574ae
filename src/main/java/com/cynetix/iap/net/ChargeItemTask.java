/*
 * Sends a single charge request for an item and records the outcome on the shared IapClient. A
 * failed reply reports 2009 with the network-check string for sub-errors -11 to -13, or 2003 with
 * the error message otherwise. Success sets APP_CHARGE_ITEM_OK, marks PurchaseStore charged and
 * reports 1106 with the response.
 */
package com.cynetix.iap.net;

import com.cynetix.iap.PurchaseStore;

import java.util.concurrent.Callable;

final class ChargeItemTask implements Callable {
	
	final IapClient owner;
	
	private String itemId ;
	private String itemName;	
	private Boolean autoPay;
	private String gcKey;
	private String hgc;
	private Boolean hfFlag;
	
	private ChargeItemTask(final IapClient owner, final String itemId, final String itemName, final Boolean autoPay) {
		
		this.owner = owner;		
		this.itemId = null;
		this.itemName = null;
		this.autoPay = false;		
		this.gcKey = null;
		this.hgc = null;		
		this.hfFlag = false;
		
		this.itemId = itemId;
		this.itemName = itemName;
		this.autoPay = autoPay;
	}
	
	/**
	 * The only public constructor; it chains to the private one for the first four values.
	 */
	public ChargeItemTask(final IapClient owner, final String itemId, final String itemName, final Boolean autoPay, final String gcKey, final String hgc,final Boolean hfFlag) {
		
		this(owner, itemId, itemName, autoPay);			
		this.gcKey = gcKey;
		this.hgc = hgc;
		this.hfFlag = hfFlag;
	}
	
	@Override
	public final Object call() {
		
		// A null itemId returns false without any request.
		if ( this.itemId == null ) return false;
	
		owner.response = IapProtocol.chargeItem(this.itemId, this.itemName, this.autoPay, this.gcKey, this.hgc, this.hfFlag);
		
		// Set after the request returns, so the state is APP_CHARGE_ITEM while the reply is
		// checked.
		owner.state = AppState.APP_CHARGE_ITEM;
		if (!IapClient.access$700(owner, owner.response)) {

			if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
					owner.subErrorCode == -13) {					
				
				final String msg = "subErrorCode: " + owner.subErrorCode;
				owner.subErrorCode = 0;
				IapClient.access$100(owner, 2009,
						com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));	
				
			} else {
				IapClient.access$100(owner, 2003, owner.errorMessage);
			}			

			return false;
		}
		owner.state = AppState.APP_CHARGE_ITEM_OK;
		PurchaseStore.setCharged(true);
		IapClient.access$100(owner, 1106, owner.response);
		
		return true;
	}
	


}
