/*
 * Creates the notebook's SQLite schema the first time the database file is opened. It builds a
 * user table keyed by userid, a password-question table seeded with eleven rows, and a detail
 * table whose userid column ties each note to a user. Activities open it by name through the
 * two-argument constructor, which sets the version to 1 and passes a null cursor factory.
 * SQLiteOpenHelper calls onCreate only when the file does not yet exist, and onUpgrade here only
 * logs, so any schema change made in onCreate reaches only new installs.
 */
package desire.secretnotebook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class databaseholper extends SQLiteOpenHelper {

	/**
	 * Schema version passed by the shorter constructors; raising it makes SQLiteOpenHelper call
	 * onUpgrade, which alters no tables.
	 */
	private static final int VERSION = 1;
	/**
	 * Scratch buffer reused for every statement in onCreate; each assignment replaces the previous
	 * SQL just before it is executed.
	 */
	private String sqlstr = "";
	private String masterkey = "MASTER_KEY_PLACEHOLDER";
	private String addmistr = null;

	public databaseholper(Context context, String dbname, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, dbname, factory, version);
	}

	public databaseholper(Context context, String name) {
		this(context, name, VERSION);
	}

	public databaseholper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("create a database");
		// 创建表格在此程序第一次运行运行此程序时进行
		sqlstr = "create table t_secretnote_user("
				+ "userid	char(19) PRIMARY KEY,"
				+ "userpasswd	char(50),"
				+ "addtime	char(14),"
				+ "updatedate	char(8),"
				+ "updatetime	char(6),"
				+ "pwdquestionid	int,"
				+ "pwdanswer	char(200),"
				+ "reverse1	char(60),"
				+ "reverse2	char(60),"
				+ "reverse3	char(60),"
				+ "reverse4	char(60),"
				+ "reverse5	char(60),"
				+ "reverse6	char(60),"
				+ "reverse7	char(60),"
				+ "reverse8	char(60))";
		// 登陆用户备注表
		db.execSQL(sqlstr);
		// The question table has 14 columns: the id, Chinese and English question text, three
		// timestamp fields and eight spare reverse columns. Every seed insert below supplies
		// exactly 14 values: the id, two texts and 11 nulls.
		sqlstr = "create table t_secretnote_question("
				+ "pwdquestionid	int PRIMARY KEY," + "pwdquestionch	char(200),"
				+ "pwdquestionen	char(200)," + "addtime	char(14),"
				+ "updatedate	char(8)," + "updatetime	char(6),"
				+ "reverse1	char(60)," + "reverse2	char(60),"
				+ "reverse3	char(60)," + "reverse4	char(60),"
				+ "reverse5	char(60)," + "reverse6	char(60),"
				+ "reverse7	char(60)," + "reverse8	char(60))";
		// 问题表
		System.out.println(sqlstr);

		db.execSQL(sqlstr);
		// Row 0 holds the prompt text asking the user to choose a question rather than a real
		// question; ids 1 to 10 hold the actual questions.
		sqlstr = "insert into t_secretnote_question values(0,'===请选择问题===','==choice question==',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(1,'我的电话？','my phone number？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(2,'我的生日？','my bitthday？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(3,'我的爱人？','my lover？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(4,'我小学学校？','primary school？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(5,'我初中学校？','junior high school？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(6,'我高中学校？','senior middle school？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(7,'我父亲大人？','my father？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(8,'我母亲大人？','my mother？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(9,'我出生地？','my birthplace？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		sqlstr = "insert into t_secretnote_question values(10,'我住址？','my address？',null,null,null,null,null,null,null,null,null,null,null)";
		db.execSQL(sqlstr);
		// 备注详细内容表
		sqlstr = "create table t_secretnote_detail("
				+ "detailid	decimal(14) PRIMARY KEY,"
				+ "detailtitle	char(200)," + "detail	text,"
				+ "createtime	char(14)," + "updatedate	char(8),"
				+ "updatetime	char(6)," + "userid	char(19),"
				+ "reverse1	char(60)," + "reverse2	char(60),"
				+ "reverse3	char(60)," + "reverse4	char(60),"
				+ "reverse5	char(60)," + "reverse6	char(60),"
				+ "reverse7	char(60)," + "reverse8	char(60))";
		// Detail rows carry the owning userid, with the same char(19) width as the user key, plus
		// a decimal(14) detailid. The listing screen filters on userid and skips detailid 0.
		System.out.println(sqlstr);

		db.execSQL(sqlstr);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("update a database");
	}
}
