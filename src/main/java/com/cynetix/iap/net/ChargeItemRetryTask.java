/*
 * Resends a charge request, choosing between the interface 2 and interface 3 variants of
 * IapProtocol's charge call. It clears PurchaseStore state before checking the reply. It then
 * either reports a failure code or marks the purchase charged and reports 1106 with the response.
 */
package com.cynetix.iap.net;

import com.cynetix.iap.PurchaseStore;

import java.util.concurrent.Callable;

final class ChargeItemRetryTask implements Callable {
	
	final IapClient owner;
	
	private String tCode ;
	private String tName;	
	private String tAuto;
	private String tPID;
	private int tInterface;
	private String tID;
	private boolean tDpp;
	private String tFreePath;
	
	public ChargeItemRetryTask(final IapClient owner, final String tCode, final String tName, final String tAuto, final int tInterface, final String tID, final String tPID, final boolean tDpp, final String tFreePath) {
		
		this.owner = owner;		
		
		this.tCode = null;
		this.tName = null;
		this.tAuto = null;
		this.tPID = null;
		this.tInterface = -1;
		this.tID = null;
		this.tDpp = false;
		this.tFreePath = null;
		

		this.tCode = tCode;
		this.tName = tName;
		this.tAuto = tAuto;
		this.tInterface = tInterface;
		this.tID = tID;
		this.tPID = tPID;
		this.tDpp = tDpp;
		this.tFreePath = tFreePath;
	}
	
	@Override
	public final Object call() {
				
		// A null tName ends the task with false; tCode and the other values are not checked.
		if ( this.tName == null) return false;
		
		// Cleared first so that, for a tInterface other than 2 or 3, no earlier value of
		// owner.response reaches the check below.
		owner.response = null;

		if (this.tInterface == 2) {
			
			owner.response = IapProtocol.chargeItemForInterface2(this.tCode, this.tName, this.tAuto, this.tInterface, this.tID, this.tPID, this.tDpp, this.tFreePath);
						
		} else if (this.tInterface == 3) {								   
			
			owner.response = IapProtocol.chargeItemForInterface3(this.tCode, this.tName, this.tAuto, this.tInterface, this.tID, this.tPID, this.tDpp, this.tFreePath);
		}
		
		owner.state = AppState.APP_CHARGE_ITEM;

		// Runs before the response is checked, so stored purchase data is cleared whether or not
		// the charge succeeds.
		PurchaseStore.resetState();
		PurchaseStore.clearData();

		if (!IapClient.access$700(owner, owner.response)) {

			if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
					owner.subErrorCode == -13) {					
				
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
