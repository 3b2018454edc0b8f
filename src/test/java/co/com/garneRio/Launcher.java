package co.com.garneRio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric, its host here, doing the Android system's part and no more: it
 * points external storage at the folder -Dstorage names, starts the splash, grants the storage
 * permission as a user would, follows the splash into MainActivity and prints what the screen
 * shows. It asserts nothing, so the plain test run leaves it out:
 * mvn -q test -Dtest=Launcher -Dstorage=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		// Without -Dstorage, new File(null) throws NullPointerException.
		MainActivity main = Screen.start(new File(System.getProperty("storage")));

		System.out.println(main.txtTitulo.getText());
		ListView list = main.lstFiles;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView size = (TextView) row.findViewById(R.id.lblFileSpace);
			// A row whose size label is not visible prints its name alone.
			System.out.println(Screen.text(row, R.id.lblFilename)
					+ (size.getVisibility() == View.VISIBLE ? "    " + size.getText() : ""));
		}
	}
}
