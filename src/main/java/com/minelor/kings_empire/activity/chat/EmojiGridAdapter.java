/*
 * Serves one page of an emoji grid. Each constructor copies the emojis of page i, 21 per page,
 * from an array or a list. getView shows each emoji in a reused or new EmojiView.
 */
package com.minelor.kings_empire.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

///***************************************
/// 表情适配器
///***************************************
public final class EmojiGridAdapter
        extends BaseAdapter {

    public EmojiGridAdapter(Context context1, String as[], int i) {
        context = context1;
        emojiMaps = new ArrayList();
        emojis = new ArrayList();

        //每页取21个表情
        int end = i * 21 + 21;
        for (int j = i * 21; j < end && j < as.length; j++) {
            HashMap hashmap = new HashMap();
            hashmap.put("emoji", as[j]);
            emojiMaps.add(hashmap);
            emojis.add(as[j]);
        }

    }

    public EmojiGridAdapter(Context context1, ArrayList arraylist, int i) {
        context = context1;
        emojiMaps = new ArrayList();
        emojis = new ArrayList();
        int end = i * 21 + 21;
        // Elements must be Strings, since each is cast when copied into emojis.
        for (int j = i * 21; j < end && j < arraylist.size(); j++) {
            HashMap hashmap = new HashMap();
            hashmap.put("emoji", arraylist.get(j));
            emojiMaps.add(hashmap);
            emojis.add((String) arraylist.get(j));
        }

    }

    public final int getCount() {
        return emojis.size();
    }

    public final Object getItem(int i) {
        return emojis.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        Object obj;

        // A reused cell must be an EmojiView from this adapter; setEmoji overwrites what it
        // showed.
        if (view == null)
            obj = new EmojiView(context);
        else
            obj = (EmojiView) view;
        ((EmojiView) obj).setEmoji((String) emojis.get(i));
        return ((View) (obj));
    }

    //上下文
    private Context context;
    //表情列表
    private ArrayList emojis;
    //表情map<emoji, emojiStr>
    private List emojiMaps;
}
