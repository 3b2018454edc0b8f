package co.com.garneRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void openOnAFileUploadsItToThePhpServer() throws Exception {
		File storage = tmp.newFolder("sdcard");
		File photo = Screen.write(new File(storage, "photo.jpg"), "not really a picture");
		MainActivity main = Screen.start(storage);
		Screen.choose(main, " Memory Card ", "Open");

		File site = tmp.newFolder("site");
		Files.copy(main.getResources().openRawResource(R.raw.receivefile), site.toPath().resolve("receivefile.php"));
		// Needs php on the PATH; upload_url must point at this address for the upload to arrive.
		Process php = new ProcessBuilder("php", "-S", "127.0.0.1:8080", "-t", site.getPath())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try {
			waitForPort(8080);
			Screen.choose(main, "photo.jpg", "Open");
			// "not really a picture" is 20 bytes.
			assertTrue(Screen.answer().startsWith("The file photo.jpg (20 bytes) was stored in uploads/"));
			assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(site, "uploads/photo.jpg").toPath()));
		} finally {
			php.destroy();
			// Waits for the exit so the port is free for the next run.
			php.waitFor();
		}
	}

	@Test
	public void anUploadWithNoServerShowsTheError() throws Exception {
		File storage = tmp.newFolder("sdcard");
		Screen.write(new File(storage, "notes.txt"), "n");
		MainActivity main = Screen.start(storage);
		Screen.choose(main, " Memory Card ", "Open");

		Screen.choose(main, "notes.txt", "Open");
		// Assumes nothing listens on upload_url's address, so the upload fails.
		assertTrue(Screen.answer().startsWith("Error: "));
	}

	@Test
	public void theButtonShowsThePhpPage() throws Exception {
		MainActivity main = Screen.start(tmp.newFolder("sdcard"));
		main.findViewById(R.id.btnViewPHP).performClick();

		Intent next = shadowOf(main).getNextStartedActivity();
		ViewPagePHPActivity page = Robolectric.buildActivity(ViewPagePHPActivity.class, next).setup().get();
		// The page shows the PHP source as text; the path is relative to the module folder the
		// tests run from.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/receivefile.php")), "UTF-8"),
				Screen.text(page.getWindow().getDecorView(), R.id.tvViewPagePHP));
	}

	private static void waitForPort(int port) throws InterruptedException {
		// 100 tries × 50 ms gives the server about 5 seconds to listen.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(50);
			}
		}
		throw new AssertionError("php -S did not start");
	}
}
