package co.com.garneRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void splashForwardsOnceTheStoragePermissionIsGranted() {
		CheckPermisosActivity splash = Robolectric.buildActivity(CheckPermisosActivity.class).setup().get();
		// The splash asks for exactly one permission.
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

		// If the permission is denied, the splash shows "Permissions Required" and starts nothing.
		Screen.answerPermissions(splash, PackageManager.PERMISSION_DENIED);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Permissions Required", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Ok asks again; granted, the splash forwards to the browser and finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click is dispatched through the looper, so the new request exists only
		// after idle.
		shadowOf(Looper.getMainLooper()).idle();
		Screen.answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void opensAFolderSortedAndGoesBack() throws Exception {
		File storage = tmp.newFolder("sdcard");
		Screen.write(new File(storage, "DCIM/b.txt"), "b");
		Screen.write(new File(storage, "DCIM/A.txt"), "a");
		// Names starting with a dot are not listed.
		Screen.write(new File(storage, "DCIM/.hidden"), "h");
		Screen.write(new File(storage, "DCIM/d.apk"), "not an archive");
		try (RandomAccessFile big = new RandomAccessFile(new File(storage, "DCIM/c.bin"), "rw")) {
			// 1572864 = 1.5 × 1048576, which shows as "1.50 MBytes".
			big.setLength(1572864);
		}
		MainActivity main = Screen.start(storage);
		// Level 0 lists the one drive, its label padded with spaces.
		assertEquals(Arrays.asList(" Memory Card "), Screen.names(main));

		Screen.choose(main, " Memory Card ", "Open");
		Screen.choose(main, "DCIM", "Open");
		assertEquals(Arrays.asList("A.txt", "b.txt", "c.bin", "d.apk"), Screen.names(main));
		assertEquals("Size: 1.50 MBytes", Screen.text(Screen.row(main, "c.bin"), R.id.lblFileSpace));
		// The title is the path without its leading slash, joined by " >> ", e.g. "tmp >> junit1
		// >> sdcard >> DCIM".
		String[] segments = storage.getAbsolutePath().substring(1).split("/");
		assertEquals(String.join(" >> ", segments) + " >> DCIM", main.txtTitulo.getText().toString());

		// Back goes from DCIM to the drive's root, then to the drives, then leaves.
		main.onBackPressed();
		assertEquals(Arrays.asList("DCIM"), Screen.names(main));
		main.onBackPressed();
		assertEquals(Arrays.asList(" Memory Card "), Screen.names(main));
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void searchLeavesTheMatchingRows() throws Exception {
		File storage = tmp.newFolder("sdcard");
		Screen.write(new File(storage, "Report.txt"), "r");
		Screen.write(new File(storage, "photo.jpg"), "p");
		Screen.write(new File(storage, "notes.TXT"), "n");
		MainActivity main = Screen.start(storage);
		Screen.choose(main, " Memory Card ", "Open");

		main.txtSearch.setText("txt");
		// The match ignores case, and 'n' before 'R' shows the sort ignores case too.
		assertEquals(Arrays.asList("notes.TXT", "Report.txt"), Screen.names(main));
	}
}
