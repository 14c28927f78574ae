/*
 * Searches for players. On open it loads the first page of the "top_users" ranking. The search
 * button queries "friend_applications/search" when the trimmed input is non-empty, and otherwise
 * reloads top users from page 1. A busy flag drops search taps until one of the four callbacks
 * clears it. onListLoaded replaces the results, onReloaded appends AllianceMember rows converted
 * to FriendInfo, and both redraw through showResults. The scroll and touch listeners are given
 * this activity, and page, itemCount, keywordSearch, busy and loadingFooter are package-private.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListDataListener;
import com.minelor.kings_empire.bind.callback.ReloadListener;
import com.minelor.kings_empire.activity.rank.RankActivity;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

////////////////////////////////////////////////////////////////////////////////
//	Search Friend Activity
//	Usage: Search Friend Activity
//////////////////////////////////////////////////////////////////////////////
public class SearchFriendActivity extends BaseActivity implements android.view.View.OnClickListener,ListDataListener,ReloadListener{

	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	private ImageView bannerImage;
	
	private Button searchButton;
	private EditText searchInput;
	
	private ListView resultList;
	private ArrayList results;
	
	private LoadingView loadingView;
	
	
	FriendListAdapter friendAdapter;
	
	
	private InputMethodManager inputManager;
	
	

	/**
	 * Clears focus first, then hides the keyboard using the decor view's window token.
	 * HIDE_NOT_ALWAYS leaves it up if it was shown forcibly.
	 */
	final void hideKeyboard() {
		searchInput.clearFocus();
		inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Builds a new adapter over results each time. It then scrolls to the first row of the current
	 * page at 20 rows per page (page 3 selects row 40), records the row count in itemCount and
	 * hides the footer spinner.
	 */
	private void showResults(){
		friendAdapter=new FriendListAdapter(this,results);
     	friendAdapter.notifyDataSetChanged();
     	resultList.setAdapter(friendAdapter);
     	resultList.setSelection((page-1) * 20);
     	
	  itemCount=friendAdapter.getCount();
	
     	loadingFooter.setVisibility(View.GONE);
	}
	@Override
	public void onRefresh() {
		loadingView.hide();
        busy = false;
	}


	@Override
	public void onListLoaded(ArrayList list) {
		results=list;
		showResults();
		loadingView.hide();
		
		busy = false;
	}
	int page=1;
	@Override
	public void onReload() {
		loadingView.hide();
		   busy = false;
	} 
	
	@Override
	public void onReloaded(ArrayList list) {
		if (list != null) {
			for (Iterator<AllianceMember> i = list.iterator(); i.hasNext();) {
				AllianceMember member = i.next();
				FriendInfo info = new FriendInfo();
				info.setAllianceName(member.allianceName);
				info.setPlayerId(member.cityId);
				info.setName(member.cityName);
				info.setRank(member.rank);
				info.setScore(member.score);
				results.add(info);
			}
			showResults();
		}
		loadingView.hide();
		busy = false;
	}
	boolean busy=false;
	
	private String keyword=null;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithSlide(this);
			break;
		case R.id.button_search_friend:
			// Taps while a request is pending are ignored until a callback clears busy.
			if(!busy){
				busy=true;
			// Old rows disappear at once through an empty adapter over the cleared list, before
			// the new request is queued.
			results.clear();
		  
			friendAdapter=new FriendListAdapter(this,results);
			resultList.setAdapter(friendAdapter);
			hideKeyboard();
			loadingView.show();
			// toString never returns null, so the real test is length. A blank or whitespace-only
			// input falls back to top users.
			keyword =searchInput.getText().toString().trim();
			if (keyword != null && keyword.length() != 0) {
				keywordSearch=true;
				ActionQueue.getInstance().add("friend_applications/search", "get", keyword,this);

			} else {
				// Resetting page to 1 makes showResults select row 0 for the new ranking.
				page=1;
				keywordSearch=false;
				ActionQueue.getInstance().add(page, "top_users", -1,this);
			}
			
		 }
			
			break;
		}
		
	}

	int itemCount=0;
	int pageCount=0;
	boolean keywordSearch=false;
	
	ViewGroup loadingFooter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_friend_activity);
        ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));
        backButton=(Button)findViewById(R.id.common_view_back_btn);
        helpButton=(Button)findViewById(R.id.common_view_help_btn);
		searchButton=(Button)findViewById(R.id.button_search_friend);
		searchInput=(EditText)findViewById(R.id.edit_text_search_friend);
	    titleView=(TextView)findViewById(R.id.common_view_tile_textview);
	    titleView.setText(getResources().getString(R.string.search));
		bannerImage=(ImageView)findViewById(R.id.contentBannerImg);
		bannerImage.setVisibility(View.GONE);
		
		helpButton.setVisibility(View.GONE);
	 	resultList=(ListView)findViewById(R.id.list_view_search_friend);
	 	
	 	// The footer spinner is started but kept hidden. It is added before any adapter is set,
	 	// since older platforms accept addFooterView only before setAdapter.
	 	loadingFooter =  (ViewGroup)getLayoutInflater().inflate(R.layout.list_loadingview,null);
		ScreenAdapter.scaleGroup(loadingFooter);
		LoadingView footerLoadingView=(LoadingView)loadingFooter.findViewById(R.id.loadingViewCommon);
		footerLoadingView.show();
		loadingFooter.setVisibility(View.GONE);
		resultList.addFooterView(loadingFooter);
		
		loadingView=(LoadingView)findViewById(R.id.loadingView);
		loadingView.show();
		//get manager
		 inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		
		TextView t1=(TextView)this.findViewById(R.id.text_view_search_player);
		TextView t2=(TextView)this.findViewById(R.id.text_view_search_alliance);
		TextView t3=(TextView)this.findViewById(R.id.text_view_search_score);

		Typeface tf1 = ScreenAdapter.loadFont("Georgia Bold.ttf");
		searchButton.setTypeface(tf1);
		searchInput.setTypeface(tf1);
		t1.setTypeface(tf1);
		t2.setTypeface(tf1);
		t3.setTypeface(tf1);
		
		backButton.setOnClickListener(this);
	    searchButton.setOnClickListener(this);
	    resultList.setOnScrollListener(new SearchScrollListener(this));
	    resultList.setOnTouchListener(new SearchTouchListener(this)); 
	    // results must exist before the first search tap, which calls clear on it.
	    results=new ArrayList();
	    keywordSearch=false;
	    page=1;
	    // The ranks reply is read by RankActivity.rankMode, which the rankings' other tabs leave set.
	    RankActivity.rankMode = 1;
	    // Initial load behind the full-screen spinner shown above. onListLoaded fills the list
	    // from it.
	    ActionQueue.getInstance().add(page,"top_users", -1,this);
	    
	    
	    	
    }
    
    
}
