package co.com.garneRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File storage;
	MainActivity main;

	@Before
	public void openStorage() throws Exception {
		storage = tmp.newFolder("sdcard");
		Screen.write(new File(storage, "a.txt"), "first");
		Screen.write(new File(storage, "album/b.txt"), "second");
		// An empty folder to paste into.
		new File(storage, "backup").mkdir();
		main = Screen.start(storage);
		Screen.choose(main, " Memory Card ", "Open");
	}

	@Test
	public void copyAndPasteAFileThenAFolder() throws Exception {
		// Paste before any Copy only answers with an error.
		Screen.choose(main, "backup", "Paste");
		assertEquals("Please Select a File to Copy", Screen.answer());

		Screen.choose(main, "a.txt", "Copy");
		ListAdapter before = main.lstFiles.getAdapter();
		Screen.choose(main, "backup", "Paste");
		assertEquals("File was Copied Correctly", Screen.answer());
		assertArrayEquals(Files.readAllBytes(new File(storage, "a.txt").toPath()),
				Files.readAllBytes(new File(storage, "backup/a.txt").toPath()));
		// A new adapter shows the list was relisted after the paste.
		assertNotSame(before, main.lstFiles.getAdapter());

		Screen.choose(main, "a.txt", "Copy");
		Screen.choose(main, "backup", "Paste");
		// Pasting onto an existing name is refused.
		assertEquals("Error: There is Already a File with the Same Name", Screen.answer());

		Screen.choose(main, "album", "Copy");
		Screen.choose(main, "backup", "Paste");
		assertEquals("File was Copied Correctly", Screen.answer());
		// A folder is copied together with its contents.
		assertEquals("second", new String(Files.readAllBytes(new File(storage, "backup/album/b.txt").toPath()), "UTF-8"));
	}

	@Test
	public void deleteAsksFirst() throws Exception {
		Screen.choose(main, "album", "Delete");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().startsWith("Delete this file?"));
		// Cancel leaves the folder in place.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(storage, "album/b.txt").exists());

		Screen.choose(main, "album", "Delete");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("File was Delete Correctly", Screen.answer());
		// The folder is deleted although it still holds b.txt.
		assertFalse(new File(storage, "album").exists());
		assertEquals(Arrays.asList("a.txt", "backup"), Screen.names(main));
	}

	@Test
	public void renameKeepsTheExtension() throws Exception {
		Screen.write(new File(storage, "photo.jpg"), "p");
		// Relists so that the file written after the start shows up.
		main.listFiles();
		rename("photo.jpg", "holiday");
		// Matched exactly as the app words it.
		assertEquals("The File was Renamed Correctlyy", Screen.answer());
		// Only the base name is typed; the old extension is added, giving holiday.jpg.
		assertEquals(Arrays.asList("a.txt", "album", "backup", "holiday.jpg"), Screen.names(main));

		Screen.write(new File(storage, "b.txt"), "b");
		main.listFiles();
		Dialog dialog = rename("b.txt", "");
		// An empty name leaves the dialog open for another try.
		assertTrue(dialog.isShowing());
		// "a" plus the kept extension is a.txt, which exists, so nothing is overwritten or moved.
		type(dialog, "a");
		assertEquals("Error. This folder can not be renamed. Please try again", Screen.answer());
		assertEquals("first", new String(Files.readAllBytes(new File(storage, "a.txt").toPath()), "UTF-8"));
		assertTrue(new File(storage, "b.txt").exists());
	}

	/** Opens the rename dialog of a row and accepts the given name; returns the dialog. */
	private Dialog rename(String name, String newName) {
		Screen.choose(main, name, "Rename");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, newName);
		return dialog;
	}

	private void type(Dialog dialog, String newName) {
		((EditText) dialog.findViewById(R.id.txtPassWoord)).setText(newName);
		dialog.findViewById(R.id.btnAceptar).performClick();
		// Runs the rename and the dialogs it posts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
