/*
 * Lets a user change the login password by checking the account and old password against
 * t_secretnote_user, asking for confirmation, then storing the new password with the current date
 * and time. The update button reads and trims the four fields, validates the new password,
 * encrypts the old and new passwords with SimpleCrypto.encrypt under masterkey, and runs two
 * lookups: first by userid alone, then by userid plus the encrypted old password. The confirmation
 * dialog's OK handler opens the database again, updates userpasswd, updatedate and updatetime, and
 * finishes the activity; Cancel leaves the form as it is. The clear and back buttons empty only
 * the old and new password fields.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

public class getpasswdACT extends Activity {
	private EditText accnameedit = null;
	private EditText oldpasswdedit = null;
	private EditText newpasswdedit = null;
	private EditText againnewpasswdedit = null;
	private Button pwdupdatebutton = null;
	private Button pwdagainbutton = null;
	private Button pwdbackbutton = null;

	private String sqlstr = "";
	private databaseholper dbholper = null;
	private SQLiteDatabase db = null;
	private String accname = null;
	private String oldpasswd = null;
	private String newpasswd = null;
	private String againnewpasswd = null;
	private String strtoclient = null;
	private String oldaddmistr = null;
	private String newaddmistr = null;
	/**
	 * Key passed to SimpleCrypto.encrypt for both passwords; the old-password lookup matches only
	 * a row whose userpasswd equals the typed old password encrypted under this key.
	 */
	private String masterkey = "MASTER_KEY_PLACEHOLDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepwd_main);

		accnameedit = findViewById(R.id.accnameeditid);
		// The password input type masks the typed characters, and is set on all three password
		// fields.
		oldpasswdedit = findViewById(R.id.oldpasswdeditid);
		// 设置密码显示方式
		oldpasswdedit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newpasswdedit = findViewById(R.id.newpasswdeditid);
		newpasswdedit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		againnewpasswdedit = findViewById(R.id.againnewpasswdeditid);
		againnewpasswdedit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		pwdupdatebutton = findViewById(R.id.pwdupdatebuttonid);
		pwdagainbutton = findViewById(R.id.pwdagainbuttonid);
		pwdbackbutton = findViewById(R.id.pwdbackbuttonid);
		pwdupdatebutton.setOnClickListener(new pwdupdatebuttonListener());
		pwdagainbutton.setOnClickListener(new pwdagainbuttonListener());
		pwdbackbutton.setOnClickListener(new pwdbackbuttonListener());
	}

	/**
	 * Builds a yyyyMMdd string for the char(8) updatedate column. Calendar.MONTH counts from 0,
	 * hence the +1, so the first month prints as 01.
	 */
	public String getdate() {
		// 获取年、月、日。
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DATE);
		String dtStr = String.format("%04d%02d%02d", year, month, date);
		System.out.println("date" + dtStr);
		return dtStr;
	}

	/**
	 * HOUR_OF_DAY runs 0 to 23, so 9:05:07 in the evening becomes 210507, six digits matching the
	 * char(6) updatetime column.
	 */
	public String gettime() {
		// 获取时、分、秒。
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		String dtStr = String.format("%02d%02d%02d", hour, minute, second);
		System.out.println("time" + dtStr);
		return dtStr;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}

	/**
	 * Clears the old and new password fields; the account and repeat fields keep their text.
	 */
	class pwdagainbuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			oldpasswdedit.setText("");
			newpasswdedit.setText("");
		}
	}

	class pwdbackbuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			oldpasswdedit.setText("");
			newpasswdedit.setText("");
			finish();
		}
	}

	class pwdupdatebuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Every click reads each field afresh and trims it, so leading or trailing spaces
			// never reach encryption or the queries.
			accname = accnameedit.getText().toString().trim();
			oldpasswd = oldpasswdedit.getText().toString().trim();
			newpasswd = newpasswdedit.getText().toString().trim();
			againnewpasswd = againnewpasswdedit.getText().toString().trim();

			// The 1 to 30 length limit is checked on the repeat field only. The next branch
			// requires newpasswd to equal it, so whenever both checks pass, the new password meets
			// the same limit.
			if (againnewpasswd.trim().length() > 30
					|| againnewpasswd.trim().length() == 0) { // 禁止为空
				Toast
						.makeText(getApplicationContext(),
								"新密码域不能超过30个字符且不能为空!请重新输入!", Toast.LENGTH_SHORT)
						.show();
			} else if (!newpasswd.equals(againnewpasswd)) {
				Toast.makeText(getApplicationContext(), "输入两次密码不一致！",
						Toast.LENGTH_SHORT).show();

			} else {
				// 将oldpasswd、newpasswd进行加密为oldaddmistr、newaddmistr
				try {
					// Both values are encrypted before any database access; if either call throws,
					// the handler returns without opening the database.
					oldaddmistr = SimpleCrypto.encrypt(masterkey, oldpasswd);
					newaddmistr = SimpleCrypto.encrypt(masterkey, newpasswd);
					System.out.println("dev 加密结果为oldaddmistr");
					System.out.println("dev 加密结果为newaddmistr");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("dev 加密结果失败oldaddmistr");
					System.out.println("dev 加密结果失败newaddmistr");
					return;
				}

				// 核对用户名和老密码是否正确
				dbholper = new databaseholper(getpasswdACT.this,
						"secretnote_db");
				// Each click gets a new helper and connection; each early return below closes db
				// before leaving.
				db = dbholper.getReadableDatabase();
				try {
					// 检测用户名是否已经存在系统内
					sqlstr = "select * from t_secretnote_user where userid=?";
					// Parameterized lookup: a row for accname shows that the account exists. With
					// no row, the wrong-account toast is shown and the handler stops here.
					Cursor cursor = db.rawQuery(sqlstr, new String[] { accname });
					if (cursor.moveToNext()) {
						cursor.close();
					} else {
						Toast
								.makeText(getApplicationContext(),
										"输入账号名有误，请重新输入:" + accname,
										Toast.LENGTH_SHORT).show();
						cursor.close();
						db.close();
						return;
					}
					// 检测旧密码是否输入正确
					sqlstr = "select * from t_secretnote_user where userid=? and userpasswd=?";
					// The second lookup adds the encrypted old password, so a wrong old password
					// for an existing account gets its own message.
					cursor = db.rawQuery(sqlstr, new String[] { accname, oldaddmistr });
					if (cursor.moveToNext()) {
						cursor.close();
					} else {
						Toast
								.makeText(getApplicationContext(),
										"输入旧密码有误，请重新输入:" + accname,
										Toast.LENGTH_SHORT).show();
						cursor.close();
						db.close();
						return;
					}
					db.close();
				} catch (SQLException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "检查账号与旧密码失败！",
							Toast.LENGTH_SHORT).show();
				}

				strtoclient = "是否确定要修改登陆密码？修改之后请记住登陆密码！";
				// Nothing is written until OK is pressed in this dialog. The handler reads the
				// activity fields newaddmistr and accname at that moment, so it uses the values
				// from the most recent update click.
				new AlertDialog.Builder(getpasswdACT.this).setMessage(
						"提  示：\n" + strtoclient).setNeutralButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								System.out.println("点击了确定,并退出");
								dbholper = new databaseholper(
										getpasswdACT.this, "secretnote_db");
								// The earlier connection was closed, so OK opens a new one;
								// getReadableDatabase normally returns a writable database, which
								// the UPDATE needs.
								db = dbholper.getReadableDatabase();
								// 更新用户密码及修改日期时间
								try {
									sqlstr = "update t_secretnote_user set userpasswd = ?, updatedate=?, updatetime=? where userid=?";
									// One statement, matched by userid, sets the encrypted new
									// password and stamps updatedate and updatetime from getdate
									// and gettime.
									db.execSQL(sqlstr, new Object[] {
											newaddmistr, getdate(),
											gettime(), accname });
									db.close();
								} catch (SQLException e) {
									e.printStackTrace();
									Toast
											.makeText(getApplicationContext(),
													"更新失败！",
													Toast.LENGTH_SHORT).show();
									db.close();
									return;
								}

								Toast.makeText(getApplicationContext(),
										"更新成功！请记住新密码！", Toast.LENGTH_SHORT)
										.show();
								// The activity closes only after a successful update; on failure
								// it stays open after the toast.
								finish(); // 退出
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel only logs, so the form keeps its input and the user can
								// retry.
								System.out.println("点击了取消a");
							}
						}).show();
			}
		}
	}
}
