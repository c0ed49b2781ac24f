/*
 * Lists the logged-in user's notes whose titles contain the search text passed in the titaltext
 * extra, and opens the chosen note for editing. onCreate queries t_secretnote_detail for detailid
 * and detailtitle and keeps the two columns in parallel lists, so a list position maps to its
 * detailid. It shows the titles in a full-screen ListView. The edit and add screens are both
 * started with request code 1. onActivityResult keeps their changeflag result, and onRestart
 * reloads the list through resreaddata once that flag differs from "0".
 */
package desire.secretnotebook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.Toast;

import java.util.ArrayList;

public class listvquerydetailACT extends Activity {	
	private allclassuserApplication tmpall;
	private String titaltext = null;
	/**
	 * Parallel to detailtitlelist: index i of both lists comes from the same cursor row, and the
	 * click handlers look up the id by ListView position.
	 */
	private ArrayList<String> detailidlist=null; 
	private ArrayList<String> detailtitlelist=null; 
	private int detailcount = 0;
	private ListView mylistview = null;
	/**
	 * Holds the last changeflag returned by a child screen, where "0" means no reload. Nothing
	 * sets it back to "0", so once another value arrives, every later restart reloads.
	 */
	private String returndata = "0";
	private TableRow tabledemo = null;
	private String  userid = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_main);
		
        tmpall = (allclassuserApplication) getApplication();
    	// The userid comes from the application object's login name and restricts both queries to
    	// that user's notes.
    	userid = tmpall.getLoginname();         
		
		// 创建空对象
		mylistview = new ListView(this);
		mylistview.setBackgroundResource(R.drawable.backg1);

		// 获取查询的标题关键字
		titaltext = getIntent().getStringExtra("titaltext");
		System.out.println("bgndatestr:[" + titaltext + "]");
		detailidlist = new ArrayList<String>();		
		detailtitlelist = new ArrayList<String>();

		String textviewstr = "";
		detailcount = 0;
		SQLiteDatabase db;
		databaseholper dbholper = new databaseholper(
				listvquerydetailACT.this, "secretnote_db");
		// 从数据库表中读取数据到ArrayList中
		try {
			// 创建数据库读写对象
			db = dbholper.getReadableDatabase();
			// The pattern wraps the search text in %, so "bank" matches any title containing bank,
			// and an empty search text gives %%, which matches every non-null title. Rows with
			// detailid 0 are excluded.
			Cursor cursor = db.query("t_secretnote_detail",new String[] { "detailid", 
					"detailtitle" },"detailtitle like ? and detailid<>0 and userid=?" ,new String[] { "%"+ titaltext+ "%" ,userid},null,null,null);		
					// 使用游标光标指针，读取查询结果中的数据并存储数据到数组对象中
					while (cursor.moveToNext()) {
							textviewstr = textviewstr + cursor.getString(cursor.getColumnIndex("detailid"))+ ".您命名为" + cursor.getString(cursor.getColumnIndex("detailtitle"))
									+"的账号记录为：\n地址："
									;
					// Inserting at detailcount appends, because detailcount always equals the list
					// size; three rows, for example, land at indices 0, 1 and 2 in both lists.
					detailidlist.add(detailcount,cursor.getString(cursor.getColumnIndex("detailid")));
					detailtitlelist.add(detailcount,cursor.getString(cursor.getColumnIndex("detailtitle")));
					detailcount++;
					System.out.println("textviewstr" + textviewstr+"detailcount="+detailcount);
				}
				cursor.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "查询数据失败！",
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// With no matches, the toast appears and listview_main stays as the content view.
			if(detailcount==0){
				Toast.makeText(getApplicationContext(), "您还未添加数据的数据！",
						Toast.LENGTH_SHORT).show();
			}else{
				// 创建适配器，数据被加载至适配器中
				mylistview.setAdapter(new ArrayAdapter(
						this,
						android.R.layout.simple_spinner_dropdown_item,
						detailtitlelist));
				// 设置全屏
				setContentView(mylistview);
				mylistview.setCacheColorHint(Color.TRANSPARENT); // 适配颜色
				// 为选择项绑定事件监听器
				mylistview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							// 点击后打开该记录的修改界面
							@Override
							public void onItemClick(AdapterView parent,
									View view, int position, long id) {
								// Passes the trimmed detailid for the clicked position under the
								// key id; the edit screen's result comes back through
								// onActivityResult.
								Intent intent = new Intent();
								intent.putExtra("id",detailidlist
												.get(position)
												.trim() );
								intent.setClass(
										listvquerydetailACT.this,
										CopyOfdetailupdataACT.class);
								startActivityForResult(intent, 1);

							}
						});
			}
	}	

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	   super.onActivityResult(requestCode, resultCode, data);
	   System.out.println("888");
	   // Only resultCode is checked, so any child started from here, including noteaddACT from the
	   // menu, can set returndata; a RESULT_OK intent must carry the changeflag extra.
	   switch ( resultCode)
	   {	     
	    case RESULT_OK:
	    	 returndata = data.getExtras().getString("changeflag");
	    		System.out.println("return data is " + returndata );
	     break;
	     default:
	     break;
	   }
	}
	
	/**
	 * Repeats the onCreate query into the cleared lists and rebuilds the adapter and click
	 * listener; unlike onCreate, it installs the list view even when no rows match.
	 */
	private void resreaddata() {
		System.out.println("sdfsdf ");
		detailidlist.clear();
		detailtitlelist.clear();
		detailcount = 0;
		SQLiteDatabase db;
		System.out.println("sdff");
		databaseholper dbholper = new databaseholper(
				listvquerydetailACT.this, "secretnote_db");
		// 从数据库表中读取数据到ArrayList中
		try {
			// 创建数据库读写对象
			db = dbholper.getReadableDatabase();
	        Cursor cursor = db.query("t_secretnote_detail", new String[] { "detailid", "detailtitle" },
	 			"detailtitle like ? and detailid<>0 and userid=?" ,new String[] { "%"+ titaltext+ "%" ,userid},null,null,null);
			// 使用游标光标指针，读取查询结果中的数据并存储数据到数组对象中
			while (cursor.moveToNext()) {
				
				detailidlist.add(detailcount,cursor.getString(cursor.getColumnIndex("detailid")));
				detailtitlelist.add(detailcount,cursor.getString(cursor.getColumnIndex("detailtitle")));
				detailcount++;
				System.out.println("textviewstr" + "detailcount="+detailcount);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "查询数据失败！",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
			System.out.println("sdf");
			// 创建适配器，数据被加载至适配器中
			mylistview.setAdapter(new ArrayAdapter(
					this,
					android.R.layout.simple_spinner_dropdown_item,
				detailtitlelist));
			// 设置全屏
			setContentView(mylistview);
			mylistview.setCacheColorHint(Color.TRANSPARENT); // 适配颜色
			// 为选择项绑定事件监听器
			mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// 点击后打开该记录的修改界面
				@Override
				public void onItemClick(AdapterView parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					intent.putExtra("id",detailidlist
									.get(position)
													.trim() );
					intent.setClass(
							listvquerydetailACT.this,
							CopyOfdetailupdataACT.class);
					startActivityForResult(intent, 1);

				}
			});
		}

	
	/**
	 * Runs when this stopped activity becomes visible again, for example after a child screen
	 * finishes, and before onStart; the reload happens only when returndata is not "0".
	 */
	protected void onRestart() {
		//此方法在onstart方法之前，和onDestroy无必然联系
		System.out.println("dddd");
		super.onRestart();
		System.out.println("676666");
		System.out.println("455667899 returndata ="+returndata);
		if(!returndata.equals("0") ){
			resreaddata();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}

	// onCreateOptionsMenu是设置菜单响应函数
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu.FIRST identifies the single add item; onOptionsItemSelected compares against it to
		// start noteaddACT.
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.addnote);
		return super.onCreateOptionsMenu(menu);
	}

	// 选栏上的菜单被选择响应函数
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			// 执行增加
			Intent intent = new Intent();
			intent.setClass(listvquerydetailACT.this, noteaddACT.class);
			startActivityForResult(intent, 1);
		}
		return super.onOptionsItemSelected(item);
	}
	
	}
