/*
 * Registers a new account from three text fields. The id, the password and its repeat are trimmed
 * and checked, then the password is encrypted with SimpleCrypto under the masterkey field. A
 * lookup confirms the id is free, and a row with the id, the encrypted password and a
 * yyyyMMddHHmmss timestamp is inserted into t_secretnote_user. A failed check shows a toast and
 * leaves the screen open, and only a successful insert finishes it. The database is opened per
 * click and closed on the duplicate, success and SQLException branches.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.database.Cursor;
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
 * Registers an account: its id and its encrypted password go into t_secretnote_user.
 */
public class addaccACT extends Activity {

	private EditText useridedit = null;
	private EditText passwordedit = null;
	private EditText againpwdedit = null;
	private Button commitbutton = null;
	private Button cancelbutton = null;
	/**
	 * Seed for SimpleCrypto.encrypt. loginACT encrypts with its own masterkey and compares the
	 * result in SQL, so the two fields must hold equal values or a registered password never
	 * matches at sign-in.
	 */
	private String masterkey = "MASTER_KEY_PLACEHOLDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addacc_main);

		useridedit = findViewById(R.id.userideditid);
		passwordedit = findViewById(R.id.passwordeditid);
		againpwdedit = findViewById(R.id.againpwdeditid);
		commitbutton = findViewById(R.id.commitbuttonid);
		cancelbutton = findViewById(R.id.cancelbuttonid);
		commitbutton.setOnClickListener(new commitbuttonListener());
		cancelbutton.setOnClickListener(new cancelbuttonListener());
	}

	class cancelbuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	class commitbuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// All three inputs are trimmed, so " pw " and "pw" store the same password; loginACT
			// trims the typed password the same way.
			String userid = useridedit.getText().toString().trim();
			String passwd = passwordedit.getText().toString().trim();
			String againpasswd = againpwdedit.getText().toString().trim();
			String addmistr = null;

			if (userid.length() == 0) {
				Toast.makeText(getApplicationContext(), "账号不能为空!请重新输入!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (passwd.length() > 30 || passwd.length() == 0) {
				Toast.makeText(getApplicationContext(),
						"密码域不能超过30个字符且不能为空!请重新输入!", Toast.LENGTH_SHORT).show();
				return;
			} else if (!passwd.equals(againpasswd)) {
				Toast.makeText(getApplicationContext(), "输入两次密码不一致！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// If encryption throws, the click ends with only a stack trace and no toast; the
			// database has not been opened yet, so nothing needs closing.
			try {
				addmistr = SimpleCrypto.encrypt(masterkey, passwd);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			databaseholper dbholper = new databaseholper(addaccACT.this,
					"secretnote_db");
			SQLiteDatabase db = dbholper.getWritableDatabase();
			try {
				// 检测账号是否已经存在系统内
				Cursor cursor = db.rawQuery(
						"select * from t_secretnote_user where userid=?",
						new String[] { userid });
				// True when at least one row already has this id; the cursor is closed before
				// either branch so it is not left open on return.
				boolean found = cursor.moveToNext();
				cursor.close();
				if (found) {
					Toast.makeText(getApplicationContext(), "该账号已存在，请重新输入:" + userid,
							Toast.LENGTH_SHORT).show();
					db.close();
					return;
				}
				db.execSQL(
						"insert into t_secretnote_user(userid,userpasswd,addtime) values(?,?,?)",
						new Object[] { userid, addmistr,
								new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) });
				db.close();
			} catch (SQLException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "注册账号失败！",
						Toast.LENGTH_SHORT).show();
				db.close();
				return;
			}
			Toast.makeText(getApplicationContext(), "注册成功！", Toast.LENGTH_SHORT)
					.show();
			// The screen finishes only after the insert succeeded, so a caller can tell success
			// from refusal by whether this activity is finishing.
			finish();
		}
	}
}
