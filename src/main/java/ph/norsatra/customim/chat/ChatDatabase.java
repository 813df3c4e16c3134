/*
 * Stores chat messages and sellers in one SQLite database through xUtils DbUtils, held in a single
 * static field that every method shares. initDatabase must run first, because the other methods
 * use that field directly. Each read and write catches DbException, prints it and carries on.
 * Callers therefore see a failure only as a null, empty or unchanged result.
 */
package ph.norsatra.customim.chat;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.bean.Seller;

public class ChatDatabase {
    private static DbUtils database;

    /**
     * Replaces any earlier handle, so a second call switches all later reads and writes to the
     * database named dbName. Debug mode is turned on for the library.
     */
    public static void initDatabase(Context context, String dbName) {
        database = DbUtils.create(context, dbName);
        database.configDebug(true);
    }

    /**
     * Inserts a new row with save. saveSeller differs: it uses saveOrUpdate, which replaces a row
     * with the same id.
     */
    public static void saveMsg(Msg msg) {
        try {
            database.save(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveSeller(Seller seller) {
        try {
            database.saveOrUpdate(seller);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every message for jid and returns the last element of the list. It returns null when
     * nothing matches or the query fails.
     */
    public static Msg getLastMsg(String jid) {
        Msg msg = null;
        Selector selector = Selector.from(Msg.class).where("msgWithJid", "=", jid);
        try {
            List<Msg> list = database.findAll(selector);
            if (list != null && (list.size() != 0)) {
                msg = (Msg) database.findAll(selector).get(list.size()-1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static List<Seller> getAllSellers() {
        Selector selector = Selector.from(Seller.class);
        // If findAll throws, this list is returned unchanged, so a failed query yields an empty
        // list rather than null.
        List<Seller> sellerList = new ArrayList<>();
        try {
            sellerList = (List<Seller>) database.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sellerList;
    }

    public static List<Msg> getMsgsByJid(String jid) {
        List<Msg> msgList = null;
        Selector selector = Selector.from(Msg.class).where("msgWithJid", "=", jid);
        try {
            msgList = database.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msgList;
    }

    public static Seller getSellerById(String id) {
        Seller seller = null;
        Selector selector = Selector.from(Seller.class).where("sellid", "=", id);
        try {
            List<Seller> list = database.findAll(selector);
            seller = list == null || list.size() == 0 ? null : list.get(0);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return seller;
    }
}
