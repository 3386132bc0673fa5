/*
 * A single shared SQLite helper for the app's database, named after the package. The database is
 * created by running the statements in a string-array resource and then seeding the poi_type and
 * brands tables from PoiDataUtils; an upgrade runs a second resource array and then repeats that
 * creation. All other methods share one cached SQLiteDatabase opened lazily on first use. The
 * generic insert and select methods map rows to objects by reflection, pairing each public field
 * with the column of the same name in lower case.
 */
package com.zt.mobile.travelwisdom.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Set by getDBHelper just before the first construction, because the private constructor reads
	 * it.
	 */
	private static String DATABASE_NAME; //数据库名

	private static final int DATABASE_VERSION = 3;
	
	public static final String TABLE_WEATHER = "weather_info";
	public static final String TABLE_LOCATION = "location";
	public static final String TABLE_ALARM = "alarm";
	public static final String TABLE_FAV_HISTORY = "fav_history"; 
	public static final String TABLE_POITYPE = "poi_type";
	public static final String TABLE_CITY = "city";
	public static final String TABLE_BRANDS = "brands";
	
	/**
	 * Cached handle reused by every method; each method opens it only while it is still null.
	 */
	private SQLiteDatabase db = null;
	private static DBHelper mDBHelper = null;

	private DBHelper(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public static DBHelper getDBHelper() {
		// Must run before the constructor below; the helper is built once, and later calls return
		// the same instance.
		DATABASE_NAME = ShareApplication.instance.getPackageName()+"_db";
		if (mDBHelper == null) {
			mDBHelper = new DBHelper(ShareApplication.instance);
		}
		return mDBHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql[] = ShareApplication.instance.getResources().getStringArray(R.array.sql);
		for (String s : sql) {
			db.execSQL(s);
		}

		// Stored before seeding because insert opens the database only when this field is null,
		// and calling getWritableDatabase from inside onCreate fails with a recursive-open error.
		this.db = db;
		initData();
	}

	private void initData() {
		try {
			List<MyPoiType> pois = PoiDataUtils.getAllPoiData();
			db.delete(TABLE_POITYPE, null, null);
			insert(pois, TABLE_POITYPE, MyPoiType.class);
			List<Brands> bs = PoiDataUtils.getBrandsData();
			db.delete(TABLE_BRANDS, null, null);
			insert(bs, TABLE_BRANDS, Brands.class);
		} catch (Exception e) {
			db = null;	// the creation is rolled back and runs again at the next open
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql[] = ShareApplication.instance.getResources().getStringArray(R.array.sqlupdate);
		for (String s : sql) {
			db.execSQL(s);
		}
		onCreate(db);
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		if (db == null)
			db = this.getWritableDatabase();
		db.delete(table, whereClause, whereArgs);
	}

	public void update(String table, String whereClause, String[] whereArgs, ContentValues values) {
		if (db == null)
			db = this.getWritableDatabase();
		db.update(table, values, whereClause, whereArgs);
	}
	
	/**
	 * Runs any SQL statement it is given, not only deletes.
	 */
	public void delete(String sql) {
		if (db == null)
			db = this.getWritableDatabase();
		db = this.getReadableDatabase();
		db.execSQL(sql);
	}

	/**
	 * All rows go in one transaction: endTransaction in finally rolls everything back unless the
	 * loop finished and marked it successful. A null tablename uses the lowercased class name.
	 * Every public field except c_id becomes a bound column, so fields Name and Code yield insert
	 * into t(name,code) values(?,?). At least one such field is required, because the substring
	 * that trims the trailing comma throws on an empty list of names. An empty list commits
	 * nothing.
	 */
	public void insert(List<?> list, String tablename, Class<?> cls) throws IllegalAccessException {
		if (db == null)
			db = this.getWritableDatabase();
		StringBuffer sql = null;
		Field field[] = cls.getFields();
		db.beginTransaction();
		try {
			for (Object entity : list) {
				sql = new StringBuffer();
				if (tablename == null) {
					sql.append("insert into " + cls.getSimpleName().toLowerCase());
				} else {
					sql.append("insert into " + tablename);
				}
				StringBuffer names = new StringBuffer();
				StringBuffer values = new StringBuffer();
				List<Object> args = new ArrayList<Object>();
				// Names and args are appended in the same pass, so columns and bound values stay
				// aligned whatever order getFields returns.
				for (Field f : field) {
					if ("c_id".equals(f.getName())) {
						continue;
					}
					if (f.getType().getSimpleName().equals("String")) {
						names.append(f.getName().toLowerCase() + ",");
					} else {
						names.append(f.getName().toLowerCase() + ",");
					}
					args.add(f.get(entity));
					values.append("?,");
				}
				String n = names.toString().substring(0, names.length() - 1);
				String v = values.toString().substring(0, values.length() - 1);
				sql.append("(" + n + ")").append(" ").append("values(").append(v).append(");");
				db.execSQL(sql.toString(), args.toArray());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<Object> select(String tablename, Class<?> cls, String wheres, int p, int mun, String order) throws IllegalAccessException,
			InstantiationException {
		if (db == null)
			db = this.getWritableDatabase();
		db = this.getReadableDatabase();
		if (order == null || order.length() <= 0) {
			order = "_id asc";
		}
		// Selects page p of size mun: p = 2 and mun = 10 give limit 20, 10, which is rows 21 to 30
		// in the chosen order. The order defaults to _id ascending.
		Cursor cursor = db.query(tablename, null, wheres, null, null, null, order + " limit " + p * mun + ", " + mun);
		Field field[] = cls.getFields();
		ArrayList<Object> arrayList = new ArrayList<Object>();
		while (cursor.moveToNext()) {
			Object entity = cls.newInstance();
			// Only Integer and String fields are filled, and other fields keep their defaults.
			// Each filled field needs a matching lowercase column, since getColumnIndex returns -1
			// for a missing one and the getter then fails. cls also needs a public no-argument
			// constructor.
			for (Field f : field) {
				if (f.getType().getSimpleName().equals("Integer")) {
					f.set(entity, cursor.getInt(cursor.getColumnIndex(f.getName().toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(entity, cursor.getString(cursor.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			arrayList.add(entity);
		}
		cursor.close();
		return arrayList;
	}

	public ArrayList<Object> select(String tablename, Class<?> cls, String text, String order) throws IllegalAccessException,
			InstantiationException {
		if (db == null)
			db = this.getWritableDatabase();
		db = this.getReadableDatabase();
		StringBuffer sql = new StringBuffer();
		if (order == null || order.length() <= 0) {
		}
		// Matches the text as a substring of any of six fixed columns, so the table must have
		// name, pinyin, mobile, telephone, email and depart columns; order is inserted as written
		// after order by.
		sql.append("select distinct * from " + tablename + " where ");
		sql.append("name like ? or ");
		sql.append("pinyin like ? or ");
		sql.append("mobile like ? or ");
		sql.append("telephone like ? or ");
		sql.append("email like ? or ");
		sql.append("depart like ? order by " + order + ";");

		// the same pattern is bound to each of the six like clauses
		String like = "%" + text + "%";
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { like, like, like, like, like, like });
		Field field[] = cls.getFields();
		ArrayList<Object> arrayList = new ArrayList<Object>();
		while (cursor.moveToNext()) {
			Object entity = cls.newInstance();
			for (Field f : field) {
				if (f.getType().getSimpleName().equals("Integer")) {
					f.set(entity, cursor.getInt(cursor.getColumnIndex(f.getName().toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(entity, cursor.getString(cursor.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			arrayList.add(entity);
		}
		cursor.close();
		return arrayList;
	}

	public long counts(String tablename, String where) {
		if (db == null)
			db = this.getWritableDatabase();
		long number = 0;
		// Counts the rows whose _id is not NULL; a null where counts the whole table.
		Cursor cursor = db.query(tablename, new String[] { "count(_id) t" }, where, null, null, null, null);
		if (cursor.moveToFirst()) {
			number = cursor.getLong(cursor.getColumnIndex("t"));
		}
		cursor.close();
		return number;
	}

	public String select(String tablename, String columns, String where, String args[]) {
		if (db == null)
			db = this.getWritableDatabase();
		String value = "";
		String sql = "select " + columns + " from " + tablename + " where " + where;
		Cursor cursor = db.rawQuery(sql, args);
		// A comma in columns switches to joined output: columns "a,b" on a row holding x and y
		// return "x,y," with a trailing comma, and a NULL cell appears as null. A single column
		// returns its text, or an empty string when there is no row or the cell is NULL.
		if (columns.indexOf(",") != -1) {
			if (cursor.moveToFirst()) {
				int num = columns.split(",").length;
				for (int i = 0; i < num; i++) {
					value += cursor.getString(i) + ",";
				}
			}
		} else {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				value = cursor.getString(0);
			}
		}
		cursor.close();
		return value;
	}

	/**
	 * Unlike insert, only String and Integer fields become columns, and no transaction is opened,
	 * so each call commits on its own.
	 */
	public void insertObject(Object entity, String tablename) throws IllegalAccessException {
		if (db == null)
			db = this.getWritableDatabase();
		StringBuffer sql = null;
		Class<?> cls = entity.getClass();
		Field field[] = cls.getFields();
		sql = new StringBuffer();
		if (tablename == null) {
			sql.append("insert into " + cls.getSimpleName().toLowerCase());
		} else {
			sql.append("insert into " + tablename);
		}
		StringBuffer names = new StringBuffer();
		StringBuffer values = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		for (Field f : field) {
			if ("c_id".equals(f.getName())) {
				continue;
			}
			if (f.getType().getSimpleName().equals("String")) {
				names.append(f.getName().toLowerCase() + ",");
			} else if (f.getType().getSimpleName().equals("Integer")) {
				names.append(f.getName().toLowerCase() + ",");
			} else {
				continue;
			}
			args.add(f.get(entity));
			values.append("?,");
		}
		String n = names.toString().substring(0, names.length() - 1);
		String v = values.toString().substring(0, values.length() - 1);
		sql.append("(" + n + ")").append(" ").append("values(").append(v).append(");");
		db.execSQL(sql.toString(), args.toArray());
	}
	
	public boolean isRunning(String id){
		if (db == null)
			db = this.getWritableDatabase();
		db = this.getReadableDatabase();
		int isRunning = 0;
		// Reads one alarm row by aid; it counts as running only when isRunning is 1, and a missing
		// row reads as not running.
		String sql = "select isRunning from alarm where aid = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { id });
		if(cursor.moveToFirst()){
			isRunning = cursor.getInt(cursor.getColumnIndex("isRunning"));
		}
		cursor.close();
		return isRunning==1?true:false;
	}
	
	public void updateStatus(String id, int status){
		ContentValues cv = new ContentValues();
		// Lower-case isrunning names the same column as isRunning, since SQLite column names
		// ignore case.
		cv.put("isrunning", status);
		update("alarm", "aid=?", new String[]{id}, cv);
	}
	
	public void deleteall(String sql[]) {
		if (db == null)
			db = this.getReadableDatabase();
		for (String s : sql) {
			db.execSQL(s);
		}
	}
}
