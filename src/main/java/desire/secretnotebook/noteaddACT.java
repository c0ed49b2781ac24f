/*
 * Adds a note for the logged-in account. The title and body are trimmed, and the title must be 1
 * to 50 chars. The row goes into t_secretnote_detail with the next detailid, a timestamp and the
 * login name held by allclassuserApplication. On success it sets RESULT_OK with changeflag "1" and
 * finishes; a refused title or a failed insert keeps the screen open with a toast.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds a note for the logged-in account, and hands back "changeflag" "1" so that the list re-reads.
 */
public class noteaddACT extends Activity {

	/**
	 * Read in onCreate; its login name, set by loginACT at sign-in, becomes the new row's userid.
	 */
	private allclassuserApplication tmpall;
	private EditText notetitleedit = null;
	private EditText mainbodyedit = null;
	private Button addnotebutton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noteadd_main);

		notetitleedit = findViewById(R.id.addnotetitleeditid);
		mainbodyedit = findViewById(R.id.addnotemainbodyeditid);
		addnotebutton = findViewById(R.id.addnotebuttonid);
		addnotebutton.setOnClickListener(new addnotebuttonListener());

		tmpall = (allclassuserApplication) this.getApplication();
	}

	class addnotebuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String cnotetitle = notetitleedit.getText().toString().trim();
			// The body is stored as typed after trimming and may be empty; only the title is
			// validated.
			String cmainbody = mainbodyedit.getText().toString().trim();
			// The length is taken after trimming, so 50 chars pass and 51 are refused, and a title
			// of spaces falls to the empty-title branch.
			if (cnotetitle.length() > 50) {
				Toast.makeText(getApplicationContext(), "标题域不能超过50个字!请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else if (cnotetitle.length() == 0) {
				Toast.makeText(getApplicationContext(), "标题域不能为空!请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else {
				// 新记录的序号取表中最大序号加一
				String sqlstr = "insert into t_secretnote_detail(detailid,detailtitle,detail,createtime,userid)"
						+ " select ifnull(max(detailid),0)+1,?,?,?,? from t_secretnote_detail";
				databaseholper dbholper = new databaseholper(noteaddACT.this,
						"secretnote_db");
				SQLiteDatabase db = dbholper.getWritableDatabase();
				try {
					// The four values fill the placeholders in order: title, body, timestamp,
					// login name. ifnull(max(detailid),0)+1 gives 1 on an empty table, and gives 5
					// when the highest detailid over every account's notes is 4.
					db.execSQL(sqlstr, new Object[] { cnotetitle, cmainbody,
							new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
							tmpall.getLoginname() });
					db.close();
				} catch (SQLException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "添加数据失败！",
							Toast.LENGTH_SHORT).show();
					db.close();
					return;
				}
				Toast.makeText(getApplicationContext(), "添加成功！",
						Toast.LENGTH_SHORT).show();
				Bundle bundle = new Bundle();
				bundle.putString("changeflag", "1");
				// The result data is the intent that started this screen, with changeflag added,
				// so the caller's onActivityResult can see that the list is stale.
				setResult(RESULT_OK, getIntent().putExtras(bundle));
				finish();
			}
		}
	}
}
