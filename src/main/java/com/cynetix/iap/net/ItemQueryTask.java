/*
 * Runs the item query sequence: terminal registration, then a user code request built from
 * IapClient's stored item and user data plus the level and hf* values, then user validation of the
 * item. Each failed step reports a numeric code through access$100 and returns false. Passing all
 * three sets APP_QUERY_ITEM_OK and reports 1105. It needs IapClient.itemInfo to be set beforehand,
 * since the user code request reads its productId.
 */
package com.cynetix.iap.net;

import java.util.concurrent.Callable;

final class ItemQueryTask implements Callable {
	
	final IapClient owner;

	private int type;
	private String itemId;
	private String data;
	private String itemCode;
	private String extra;
	private String level;
	private int hfUserState;       //사용자 상태
	private int hfCpuCode;         //cp 구분 코드
	private int hfPlayLevel;	  //게임에서의 레벨
	private int hfRank;				   //순위(접속자중에)


	/**
	 * Level and the four hf* values are stored only through this constructor; the private one
	 * zeroes them first.
	 */
	public ItemQueryTask(final IapClient owner, final int type, final String itemId, final String data, final String itemCode, final String extra, final String level, final int hfUserState, final int hfCpuCode, final int hfPlayLevel, final int hfRank) {
		
		this(owner, itemId, data);		
		this.type = type;
		this.itemCode = itemCode;
		this.extra = extra;
		
		this.level = level;
		this.hfUserState = hfUserState;			//사용자 상태
		this.hfCpuCode = hfCpuCode;	            //cp 구분코드
		this.hfPlayLevel = hfPlayLevel;			//플레이 레벨  		
		this.hfRank = hfRank;					//순위(접속자 중에)
	}
	
	private ItemQueryTask(final IapClient owner, final String itemId, final String data) {
		
		this.owner = owner;
		this.type = 0;
		this.itemId = null;
		this.data = null;
		this.itemCode = null;
		this.extra = null;
		
		this.level = null;
		this.hfUserState = 0;
		this.hfCpuCode = 0;    
		this.hfPlayLevel = 0; 
		this.hfRank = 0;
				
		this.itemId = itemId;
		this.data = data;
	}
	
	@Override
	public final Object call() {
		
		// A null itemId, or a failed checkItemCode on type and itemCode, returns false before any
		// request.
		if ( this.itemId == null ) return false;
		
		if (!owner.checkItemCode(type, itemCode)) return false;
		
		owner.response = IapProtocol.registerTerminal();
		if (!IapClient.access$700(owner, owner.response)) {
			if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
					owner.subErrorCode == -13) {					
				
				owner.subErrorCode = 0;
				IapClient.access$100(owner, 2008,
						com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));
				
			} else {
				IapClient.access$100(owner, 2017, owner.errorMessage);	
			}
									
			return false;
		}
					
		owner.response = null;
		// The level and hf* values stored by the constructor are used only in this request.
		owner.response =  IapProtocol.requestUserCode(IapClient.itemInfo, IapClient.userInfo, IapClient.itemInfo.productId, IapClient.userKey, level, hfUserState, hfCpuCode, hfPlayLevel, hfRank);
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
		owner.response = IapProtocol.validateUser(this.itemId, this.data, this.itemCode, this.extra);
		// State moves to APP_QUERY_ITEM only after validateUser has returned.
		owner.state = AppState.APP_QUERY_ITEM;				
		
		if (!IapClient.access$700(owner, owner.response)) {
			if (owner.subErrorCode == -11 || owner.subErrorCode == -12 ||
					owner.subErrorCode == -13) {					
				
				owner.subErrorCode = 0;
				IapClient.access$100(owner, 2008,
						com.cynetix.iap.resource.StringTable.get(com.cynetix.iap.resource.StringKey.ERROR_NETWORK_CONNECT_CHECK_STRING));
				
			} else if (IapClient.limitExceeded && (owner.subErrorCode == 6 || owner.subErrorCode == 7)) {
				IapClient.limitExceeded = false;
				owner.state = AppState.APP_QUERY_ITEM_OK;
				IapClient.access$100(owner, 1105, null);
			} else {
				IapClient.access$100(owner, 2002, owner.errorMessage);
			}
							
			return false;
		}
					
		owner.state = AppState.APP_QUERY_ITEM_OK;
		IapClient.access$100(owner, 1105, null);	
		
		return true;
	}
}
