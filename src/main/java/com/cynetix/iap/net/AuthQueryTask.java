/*
 * Runs the first login-and-lookup sequence for an item as a Callable, driving IapProtocol requests
 * and writing outcomes into the shared IapClient owner. It copies the request into IapClient's
 * static last* fields and sends an init request. Only when init fails with sub-error 1 does it go
 * on through terminal registration, user code, user validation, item history and item query, in
 * that fixed order. Each failed step ends the chain, except a history reply with sub-error 3; it
 * reports a numeric code through access$100 and leaves owner.state showing how far the chain got.
 * The result is true only for the IMEI popup path and for a completed item query.
 */
package com.cynetix.iap.net;

import com.cynetix.iap.PurchaseStore;

import java.util.concurrent.Callable;

final class AuthQueryTask implements Callable {
	
	/**
	 * Shared client whose response, state, subErrorCode and errorMessage fields every step reads
	 * and overwrites.
	 */
	final IapClient owner;
	
	private int type;
	private String itemId;
	private String data;
	private String itemCode;
	private String extraInfo;

	
	public AuthQueryTask(final IapClient owner, final int type, final String itemId, final String data, final String itemCode, final String extraInfo) {
		this(owner, itemId, data);		
		this.type = type;
		this.itemCode = itemCode;
		this.extraInfo = extraInfo;
	}
		
	private AuthQueryTask(final IapClient owner, final String itemId, final String data) {
		
		this.owner = owner;
		this.type = 0;
		this.itemId = null;
		this.data = null;
		this.itemCode = null;
		this.extraInfo = null;
		
		this.itemId = itemId;
		this.data = data;
	}	
	
	@Override
	public final Object call() {
		
		// A null itemId ends the task with false before any request or state change.
		if ( this.itemId == null ) return false;
		
		if (!owner.checkItemCode(type, itemCode)) return false;
		
		// Copied to statics so later code, such as the item history query below, reads the same
		// values.
		IapClient.lastItemId = this.itemId;
		IapClient.lastData = this.data;
		IapClient.lastItemCode = this.itemCode;
		IapClient.lastExtraInfo = this.extraInfo;
		
		owner.response = IapProtocol.init(owner.context);
		// A rejected init response leads into the branches below; an accepted one skips them all
		// and ends at the IMEI popup.
		if (!IapClient.access$700(owner, owner.response)) {
			// Sub-errors -11, -12 and -13 are handled alike: the shared code is cleared to 0 and
			// 2008 is reported with the network-check string.
			if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
					owner.subErrorCode == -13) {
				
				owner.subErrorCode = 0;
				IapClient.access$100(owner, 2008,
						com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));

				return false; 
			} else if (owner.subErrorCode == 1) {						
		
				// Sub-error 1 from init is the only path into the full registration sequence; any
				// other code reports 2015 at the end.
				owner.response = null;
				owner.response = IapProtocol.registerTerminal();	
				
				if (!IapClient.access$700(owner, owner.response)) {

					if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
							owner.subErrorCode == -13) {					
						
						owner.subErrorCode = 0;
						IapClient.access$100(owner, 2008,
								com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));
												
						return false;
					} else {
						IapClient.access$100(owner, 2017, owner.errorMessage);
					}
					
					return false;
				}
									
				owner.response = null;
				// Called with nulls and zeros here, unlike ItemQueryTask, which passes the stored
				// item and user data.
				owner.response =  IapProtocol.requestUserCode(null, null, null, null, 
								null, 0, 0, 0, 0);
				
				if (!IapClient.access$700(owner, owner.response)) {
					if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
							owner.subErrorCode == -13) {					
						
						final String msg = "subErrorCode: " + owner.subErrorCode;
						owner.subErrorCode = 0;
						IapClient.access$100(owner, 2009,
								com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));	
						
					} else {
						IapClient.access$100(owner, 2023, owner.errorMessage);
					}
					
					return false;
				}
		
				owner.response = null;
				// APP_VALID_USER lasts only for the validateUser call; state becomes
				// APP_QUERY_ITEM right after, whatever the outcome.
				owner.state = AppState.APP_VALID_USER;
				owner.response = IapProtocol.validateUser(this.itemId, this.data, this.itemCode, this.extraInfo);
				
				owner.state = AppState.APP_QUERY_ITEM;
				if (!IapClient.access$700(owner, owner.response)) {
					if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
							owner.subErrorCode == -13) {					
						
						owner.subErrorCode = 0;
						IapClient.access$100	(owner, 2008,
										com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));	
						return false;
					}			
					else if ( owner.subErrorCode == 1 ) {
						
						owner.state = AppState.APP_USER_CERTI_FAIL;
						IapClient.access$100(owner, 1119, null);				
														
						return false;
					}
					else if (owner.subErrorCode == 6 || owner.subErrorCode == 7) {
						
						final String msg = "subErrorCode: " + owner.subErrorCode;
						// ItemQueryTask reads this static flag and then treats sub-error 6 or 7
						// from its own validation as a handled outcome.
						IapClient.limitExceeded = true;
						owner.state = AppState.APP_LIMIT_EXCESS;
						IapClient.access$100(owner, 1125, owner.errorMessage);									
									
						return false;
					} 						
					else {
						IapClient.access$100(owner, 2002, owner.errorMessage);
					}
											
					return false;
				}
				
				// Uses lastItemId, set from this.itemId above, so it names the same item.
				IapClient.itemHistory = IapProtocol.queryItemHistory(IapClient.lastItemId);
				// sub error code 3 is accepted here
				if (!IapClient.access$700(owner, IapClient.itemHistory) && owner.subErrorCode != 3) {
					if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
							owner.subErrorCode == -13) {					
						
						owner.subErrorCode = 0;
						IapClient.access$100(	owner, 2008,
										com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));
					}
					else 	{
						IapClient.access$100(owner, 2024, owner.errorMessage);					
						final String errStr = owner.errorMessage;	
					}
				
					return false;
				}
				// Reached when the history reply passes its check or fails with sub-error 3, so a
				// history with sub-error 3 is saved too.
				PurchaseStore.saveItemHistory(IapClient.itemHistory);
				
				IapClient.itemInfo = IapProtocol.queryItem(this.itemId);
				owner.state = AppState.APP_QUERY_ITEM;
				if (!IapClient.access$700(owner, IapClient.itemInfo)) {
					if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
							owner.subErrorCode == -13) {					
						owner.subErrorCode = 0;
						IapClient.access$100(	owner, 2008,
										com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));
					}
					// 정식판 승격시...
					else if ( owner.subErrorCode == 7 ) {
						final String msg = "정식판 전환용 - subErrorCode : " + owner.subErrorCode;
						IapClient.itemInfo.finalVersion = false;
						owner.state = AppState.APP_FINAL_VERSION_CHECK;
						IapClient.access$100(owner, 1117, IapClient.itemInfo);
					}
					else if (owner.subErrorCode == 8) {
						// Sub-error 8 reports the same code 1104 as success, with autoPayment set,
						// but the task still returns false.
						IapClient.itemInfo.autoPayment = true;
						owner.state = AppState.APP_AUTOMATIC_PAYMENT;
						IapClient.access$100(owner, 1104, IapClient.itemInfo); //Automatic payment.
					}
					else {
						IapClient.access$100(owner, 2001, owner.errorMessage);
					}
									
					return false;
				}
				
				owner.state = AppState.APP_QUERY_ITEM_OK;
				IapClient.access$100(owner, 1104, IapClient.itemInfo);
				
				return true;
			} else {
				IapClient.access$100(owner, 2015, owner.errorMessage);
			}
			
			return false;
		}
		
		// An accepted init response ends here without any further request.
		owner.state = AppState.APP_IMEI_AUTH_POPUP;
		IapClient.access$100(owner, 1131, null);
		
		return true;
	}

}
