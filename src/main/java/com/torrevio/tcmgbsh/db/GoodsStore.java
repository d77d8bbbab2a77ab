/*
 * Keeps a set of collected goods ids and a per-goods browsing history in the SQLite file goods.db,
 * both keyed by goods id. The helper opens the database on first use and holds it until close.
 * Each method runs one query or write on the calling thread. History rows hold the whole
 * DetailBean as fastjson text plus its browse time, and saving the same goods again replaces its
 * row.
 */
package com.torrevio.tcmgbsh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.DetailBean;

/** 收藏标记和浏览记录，存于 SQLite */
public class GoodsStore {

    /**
     * Created along with the store, so BaseApplication's context must already be available; the
     * tables exist only as onCreate makes them.
     */
    private final SQLiteOpenHelper helper = new SQLiteOpenHelper(BaseApplication.getAppContext(), "goods.db", null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE collect (goods_id TEXT PRIMARY KEY)");
            db.execSQL("CREATE TABLE history (goods_id TEXT PRIMARY KEY, browse_time TEXT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    public boolean isCollected(String goodsId) {
        try (Cursor c = helper.getReadableDatabase().query("collect", new String[]{"goods_id"},
                "goods_id = ?", new String[]{goodsId}, null, null, null)) {
            // True when at least one row matches, and the cursor is closed by try-with-resources
            // either way.
            return c.moveToFirst();
        }
    }

    public void setCollected(String goodsId, boolean collected) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (collected) {
            ContentValues values = new ContentValues();
            values.put("goods_id", goodsId);
            // CONFLICT_IGNORE makes collecting the same goods twice a no-op instead of an error.
            db.insertWithOnConflict("collect", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            db.delete("collect", "goods_id = ?", new String[]{goodsId});
        }
    }

    public void saveHistory(DetailBean bean) {
        ContentValues values = new ContentValues();
        values.put("goods_id", bean.getGoodsId());
        values.put("browse_time", bean.browseTime);
        values.put("data", JSON.toJSONString(bean));
        // CONFLICT_REPLACE removes the old row first, so revisiting stores the fresh detail and
        // the new browse time.
        helper.getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void close() {
        helper.close();
    }
}
