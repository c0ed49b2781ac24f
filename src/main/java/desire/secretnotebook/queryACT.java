/*
 * Collects a title keyword and starts listvquerydetailACT with it, leaving the search itself to
 * that screen.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Searches the logged-in account's notes by a title keyword; an empty keyword lists them all.
 */
public class queryACT extends Activity {

	private EditText notetitleedit = null;
	private Button qcommitbutton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_main);

		notetitleedit = findViewById(R.id.notetitleeditid);
		qcommitbutton = findViewById(R.id.qcommitbuttonid);
		qcommitbutton.setOnClickListener(new qcommitbuttonListener());
	}

	class qcommitbuttonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// The keyword is trimmed and sent even when empty; the key must match the spelling
			// "titaltext" that the list screen reads.
			intent.putExtra("titaltext", notetitleedit.getText().toString().trim());
			intent.setClass(queryACT.this, listvquerydetailACT.class);
			startActivity(intent);
		}
	}
}
