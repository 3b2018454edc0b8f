package co.com.garneRio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the tests do as a user: start the app on a storage folder, read the list, choose a row's
 * action, read the dialog shown.
 */
class Screen {

	/**
	 * Starts the app on external storage at the given folder, the user granting the storage
	 * permission, and follows the splash into the browser.
	 */
	static MainActivity start(File storage) {
		// Absolute, so paths the app builds from it do not depend on the working directory.
		ShadowEnvironment.setExternalStorageDirectory(storage.getAbsoluteFile().toPath());
		// setup runs create through resume, where the splash requests the permission.
		CheckPermisosActivity splash = Robolectric.buildActivity(CheckPermisosActivity.class).setup().get();
		answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
		// Built from the intent the splash started, so it gets whatever that intent carries.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** Answers the system's permission dialog, which the activity opened last, as the user does. */
	static void answerPermissions(Activity activity, int grant) {
		// Activity.requestPermissions starts the system's request activity; taking its intent off
		// the queue makes each call answer one request.
		Intent request = shadowOf(activity).getNextStartedActivity();
		String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		if (grant == PackageManager.PERMISSION_GRANTED) {
			// Granted before the result is delivered, so a later permission check sees it.
			shadowOf(activity.getApplication()).grantPermissions(asked);
		}
		int[] results = new int[asked.length];
		Arrays.fill(results, grant);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
	}

	static View row(MainActivity main, String name) {
		ListView list = main.lstFiles;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row, which reflects the current items.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.lblFilename).equals(name)) {
				return row;
			}
		}
		throw new AssertionError("no row " + name + " in " + names(main));
	}

	static List<String> names(MainActivity main) {
		List<String> names = new ArrayList<>();
		ListView list = main.lstFiles;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.lblFilename));
		}
		return names;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Picks an action in the row's menu, as a tap on it does. */
	static void choose(MainActivity main, String name, String action) {
		Spinner menu = (Spinner) row(main, name).findViewById(R.id.spOptions);
		for (int i = 0; i < menu.getCount(); i++) {
			if (menu.getItemAtPosition(i).equals(action)) {
				// setSelection does not call the listener without a layout pass, so it is called
				// directly.
				menu.setSelection(i);
				AdapterView.OnItemSelectedListener listener = menu.getOnItemSelectedListener();
				listener.onItemSelected(menu, menu.getSelectedView(), i, i);
				// Runs the work and the dialogs the action posted.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + action + " on " + name);
	}

	/** Waits for a dialog other than a progress dialog, such as the answer of a background job. */
	static String answer() throws InterruptedException {
		// 200 tries × 50 ms gives background jobs about 10 seconds.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is an AlertDialog too, so it would otherwise be taken for the answer.
			if (dialog != null && !(dialog instanceof android.app.ProgressDialog)) {
				return shadowOf(dialog).getMessage().toString();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no answer shown");
	}

	static File write(File file, String text) throws Exception {
		// Creates missing folders, so names like "DCIM/b.txt" work.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}
}
