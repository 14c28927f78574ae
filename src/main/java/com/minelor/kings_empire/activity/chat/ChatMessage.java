/*
 * Plain data holder for one chat message's id, sender, text and time.
 */
package com.minelor.kings_empire.activity.chat;

public final class ChatMessage {
	public long messageId;
	public int type;
	public String senderName;
	public int level;
	public String content;
	public int status;
	public long timestamp;
}
