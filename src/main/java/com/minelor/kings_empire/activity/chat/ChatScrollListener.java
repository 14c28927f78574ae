/*
 * Keeps the chat list in place and drives paging from scroll events. onScroll saves the first
 * row's position and offset into the activity and records the visible range. When scrolling stops,
 * onScrollStateChanged uses that range: at the bottom it turns auto refresh on, and at the top it
 * asks ActionQueue for 20 older messages with the activity as callback.
 */
package com.minelor.kings_empire.activity.chat;

import android.view.View;
import android.widget.AbsListView;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;

/**********************************
// 滚动监听
***********************************
*/
final class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatActivity chatActivity;

    /**
     * Updated by onScrollStateChanged. onScroll restores the position only while this is idle, so
     * it never fights a drag or fling.
     */
    private int currentScrollState = SCROLL_STATE_IDLE;

    ChatScrollListener(ChatActivity activity) {
        chatActivity = activity;
    }

    /**
     * Saves the first visible row and its pixel offset, then reapplies them while the list is idle
     * so the list keeps its place when rows change.
     */
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        int l = chatActivity.chatList.getFirstVisiblePosition();
        View view = chatActivity.chatList.getChildAt(0);
        int i1;
        // An empty list has no first child, so the offset counts as 0.
        if (view == null)
            i1 = 0;
        else
            i1 = view.getTop();
        boolean changed = l != chatActivity.savedFirstPosition || i1 != chatActivity.savedFirstTop;
        chatActivity.savedFirstPosition = l;
        chatActivity.savedFirstTop = i1;
        if (changed && currentScrollState == SCROLL_STATE_IDLE)
            chatActivity.chatList.setSelectionFromTop(l, i1);

        chatActivity.firstVisibleItem = i;
        // One past the last visible row. For example, first row 10 with 5 visible gives 15, which
        // equals the message count only when the last message is on screen.
        chatActivity.visibleEnd = i + j;
    }

    public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        currentScrollState = scrollState;
        // Stopping at the bottom turns auto refresh back on.
        if (chatActivity.visibleEnd == chatActivity.chatMessages.size() && scrollState == SCROLL_STATE_IDLE) {
            chatActivity.autoRefresh = true;
            chatActivity.appendingMessages = false;
        } else if (chatActivity.firstVisibleItem == 0 && scrollState == SCROLL_STATE_IDLE && chatActivity.loadedMessages.size() >= 20 && !chatActivity.refreshAfterLoad) {
            chatActivity.appendingMessages = true;
            chatActivity.autoRefresh = false;

            // 用户拉到最上面时自动加载更多历史
            ChatActivity.loadMoreMessages(chatActivity);

            // The request needs the oldest shown message as its anchor.
            if (chatActivity.firstMessage != null) {
                chatActivity.loadingView.show();

                switch (ChatActivity.chatType) {
                    default:
                        break;

                    case 1:
                    case 3:
                        // Starts one below the oldest shown id and asks for 20 messages; for
                        // example, id 500 gives 499.
                        ActionQueue.getInstance().loadChatHistory(chatActivity.firstMessage.messageId - 1, 20, ChatActivity.chatType, 5, chatActivity);
                        break;

                    case 2:
                        // Type 2 history is requested only for players above level 0. Types not
                        // listed send nothing.
                        if (PlayerAccount.getCurrent().getLevel() > 0) {
                            ActionQueue.getInstance().loadChatHistory(chatActivity.firstMessage.messageId - 1, 20, ChatActivity.chatType, 5, chatActivity);
                        }
                        break;
                }
            }
        }
    }
}
