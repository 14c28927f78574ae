/*
 * Feeds ChatItemView rows to a list from a filtered copy of the chat messages. getView binds each
 * row, highlights the one at the activity's selectedPosition and caches the row by position in
 * itemViews. getItem returns those cached rows, so callers such as the popup dismiss listener can
 * reach drawn rows.
 */
package com.minelor.kings_empire.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.db.GameDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

///***************************************
/// 聊天消息
///***************************************
public final class ChatListAdapter
        extends BaseAdapter {

    public ChatListAdapter(Context context1, ArrayList arraylist) {
        selectedId = -1L;
        context = context1;
        chats = new ArrayList();
        // Skips messages whose sender name the database reports through hasChatUsername. The kept
        // messages go into a new list, so later additions to the passed list are not shown.
        for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); ) {
            ChatMessage chatmessage = (ChatMessage) iterator.next();
            if (!GameDatabase.getInstance().hasChatUsername(chatmessage.senderName))
                chats.add(chatmessage);
        }
        itemViews = new HashMap();
    }

    public final void setSelectedId(long i) {
        selectedId = i;
    }

    public final int getCount() {
        return chats.size();
    }

    public final Object getItem(int i) {
        // Returns the cached row view, not the message, or null for a position not yet drawn.
        // Because views are reused, one view can be stored under several positions.
        return itemViews.get(Integer.valueOf(i));
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ChatItemView chatitemview;
        if (view != null) {
            chatitemview = (ChatItemView) view;
        } else {
            chatitemview = new ChatItemView(context);
        }
        chatitemview.setChat((ChatMessage) chats.get(i));
        // The context given to the constructor must be a ChatActivity for this cast to work.
        boolean isSelect = i == ((ChatActivity) context).selectedPosition;
        if (isSelect) {
            chatitemview.highlight();
        } else {
            chatitemview.unhighlight();
        }
        itemViews.put(Integer.valueOf(i), chatitemview);
        return chatitemview;
    }


    // 上下文
    private Context context;
    // 聊天消息列表
    private ArrayList chats;
    // 选中的消息标识
    private long selectedId;
    // 缓存的聊天消息视图
    public Map itemViews;
}
