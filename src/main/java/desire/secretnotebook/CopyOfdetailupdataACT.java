/*
 * Shows one note row from t_secretnote_detail, fetched by the "id" extra of the launching intent,
 * and lets the user edit or delete it. The screen starts read-only. The edit button unlocks the
 * two fields. Commit validates the title, asks for confirmation and writes both fields back.
 * Cancel reverts to the last stored values. Delete removes the row after confirmation. dnotetitle
 * and dmainbody hold the last stored text, and changeflag records whether anything was written.
 * Both are sent back to the caller through returnbackACT before the activity finishes.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

public class CopyOfdetailupdataACT extends Activity {

	// 程序中申明的各种变量:
	private allclassuserApplication tmpall;
	private EditText notetitleedit = null;
	private EditText mainbodyedit = null;
	private EditText usernameedit = null;
	private Button updatebutton = null;
	private Button updatecommitbutton = null;
	private Button canclebutton = null;
	/**
	 * Primary key of the shown row, taken from the intent; every select, update and delete is
	 * bound to it.
	 */
	private String detailid = null;
	/**
	 * Last title known to be in the database; cancel restores it and commit compares against it.
	 */
	private String dnotetitle = null;
	private String dmainbody = null;

	private String cnotetitle = null;
	private String cmainbody = null;

	/**
	 * Stays "0" until an update or delete succeeds, then becomes "1"; the caller reads it from the
	 * result extras to see whether data changed.
	 */
	private String changeflag = "0";

	private Bundle bundle = null;
	/**
	 * Shared between the delete and commit paths; each path assigns it before its confirmation
	 * dialog runs the statement.
	 */
	private String sqlstr = null;

	private String oldaddmistr = null;
	private String newaddmistr = null;

	private String masterkey = "MASTER_KEY_PLACEHOLDER";

	private TableRow tabledemo = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.updatedetail_main);

		notetitleedit = findViewById(R.id.notetitleeditTextid);
		mainbodyedit = findViewById(R.id.mainbodyeditTextid);

		updatebutton = findViewById(R.id.doupdatebuttonid);
		updatecommitbutton = findViewById(R.id.updatebuttonid);

		canclebutton = findViewById(R.id.cancelbuttonid);

		updatebutton.setOnClickListener(new updatebuttonListener());
		updatecommitbutton.setOnClickListener(new updatecommitbuttonListener());

		canclebutton.setOnClickListener(new backbuttonListener());
		findViewById(R.id.deletebuttonid).setOnClickListener(new deletebuttonListener());

		tmpall = (allclassuserApplication) this.getApplication();

		detailid=this.getIntent().getStringExtra("id");

		// 读出该记录的标题和内容，以只读方式显示
		SQLiteDatabase db = new databaseholper(this, "secretnote_db").getReadableDatabase();
		Cursor cursor = db.rawQuery("select detailtitle,detail from t_secretnote_detail where detailid=?",
				new String[] { detailid });
		// Only the first matching row is read; if none matches, dnotetitle and dmainbody stay
		// null.
		if (cursor.moveToNext()) {
			dnotetitle = cursor.getString(0);
			dmainbody = cursor.getString(1);
		}
		cursor.close();
		db.close();
		putintoviewdata(detailid, dnotetitle, dmainbody);
		// Read-only mode is applied after the text is set, so the filters never block the initial
		// setText.
		makedisableforvie();
	}

	@Override
	public void onBackPressed() {
		System.out
				.println("onBackPresseddddddddddddddd");
		// The result must be attached before super.onBackPressed() finishes the activity, or the
		// caller would not receive changeflag.
		returnbackACT();
		super.onBackPressed();
	}

	public boolean putintoviewdata(String id, String dnotetitle,
			String dmainbody) {
		System.out.println("sssssss" + dnotetitle);
		notetitleedit.setText(dnotetitle);
		mainbodyedit.setText(dmainbody);
		return true;
	}

	/**
	 * Enters read-only mode. Each filter returns "" for any inserted text, which drops typing.
	 * When source is empty, as in a deletion, it returns the span being removed. For example,
	 * deleting positions 3..4 gives back dest.subSequence(3, 4), so the original character stays.
	 */
	public void makedisableforvie() {
		notetitleedit.setEnabled(false);
		// 拒绝新输入，保留原有文本
		notetitleedit.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				return source.length() < 1 ? dest.subSequence(dstart, dend)
						: "";
			}
		} });

		mainbodyedit.setEnabled(false);
		mainbodyedit.setFocusable(false);
		mainbodyedit.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				return source.length() < 1 ? dest.subSequence(dstart, dend)
						: "";
			}
		} });
		// Only the edit button is offered, and cancel is rebound to the listener that leaves the
		// screen.
		updatecommitbutton.setEnabled(false);
		updatecommitbutton.setVisibility(View.INVISIBLE);
		updatebutton.setEnabled(true);
		updatebutton.setVisibility(View.VISIBLE);
		canclebutton.setEnabled(true);
		canclebutton.setVisibility(View.VISIBLE);
		canclebutton.setOnClickListener(new backbuttonListener());
	}

	/**
	 * Enters edit mode. Each filter returns null, so every change is accepted unaltered.
	 */
	public void makeableforvie() {
		notetitleedit.setEnabled(true);
		notetitleedit.setFocusable(true);
		// 不过滤任何输入
		notetitleedit.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				return null;
			}
		} });
		mainbodyedit.setEnabled(true);
		mainbodyedit.setFocusableInTouchMode(true);
		mainbodyedit.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				return null;
			}
		} });
		updatecommitbutton.setEnabled(true);
		updatecommitbutton.setVisibility(View.VISIBLE);
		updatebutton.setEnabled(false);
		updatebutton.setVisibility(View.INVISIBLE);
		canclebutton.setEnabled(true);
		canclebutton.setVisibility(View.VISIBLE);
		// In edit mode cancel discards the edits instead of leaving the screen.
		canclebutton.setOnClickListener(new canclebuttonListener());
	}

	class deletebuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			sqlstr = "delete from t_secretnote_detail  where detailid=?";
			// The prompt names the stored title, not any unsaved edit.
			String strtoclient = "您是否要删除命名为" + dnotetitle + "的记录？";
			new AlertDialog.Builder(CopyOfdetailupdataACT.this)
					.setMessage("敬告：" + "\n" + strtoclient)
					.setNeutralButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									System.out.println("点击了确定");

									// 这里要做一下数据库的动作
									try {
										databaseholper dbholper = new databaseholper(
												CopyOfdetailupdataACT.this,
												"secretnote_db");
										System.out
												.println("sdfsdfsdfswewewewewewe-----"
														+ sqlstr);
										SQLiteDatabase db = dbholper
												.getReadableDatabase();
										db.execSQL(sqlstr,
												new Object[] { detailid });
										db.close();

										// The flag is set only after execSQL returns.
										// returnbackACT then runs before finish() so the result
										// carries it.
										changeflag = "1";

										System.out.println("delete button listener");
										returnbackACT();
										finish();
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(
												getApplicationContext(),
												"删除数据失败！", Toast.LENGTH_SHORT)
												.show();
									}
								}
							})
					// 设置一个NegativeButton
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									System.out.println("点击了取消不做任何处理");
								}
							}).show();

		}

	}

	class canclebuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 要把已经确定是目前表中记录的状态的数值放回到编辑框中
			putintoviewdata(detailid,dnotetitle,dmainbody);
			makedisableforvie();

		}

	}

	// 这个是更新动作，而不是数据库的更新动作 而是修改命令的能力更新动作。相当于控件初始化所需要做的一些工作
	class updatebuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			makeableforvie();
		}

	}

	// 这个是真正的数据库动作
	class updatecommitbuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			cnotetitle = notetitleedit.getText().toString().trim();
			cmainbody = mainbodyedit.getText().toString().trim();
			// Both fields are compared after trimming. If nothing changed, no dialog or write
			// happens and the screen just returns to read-only.
			if (dnotetitle.equals(cnotetitle) && dmainbody.equals(cmainbody)) {
				System.out.println("数据没有变动，不做下面的更新动作！");
				makedisableforvie();
			} else if (cnotetitle.trim().length() > 50) {
				Toast.makeText(getApplicationContext(), "标题域不能超过50个字!请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else if (cnotetitle.length() == 0) {
				Toast.makeText(getApplicationContext(), "标题域不能为空!请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else {
				String strtoclient = "您确定要修改该标题为" + cnotetitle + "的记录？？";
				System.out.println(strtoclient);
				new AlertDialog.Builder(CopyOfdetailupdataACT.this)
						.setMessage("敬告：" + "\n" + strtoclient)
						.setNeutralButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										System.out.println("点击了确定");

										sqlstr = "update t_secretnote_detail set detailtitle=?"
												+ ",detail=?"
												+ " where detailid=?";

										databaseholper dbholper = new databaseholper(
												CopyOfdetailupdataACT.this,
												"secretnote_db");
										SQLiteDatabase db = dbholper
												.getReadableDatabase();

										// If the write fails, the database is closed and the
										// method returns early. Stored values, changeflag and edit
										// mode stay unchanged, so the user can retry.
										try {
											db.execSQL(sqlstr, new Object[] {
													cnotetitle, cmainbody,
													detailid });
											db.close();
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(
													getApplicationContext(),
													"修改数据失败！",
													Toast.LENGTH_SHORT).show();
											db.close();
											return;
										}
										System.out.println("更新数据库，sqlstr="
												+ sqlstr);
										changeflag = "1";

										// 更新标题、内容和使控件失效
										dnotetitle = cnotetitle;
										dmainbody = cmainbody;

										Toast.makeText(
												getApplicationContext(),
												"更新成功！序号为:" + detailid,
												Toast.LENGTH_SHORT).show();
										makedisableforvie();

									}
								})
						// 设置一个NegativeButton
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										System.out.println("点击了取消");
									}
								}).show();

			}
		}

	}

	/**
	 * The result is always RESULT_OK. The caller tells change from no change only by the
	 * "changeflag" extra, which is added to the launching intent.
	 */
	protected void returnbackACT() {
		bundle = new Bundle();
		bundle.putString("changeflag", changeflag);
		System.out.println("destroy" + changeflag);

		setResult(RESULT_OK, getIntent().putExtras(bundle));
	}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			System.out.println("detailupdataACT进入destroy");

			// 关闭当前的ACT
			finish();
			System.out.println("detailupdataACT结束destroy");
	
		}
		
		
		@Override
		protected void onStart() {
			System.out.println("onstart 开始");
			super.onStart();
		}


	class backbuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			System.out.println("button listener");
			// The result is set first, as finish() hands it back.
			returnbackACT();
			finish();
		}
	}

}
