/*
 * Serializable record of one in-game message: numeric id and type, sender name, subject, HTML
 * body, extra and signature text, a read flag, two time values and a list index. Because it is
 * Serializable, a whole Mail can travel in an Intent extra: MailsDetailActivity reads it back with
 * getSerializableExtra and passes it on to MailSendActivity when replying.
 */
package com.minelor.kings_empire.activity.mails;

import java.io.Serializable;

public final class Mail implements Serializable {
	private long id;
	/**
	 * Category code. MailsActivity files types 1 and 2 under personal mail and every other value
	 * under system mail, and MailsDetailActivity picks the sender label from it.
	 */
	private int type;
	private String fromName;
	private String subject;
	private String content;
	private String extra;
	private String signature;
	/**
	 * While false the mail counts as unread: opening it in MailsDetailActivity lowers the unread
	 * counters, and mark-all-read sets it on every loaded copy.
	 */
	private boolean read;
	/**
	 * Value that MailsDetailActivity formats with AppUtils.formatDateTime for display, kept
	 * separate from the long timestamp field.
	 */
	private int time;
	private long timestamp;
	private int index;

	public final void setIndex(final int index) {
		this.index = index;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getSignature() {
		return signature;
	}

	public final void setSignature(final String signature) {
		this.signature = signature;
	}

	public final boolean isRead() {
		return read;
	}

	public final void setRead(final boolean read) {
		this.read = read;
	}

	public final int getTime() {
		return time;
	}

	public final void setTime(final int time) {
		this.time = time;
	}

	public final long getId() {
		return id;
	}

	public final void setId(final long id) {
		this.id = id;
	}

	public final int getType() {
		return type;
	}

	public final void setType(final int type) {
		this.type = type;
	}

	public final String getFromName() {
		return fromName;
	}

	public final void setFromName(final String fromName) {
		this.fromName = fromName;
	}

	public final String getSubject() {
		return subject;
	}

	public final void setSubject(final String subject) {
		this.subject = subject;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(final String content) {
		this.content = content;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(final String extra) {
		this.extra = extra;
	}
}
