/*
 * Robolectric tests drive the app from loginACT by clicking real views. Helpers register and sign
 * in, and each started intent is followed with next(), which checks the target class and builds
 * that activity. All screens and helpers open "secretnote_db" through databaseholper, so data
 * written on one screen is seen by the next within a test. returnTo replays a child's result to
 * the list and cycles the list through restart so it can re-read. Failed writes are produced by
 * SQLite triggers that raise abort.
 */
package desire.secretnotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app run from the launcher screen, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class SecretNotebookTest {

	/**
	 * Rebuilt by startApp before each test, so every test begins on a fresh launcher screen.
	 */
	private loginACT login;

	@Before
	public void startApp() {
		login = Robolectric.buildActivity(loginACT.class).setup().get();
	}

	@Test
	public void aboutPageOpensFromTheLoginMenu() {
		selectMenu(login, R.string.about);
		aboutactivity about = next(login, aboutactivity.class).get();
		assertEquals(about.getString(R.string.aboutchina), text(about, R.id.about_title));
		assertEquals(about.getString(R.string.aboutvalue), text(about, R.id.about_text));
	}

	@Test
	public void registeredAccountLogsInAndOpensTheSearch() {
		// logIn registers and then signs in, and signIn asserts that the next started screen is
		// queryACT, so reaching the check below means the search opened.
		logIn("alice", "pw1");
		assertEquals("alice", ((allclassuserApplication) login.getApplication()).getLoginname());
	}

	@Test
	public void wrongPasswordIsRefused() {
		logIn("alice", "pw1");
		// Null means the click started no activity, which is how signIn reports refused
		// credentials.
		assertNull(signIn("alice", "pw2"));
		assertEquals("账号或密码有误，请重新输入！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerRefusesDifferentPasswordsAndAnExistingAccount() {
		// A mismatched repeat is refused before any encryption or database access.
		addaccACT add = register("bob", "pw1", "pw2");
		assertEquals("输入两次密码不一致！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertTrue(register("bob", "pw1", "pw1").isFinishing());
		// The id exists, so the duplicate lookup refuses it; the first password still signs in
		// afterwards.
		add = register("bob", "pw3", "pw3");
		assertEquals("该账号已存在，请重新输入:bob", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertTrue(signIn("bob", "pw1") != null);
	}

	@Test
	public void searchListsOnlyTheAccountsNotesThatHoldTheKeyword() {
		addNote(search(logIn("alice", "pw1"), ""), "bank card", "1234");
		ActivityController<listvquerydetailACT> list = search(logIn("bob", "pw2"), "");
		addNote(list, "bank pin", "5678");
		addNote(list, "diary", "today");

		// A fresh sign-in on the same launcher. "bank" must list bob's "bank pin" only, leaving
		// out alice's "bank card" and bob's "diary".
		list = search(signIn("bob", "pw2").get(), "bank");
		assertEquals("bank", list.get().getIntent().getStringExtra("titaltext"));
		assertEquals(Arrays.asList("bank pin"), titles(list));
		search(signIn("bob", "pw2").get(), "nothing");
		assertEquals("您还未添加数据的数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addNoteWritesTheAccountsRowOrToastsOnAnEmptyTitle() {
		ActivityController<listvquerydetailACT> list = search(logIn("alice", "pw1"), "");
		noteaddACT add = addNote(list, "bank", "1234");
		assertEquals("1", shadowOf(add).getResultIntent().getStringExtra("changeflag"));
		// The columns are concatenated in SQL so that one stored() call checks all three.
		assertEquals("bank|1234|alice", stored("detailtitle||'|'||detail||'|'||userid"));
		assertEquals(Arrays.asList("bank"), titles(list));

		// " " trims to an empty title, so the add screen refuses it and stays open.
		add = addNote(list, " ", "body");
		assertEquals("标题域不能为空!请重新输入!", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void noteOpensReadOnlyAndAConfirmedEditIsWritten() {
		// openNote adds note "bank"/"1234" and taps the first row.
		CopyOfdetailupdataACT note = openNote(search(logIn("alice", "pw1"), ""));
		assertEquals("bank", text(note, R.id.notetitleeditTextid));
		assertEquals("1234", text(note, R.id.mainbodyeditTextid));
		assertFalse(note.findViewById(R.id.notetitleeditTextid).isEnabled());

		// This button switches the note into edit mode; the fields start disabled.
		note.findViewById(R.id.doupdatebuttonid).performClick();
		assertTrue(note.findViewById(R.id.mainbodyeditTextid).isFocusableInTouchMode());
		type(note, R.id.notetitleeditTextid, "bank card");
		note.findViewById(R.id.updatebuttonid).performClick();
		confirm();
		assertEquals("bank card|1234", stored("detailtitle||'|'||detail"));
		note.findViewById(R.id.cancelbuttonid).performClick();
		assertTrue(note.isFinishing());
		assertEquals("1", shadowOf(note).getResultIntent().getStringExtra("changeflag"));
	}

	@Test
	public void editingRefusesAnEmptyTitleAndCancelPutsTheStoredTextBack() {
		CopyOfdetailupdataACT note = openNote(search(logIn("alice", "pw1"), ""));
		note.findViewById(R.id.doupdatebuttonid).performClick();
		type(note, R.id.notetitleeditTextid, "");
		note.findViewById(R.id.updatebuttonid).performClick();
		assertEquals("标题域不能为空!请重新输入!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The trigger aborts every UPDATE on the notes table, so the confirmed edit takes the
		// failure branch.
		exec("create trigger locked before update on t_secretnote_detail begin select raise(abort, 'locked'); end");
		type(note, R.id.notetitleeditTextid, "bank card");
		note.findViewById(R.id.updatebuttonid).performClick();
		confirm();
		assertEquals("修改数据失败！", ShadowToast.getTextOfLatestToast());

		// The first cancel leaves edit mode and restores the stored text; the second closes the
		// screen with changeflag "0" because nothing was written.
		note.findViewById(R.id.cancelbuttonid).performClick();
		assertEquals("bank", text(note, R.id.notetitleeditTextid));
		assertFalse(note.findViewById(R.id.notetitleeditTextid).isEnabled());
		assertEquals("bank", stored("detailtitle"));
		note.findViewById(R.id.cancelbuttonid).performClick();
		assertEquals("0", shadowOf(note).getResultIntent().getStringExtra("changeflag"));
	}

	@Test
	public void confirmedDeleteRemovesTheNoteAndTheListRereads() {
		ActivityController<listvquerydetailACT> list = search(logIn("alice", "pw1"), "");
		CopyOfdetailupdataACT note = openNote(list);
		note.findViewById(R.id.deletebuttonid).performClick();
		confirm();
		assertNull(stored("detailtitle"));
		// The delete result goes back to the list, which must re-read and show no titles.
		returnTo(list, note);
		assertEquals(new ArrayList<String>(), titles(list));
	}

	@Test
	public void passwordChangesOnlyWithTheRightOldPassword() {
		logIn("carol", "oldpw");
		login.findViewById(R.id.updatepwdbuttonid).performClick();
		getpasswdACT pwd = next(login, getpasswdACT.class).get();
		type(pwd, R.id.accnameeditid, "carol");
		type(pwd, R.id.oldpasswdeditid, "wrong");
		type(pwd, R.id.newpasswdeditid, "newpw");
		type(pwd, R.id.againnewpasswdeditid, "newpw");
		pwd.findViewById(R.id.pwdupdatebuttonid).performClick();
		assertEquals("输入旧密码有误，请重新输入:carol", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(pwd, R.id.oldpasswdeditid, "oldpw");
		// The old password is right now, so the dialog appears, and the trigger makes the
		// confirmed update fail.
		exec("create trigger locked before update on t_secretnote_user begin select raise(abort, 'locked'); end");
		pwd.findViewById(R.id.pwdupdatebuttonid).performClick();
		confirm();
		assertEquals("更新失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(pwd.isFinishing());

		// Without the trigger the same click and confirm succeed and close the screen.
		exec("drop trigger locked");
		pwd.findViewById(R.id.pwdupdatebuttonid).performClick();
		confirm();
		assertTrue(pwd.isFinishing());
		assertNull(signIn("carol", "oldpw"));
		assertTrue(signIn("carol", "newpw") != null);
	}

	/** Starts the screen that the given one started last, as Android would. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the intent, so each started screen is followed once; the
		// class check fails when a different screen was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** Hands a finished screen's result back to the list, which then comes to the front again. */
	private static void returnTo(ActivityController<listvquerydetailACT> list, Activity child) {
		// Delivers the child's request intent, result code and data as onActivityResult would
		// receive them.
		shadowOf(list.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		// Walks the list back to the front through onRestart, onStart and onResume, so code that
		// re-reads on return runs.
		list.pause().stop().restart().start().resume();
	}

	private static void selectMenu(Activity a, int title) {
		// Assumes the wanted item is the screen's first; the title assertion fails the test when
		// it is not.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		MenuItem item = menu.getItem(0);
		assertEquals(a.getString(title), item.getTitle().toString());
		a.onOptionsItemSelected(item);
	}

	private addaccACT register(String userid, String passwd, String againpasswd) {
		login.findViewById(R.id.addaccbuttonid).performClick();
		addaccACT add = next(login, addaccACT.class).get();
		type(add, R.id.userideditid, userid);
		type(add, R.id.passwordeditid, passwd);
		type(add, R.id.againpwdeditid, againpasswd);
		add.findViewById(R.id.commitbuttonid).performClick();
		return add;
	}

	/** Returns the search screen that logging in opens, or null when none opens. */
	private ActivityController<queryACT> signIn(String userid, String passwd) {
		type(login, R.id.useridedit, userid);
		type(login, R.id.passwordtextid, passwd);
		login.findViewById(R.id.signinbuttonid).performClick();
		// peekNextStartedActivity does not consume the intent, so next() can still take it.
		return shadowOf(login).peekNextStartedActivity() == null ? null : next(login, queryACT.class);
	}

	private queryACT logIn(String userid, String passwd) {
		// register's outcome is not asserted; if no search screen opens, signIn returns null and
		// .get() fails the test.
		register(userid, passwd, passwd);
		return signIn(userid, passwd).get();
	}

	private static ActivityController<listvquerydetailACT> search(queryACT query, String keyword) {
		type(query, R.id.notetitleeditid, keyword);
		query.findViewById(R.id.qcommitbuttonid).performClick();
		return next(query, listvquerydetailACT.class);
	}

	private static noteaddACT addNote(ActivityController<listvquerydetailACT> list, String title,
			String body) {
		selectMenu(list.get(), R.string.addnote);
		noteaddACT add = next(list.get(), noteaddACT.class).get();
		type(add, R.id.addnotetitleeditid, title);
		type(add, R.id.addnotemainbodyeditid, body);
		add.findViewById(R.id.addnotebuttonid).performClick();
		returnTo(list, add);
		return add;
	}

	/** Adds the note "bank" with body "1234" and taps it in the list. */
	private static CopyOfdetailupdataACT openNote(ActivityController<listvquerydetailACT> list) {
		addNote(list, "bank", "1234");
		ListView view = listView(list);
		// Position 0 taps the first row, the note just added.
		view.performItemClick(view, 0, 0);
		return next(list.get(), CopyOfdetailupdataACT.class).get();
	}

	private static ListView listView(ActivityController<listvquerydetailACT> list) {
		// Takes the first child of the content frame as the ListView; the cast fails if the layout
		// puts another view first.
		return (ListView) ((ViewGroup) list.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static List<String> titles(ActivityController<listvquerydetailACT> list) {
		List<String> titles = new ArrayList<String>();
		ListView view = listView(list);
		// Each adapter item is read as a String, the title shown in that row.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			titles.add((String) view.getAdapter().getItem(i));
		}
		return titles;
	}

	private static void confirm() {
		// The confirm action of these dialogs is on the neutral button; idling the main looper
		// then runs the work the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs SQL on the app's database; a trigger that aborts stands in for a failing write. */
	private static void exec(String sql) {
		// Uses the app's own database name, so the SQL changes the data the screens read.
		SQLiteDatabase db = new databaseholper(RuntimeEnvironment.getApplication(), "secretnote_db")
				.getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/** The given column of the first stored note, or null when there is none. */
	private static String stored(String column) {
		SQLiteDatabase db = new databaseholper(RuntimeEnvironment.getApplication(), "secretnote_db")
				.getReadableDatabase();
		// The column text is spliced into the SQL so callers can pass expressions such as
		// concatenations; only the first row is read.
		Cursor cursor = db.rawQuery("select " + column + " from t_secretnote_detail", null);
		String value = cursor.moveToNext() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}
}
