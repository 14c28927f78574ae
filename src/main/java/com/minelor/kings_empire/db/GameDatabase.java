/*
 * Wraps the writable game database as a lazily created singleton and maps its tables to game
 * objects. Building templates and capital stats are read from the bundled data, while orders,
 * mails, chat emojis, chat usernames and saved accounts are inserted, looked up and deleted.
 * Building the instance opens the database through DatabaseHelper and then loads building
 * templates into SessionState. Most methods first check the database field, so after release they
 * return false, null or empty lists, or do nothing. The account write methods use the field
 * directly. The order, mail and chat write methods catch SQLException and print it instead of
 * throwing.
 */
package com.minelor.kings_empire.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.activity.mails.Mail;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.payment.OrderInfo;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.building.BuildingInfo;
import com.minelor.kings_empire.c.territory.CityStats;
import com.minelor.kings_empire.b.SessionHolder;
import com.minelor.kings_empire.utils.reflect.ReflectUtil;

import java.util.ArrayList;

public class GameDatabase {
    private SQLiteDatabase database;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object that is only partly constructed.
     */
    private static volatile GameDatabase instance = null;

    public static GameDatabase getInstance() {
        // The unlocked check keeps the common path cheap. The second check inside the lock stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GameDatabase.class) {
                if (instance == null) {
                    instance = new GameDatabase();
                }
            }
        }
        return instance;
    }

    private GameDatabase() {
        // On first use this may copy the bundled file into place before opening it.
        database = DatabaseHelper.getInstance().getWritableDatabase();
        Object gameDatabase = this;
        // loadGameData is looked up by name
        ReflectUtil.invoke(gameDatabase, "loadGameData");
    }

    /**
     * Drops the singleton and nulls its database field, so a reference kept elsewhere then answers
     * reads with empty results and skips guarded writes. The next getInstance builds a new
     * instance and reloads templates. The helper itself stays open; closeDatabaseHelper closes it.
     */
    public static void release() {
        if (instance != null) {
            instance.database = null;
            instance = null;
        }
    }

    /**
     * Goes through DatabaseHelper.getInstance, so if no helper exists yet, this first creates it,
     * copying the file if needed, and then closes it.
     */
    public static void closeDatabaseHelper() {
        DatabaseHelper.getInstance().close();
    }

    public void loadGameData() {
        loadBuildingInfo();
    }

    /**
     * Turns every buildinginfo row into a BuildingInfo and passes the whole list to SessionState
     * as templates. An empty table still sets an empty list. With no database the list stays null
     * and SessionState is not touched.
     */
    public void loadBuildingInfo() {

        ArrayList<BuildingInfo> list = null;
        if (database != null) {
            list = new ArrayList<BuildingInfo>();
            Cursor cursor = database.rawQuery("SELECT * FROM buildinginfo", new String[]{});
            while (cursor.moveToNext()) {
                BuildingInfo building = new BuildingInfo();
                int columnIndex = cursor.getColumnIndex("key");
                building.key = cursor.getString(columnIndex);
                building.nameKey = cursor.getString(cursor.getColumnIndex("name"));
                building.typeId = cursor.getInt(cursor.getColumnIndex("type"));
                building.x = cursor.getInt(cursor.getColumnIndex("x"));
                building.y = cursor.getInt(cursor.getColumnIndex("y"));
                building.framePositionX = cursor.getInt(cursor.getColumnIndex("frame_position_x"));
                building.framePositionY = cursor.getInt(cursor.getColumnIndex("frame_position_y"));
                building.labelPositionX = cursor.getInt(cursor.getColumnIndex("label_position_x"));
                building.labelPositionY = cursor.getInt(cursor.getColumnIndex("label_position_y"));
                list.add(building);
            }
            cursor.close();
        }
        if (list != null) {
            SessionState.getInstance().setTemplates(list);
        }
    }

    /**
     * Returns the first capital_info row whose type matches, or null when no row matches or the
     * database is gone. The columns map by position: origin_x becomes strength, origin_y amount,
     * position_x count and position_y limit.
     */
    public CityStats getCapitalInfo(int type) {
        CityStats localCapital = null;

        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM capital_info  where type = ?", new String[]{Long.toString(type)});
            if (cursor.moveToFirst()) {
                localCapital = new CityStats();
                localCapital.setName(cursor.getString(cursor.getColumnIndex("name")));
                localCapital.setTier(cursor.getInt(cursor.getColumnIndex("type")));
                localCapital.setStrength(cursor.getInt(cursor.getColumnIndex("origin_x")));
                localCapital.setAmount(cursor.getInt(cursor.getColumnIndex("origin_y")));
                localCapital.setCount(cursor.getInt(cursor.getColumnIndex("position_x")));
                localCapital.setLimit(cursor.getInt(cursor.getColumnIndex("position_y")));
            }
            cursor.close();
        }
        return localCapital;
    }

    /**
     * Synchronized on this instance, like the mail, emoji and username writes, so writes through
     * this object run one at a time. Nothing here checks for an existing order_id; hasOrder runs
     * that query. The item_id column receives the payload, and product_channel receives the
     * channel's code.
     */
    public synchronized void insertOrder(OrderInfo orderinfo) {
        try {
            if (database != null) {
                database.execSQL("INSERT INTO order_info(order_id, item_id, user_name, product_channel, item_name, serial_num) VALUES(?, ?, ?, ?, ?, ?);", new Object[]{orderinfo.orderId, orderinfo.payload, orderinfo.userName, orderinfo.productChannel.getCode(), orderinfo.itemName, orderinfo.serialNum});
            }
        } catch (android.database.SQLException sqlexception) {
            sqlexception.printStackTrace();
        }
    }

    public synchronized void insertMail(Mail mail) {
        try {
            if (database != null) {
                // Every stored mail is written with read = 1. The timestamp goes into
                // from_user_id, and getMailsForUser reads it back from there, so the two must stay
                // in step. A null sender, alliance, subject or content becomes an empty string. A
                // null extra becomes the current player's name, which is the to_user_name that
                // getMailsForUser filters by.
                database.execSQL("insert into mail(mail_id, mail_type, from_user_id, read, create_date, from_user_name, from_alliance_name, to_user_name, subject, content) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{mail.getId(), mail.getType(), mail.getTimestamp(), 1, mail.getTime(), mail.getFromName() == null ? "" : mail.getFromName(), mail.getSignature() == null ? "" : mail.getSignature(), mail.getExtra() == null ? PlayerAccount.getCurrent().getName() : mail.getExtra(), mail.getSubject() == null ? "" : mail.getSubject(), mail.getContent() == null ? "" : mail.getContent()});
            }
        } catch (android.database.SQLException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    // store the emoji string
    public synchronized void insertChatEmoji(String emoji) {
        try {
            if (database != null) {
                // A null emoji is stored as an empty string, so hasChatEmoji("") will then find
                // it.
                database.execSQL("insert into chat_emoji(emoji_str) values(?);", new Object[]{emoji == null ? "" : emoji});
            }
        } catch (android.database.SQLException sqlexception) {
            sqlexception.getMessage();
            sqlexception.printStackTrace();
        }
    }

    /**
     * Counts the rows with this mail_id and returns true for any count above zero. Returns false
     * when the database is gone.
     */
    public boolean hasMail(long mailId) {
        boolean flag = false;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT count(*) FROM mail where mail_id = ?", new String[]{Long.toString(mailId)});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    public boolean hasOrder(String s) {
        boolean flag = false;
        if (database != null) {
            // Same count pattern as hasMail, keyed on order_id, so it can be checked before
            // insertOrder.
            Cursor cursor = database.rawQuery("SELECT count(*) FROM order_info where order_id = ?", new String[]{s});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * Same count pattern as hasMail, but synchronized, like the emoji insert.
     */
    public synchronized boolean hasChatEmoji(String emoji) {
        boolean flag = false;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT count(*) FROM chat_emoji where emoji_str = ?", new String[]{emoji});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    public synchronized void insertChatUsername(String username) {
        try {
            if (database != null) {
                database.execSQL("insert into chat_username(username) values(?);", new Object[]{username == null ? "" : username});
            }
        } catch (android.database.SQLException sqlexception) {
            sqlexception.getMessage();
            sqlexception.printStackTrace();
        }
    }

    public synchronized void clearChatUsernames() {
        try {
            if (database != null) {
                // A null where clause deletes every row in chat_username.
                database.delete("chat_username", null, null);
            }
        } catch (android.database.SQLException sqlexception) {
            sqlexception.toString();
            sqlexception.printStackTrace();
        }
    }

    /**
     * Same count pattern as hasMail; insertChatUsername stores a null name as "", which this
     * matches.
     */
    public boolean hasChatUsername(String username) {
        boolean flag = false;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT count(*) FROM chat_username where username = ?", new String[]{username});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * Always returns a list, never null; it is empty when the database is gone or the table has no
     * rows.
     */
    public synchronized ArrayList<String> getChatEmojis() {
        ArrayList<String> list = new ArrayList<String>();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM chat_emoji", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("emoji_str")));
            }
            cursor.close();
            return list;
        }
        return list;
    }

    /**
     * Rebuilds Mail objects for one recipient. The timestamp comes from from_user_id, as
     * insertMail wrote it. read is true only for a stored 1, and insertMail always writes 1.
     * create_date is read back as an int.
     */
    public ArrayList<Mail> getMailsForUser(String userName) {
        ArrayList<Mail> list = new ArrayList();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM mail where to_user_name = ?", new String[]{userName});
            while (cursor.moveToNext()) {
                Mail mail = new Mail();
                mail.setId(cursor.getLong(cursor.getColumnIndex("mail_id")));
                mail.setType(cursor.getInt(cursor.getColumnIndex("mail_type")));
                mail.setTimestamp(cursor.getLong(cursor.getColumnIndex("from_user_id")));
                mail.setRead(cursor.getInt(cursor.getColumnIndex("read")) == 1);
                mail.setTime(cursor.getInt(cursor.getColumnIndex("create_date")));
                mail.setFromName(cursor.getString(cursor.getColumnIndex("from_user_name")));
                mail.setSignature(cursor.getString(cursor.getColumnIndex("from_alliance_name")));
                mail.setExtra(cursor.getString(cursor.getColumnIndex("to_user_name")));
                mail.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                mail.setContent(cursor.getString(cursor.getColumnIndex("content")));
                list.add(mail);
            }
            cursor.close();
            return list;
        }
        return list;
    }

    public synchronized void deleteMail(long mailId) {
        try {
            if (database != null) {
                database.execSQL("delete from mail where mail_id = ?", new Object[]{mailId});
            }
        } catch (android.database.SQLException sqlexception) {
            sqlexception.printStackTrace();
        }
    }

    /**
     * Needs a live database: unlike the query methods, this has no null check.
     */
    public void deleteAccount(Account account) {
        database.execSQL("delete from account where username = ?", new Object[]{String.valueOf(account.username)});
    }

    /**
     * flag false inserts a new row with every field turned into a string. flag true updates the
     * row whose username equals account.username. When SessionHolder.sessionId is set, that row is
     * renamed to the current player's name and sessionId is cleared, so the rename happens only
     * once. user_id is not part of the update.
     */
    public void saveAccount(Account account, boolean flag) {
        if (!flag) {
            String s = "insert into account (user_id,username,password,serverurl,servername,server_id,show_welcome,account_level,is_evaluated) values(?,?,?,?,?,?,?,?,?)";
            database.execSQL(s, new String[]{String.valueOf(account.userId), String.valueOf(account.username), String.valueOf(account.password), String.valueOf(account.serverUrl), String.valueOf(account.serverName), String.valueOf(account.serverId), String.valueOf(account.showWelcome), String.valueOf(account.accountLevel), String.valueOf(account.evaluated)});
        } else {
            String username = account.username;
            if (SessionHolder.sessionId != null) {
                username = PlayerAccount.getCurrent().getName();
                SessionHolder.sessionId = null;
            }
            database.execSQL("UPDATE account SET username=?,server_id=?, password=? , serverurl=? , servername=?,show_welcome=? , account_level=? ,is_evaluated=?WHERE username=?", new String[]{username, String.valueOf(account.serverId), account.password, account.serverUrl, account.serverName, String.valueOf(account.showWelcome), String.valueOf(account.accountLevel), String.valueOf(account.evaluated), String.valueOf(account.username)});
        }
    }

    /**
     * Rewrites the account table: the given account first, then at most two other stored accounts
     * with different usernames, so no more than three rows remain. For example, stored [A, B, C,
     * D] and replacing with C deletes all four, then inserts C, A and B, and drops D. Re-inserted
     * rows get new _id values.
     */
    public void replaceAccount(Account account) {
        ArrayList<Account> list = instance.getAccounts();
        for (Account account1 : list) {
            deleteAccount(account1);
        }
        saveAccount(account, false);
        int i = 0;
        for (Account account1 : list) {
            if (!account.username.equals(account1.username)) {
                i++;
                saveAccount(account1, false);
                if (i >= 2) {
                    break;
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, when the database is gone; _id fills accountId.
     */
    public ArrayList<Account> getAccounts() {
        ArrayList<Account> list = new ArrayList<Account>();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM account", null);
            while (cursor.moveToNext()) {
                Account account = new Account();
                account.accountId = cursor.getInt(cursor.getColumnIndex("_id"));
                account.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                account.username = cursor.getString(cursor.getColumnIndex("username"));
                account.password = cursor.getString(cursor.getColumnIndex("password"));
                account.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                account.serverUrl = cursor.getString(cursor.getColumnIndex("serverurl"));
                account.serverName = cursor.getString(cursor.getColumnIndex("servername"));
                account.showWelcome = cursor.getInt(cursor.getColumnIndex("show_welcome"));
                account.accountLevel = cursor.getInt(cursor.getColumnIndex("account_level"));
                account.evaluated = cursor.getInt(cursor.getColumnIndex("is_evaluated"));
                list.add(account);
            }
            cursor.close();
            return list;
        }
        return list;
    }

    /**
     * True when any row with this username has is_evaluated equal to 1. A missing username or a
     * missing database gives false.
     */
    public boolean isAccountEvaluated(String s) {
        boolean flag = false;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM account where username = ?", new String[]{s});
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_evaluated")) == 1) {
                    flag = true;
                }
            }
            cursor.close();
            return flag;
        }
        return flag;
    }
}
