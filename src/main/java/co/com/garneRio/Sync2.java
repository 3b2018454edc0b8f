/*
 * Runs one copy, delete, paste or upload job off the calling thread and hands the outcome back in
 * a single callback. The caller must set op, and for the upload also origen and url, before
 * start(), since run() reads them once. A paste (op 7) reports with code 1, like a copy. Any op
 * other than 1, 2, 3 or 7 finishes without calling back.
 */
package co.com.garneRio;

import java.io.File;

/**
 * Worker thread for one file operation chosen by op; it reads paths from the static fields of Main,
 * or for the upload (op 3) from origen and url, and reports the outcome through
 * sincronizador.RespSync.
 */
public class Sync2 extends Thread {

	public Sincronizador sincronizador;

	/**
	 * Zero, the default, matches no branch, so run() returns without a callback unless this is
	 * set.
	 */
	public int op = 0;

	public File origen;
	public File destino;
	public String url;

	public Sync2(Sincronizador sincronizador) {
		this.sincronizador = sincronizador;
	}

	public void run() {
		boolean rta = false;
		String rtaMsg = "";

		if (op == 1) {
			try {
				// The copy goes into a folder named after the source's titulo. If that path
				// already exists, nothing is copied and the failure message is sent instead.
				if (!new File(Main.destino.fileName + "/" + Main.origen.titulo).exists()) {
					Util.copyDirectoryOneLocationToAnotherLocation(new File(Main.origen.fileName), new File(Main.destino.fileName + "/" + Main.origen.titulo));
					rta = true;
				} else {
					rtaMsg = "There is Already a File with the Same Name";
				}

			} catch (Exception e) {
				rtaMsg = "" + e.getMessage();
			}

			if (rta) {
				sincronizador.RespSync(rta, "File " + Main.origen.fileName + " was Copied Correctly in " + Main.destino.fileName, rtaMsg, 1);
			} else {
				sincronizador.RespSync(rta, rtaMsg, rtaMsg, 1);
			}

		} else if (op == 2) {
			try {
				Util.DeleteRecursive(new File(Main.current.fileName));
				rta = true;
			} catch (Exception e) {
				rtaMsg = "" + e.getMessage();
			}

			if (rta) {
				sincronizador.RespSync(rta, "File " + Main.current.fileName + " was Deleted Correctly", rtaMsg, 2);
			} else {
				sincronizador.RespSync(rta, rtaMsg, rtaMsg, 2);
			}

		} else if (op == 7) { // Copy Paste

			try {
				if (!new File(Main.itemPaste.fileName + "/" + Main.origen.titulo).exists()) {
					Util.copyDirectoryOneLocationToAnotherLocation(new File(Main.origen.fileName), new File(Main.itemPaste.fileName + "/" + Main.origen.titulo));
					rta = true;
				} else {
					rtaMsg = "There is Already a File with the Same Name";
				}

			} catch (Exception e) {
				rtaMsg = "" + e.getMessage();
			}

			if (rta) {
				sincronizador.RespSync(rta, "File " + Main.origen.fileName + " was Copied Correctly in " + Main.itemPaste.fileName, rtaMsg, 1);
			} else {
				sincronizador.RespSync(rta, rtaMsg, rtaMsg, 1);
			}

		} else if (op == 3) { // Upload origen to the PHP server at url

			try {
				// Success depends only on uploadFile returning without an exception. Its returned
				// text becomes both the message and the detail passed back.
				rtaMsg = Util.uploadFile(url, origen);
				rta = true;
			} catch (Exception e) {
				rtaMsg = "" + e.getMessage();
			}

			sincronizador.RespSync(rta, rtaMsg, rtaMsg, 3);

		}
	}
}
