package util;

import android.app.Activity;
import android.app.AlertDialog;

public class Util {

	/**
	 * Shows the message in an alert whose OK button closes it.
	 */
	public void createDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
