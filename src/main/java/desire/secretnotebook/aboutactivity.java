/*
 * Shows a full-screen page with no title bar, holding two string resources centred: a heading and
 * a body text.
 */
package desire.secretnotebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class aboutactivity extends Activity  {

	private TextView mytitleView; 
	private TextView mytextView; 
	
	  @Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
	       // Window features must be requested before setContentView, otherwise Android throws an
	       // exception.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	        
	    setContentView(R.layout.about_main);

	   	 mytitleView = findViewById(R.id.about_title);
	   	 mytitleView.setText(R.string.aboutchina);
	   	 mytitleView.setGravity(Gravity.CENTER);
		    
	   	 mytextView = findViewById(R.id.about_text);
	   	mytextView.setText(R.string.aboutvalue);
		 mytextView.setGravity(Gravity.CENTER);
	 }
}
