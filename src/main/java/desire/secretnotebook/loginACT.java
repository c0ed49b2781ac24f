/*
 * Launcher screen. Sign-in encrypts the trimmed password the same way registration does and looks
 * for a t_secretnote_user row matching both the id and the encrypted password. On a match it
 * stores the id in allclassuserApplication and opens queryACT without finishing itself. Two
 * buttons open addaccACT and getpasswdACT through openbuttonListener, and an options menu item
 * opens aboutactivity.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The launcher screen: logs an account in, and opens registering, changing the password and the
 * about page.
 */
public class loginACT extends Activity {

	private EditText useridedit = null;
	private EditText passwordedit = null;
	private Button signinbutton = null;
	private Button addaccbutton = null;
	private Button updatepwdbutton = null;
	/**
	 * Must equal addaccACT's masterkey, because sign-in matches the stored ciphertext rather than
	 * decrypting it.
	 */
	private String masterkey = "MASTER_KEY_PLACEHOLDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);

		useridedit = findViewById(R.id.useridedit);
		passwordedit = findViewById(R.id.passwordtextid);
		signinbutton = findViewById(R.id.signinbuttonid);
		addaccbutton = findViewById(R.id.addaccbuttonid);
		updatepwdbutton = findViewById(R.id.updatepwdbuttonid);
		signinbutton.setOnClickListener(new signinbuttonListener());
		addaccbutton.setOnClickListener(new openbuttonListener(addaccACT.class));
		updatepwdbutton.setOnClickListener(new openbuttonListener(getpasswdACT.class));
	}

	/**
	 * One explicit-intent launcher shared by the buttons, the menu and a successful sign-in.
	 */
	private void openACT(Class<?> actclass) {
		Intent intent = new Intent();
		intent.setClass(loginACT.this, actclass);
		startActivity(intent);
	}

	// onCreateOptionsMenu是设置菜单响应函数
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu.FIRST is the item id that onOptionsItemSelected tests for; it is the only item this
		// screen adds.
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			openACT(aboutactivity.class);
		}
		return super.onOptionsItemSelected(item);
	}

	class openbuttonListener implements View.OnClickListener {

		/**
		 * Fixed at construction, so one listener class serves both the register and the
		 * change-password buttons.
		 */
		private Class<?> actclass;

		openbuttonListener(Class<?> actclass) {
			this.actclass = actclass;
		}

		@Override
		public void onClick(View v) {
			openACT(actclass);
		}
	}

	class signinbuttonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String userid = useridedit.getText().toString().trim();
			String addmistr = null;
			// Only the id is checked here. An empty password is still encrypted and queried, but
			// addaccACT refuses empty passwords, so no row it wrote can match one.
			if (userid.length() == 0) {
				Toast.makeText(getApplicationContext(), "账号不能为空!请重新输入!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				addmistr = SimpleCrypto.encrypt(masterkey, passwordedit.getText()
						.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// 核对账号和密码
			databaseholper dbholper = new databaseholper(loginACT.this,
					"secretnote_db");
			// A readable database is enough because sign-in only queries.
			SQLiteDatabase db = dbholper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from t_secretnote_user where userid=? and userpasswd=?",
					new String[] { userid, addmistr });
			// A match needs one row with both columns equal. The cursor and the database are
			// closed before the toast or the navigation.
			boolean found = cursor.moveToNext();
			cursor.close();
			db.close();
			if (!found) {
				Toast.makeText(getApplicationContext(), "账号或密码有误，请重新输入！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			((allclassuserApplication) getApplication()).setLoginname(userid);
			openACT(queryACT.class);
		}
	}
}
