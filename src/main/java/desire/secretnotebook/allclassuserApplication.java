package desire.secretnotebook;

import android.app.Application;

/**
 * The application object: it holds the account that logged in, for the screens that show only
 * that account's notes.
 */
public class allclassuserApplication extends Application {

	private String loginname = null;

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
}
