package co.com.garneRio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import java.io.File;
import java.util.Vector;

/**
 * Storage browser shown after the splash: level 0 lists the drives, any other level the files of
 * path. "Open" on a drive or folder enters it, on a file uploads it to the PHP server.
 */
public class MainActivity extends Activity implements Sincronizador {

	/**
	 * Level 0 lists the drives; any other value lists path, and entering deeper folders keeps it
	 * at 1.
	 */
	int level = 0;
	String path = "";
	/**
	 * onBackPressed compares path against this to know when to return to level 0.
	 */
	String raiz = "";	// Path of the drive that was opened from level 0
	Item[] items;

	ListView lstFiles;
	EditText txtTitulo;
	HorizontalScrollView scroll;
	AutoCompleteTextView txtSearch;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		lstFiles = (ListView) findViewById(R.id.lstFiles);
		txtTitulo = (EditText) findViewById(R.id.txtTitulo);
		scroll = (HorizontalScrollView) findViewById(R.id.scroll);
		txtSearch = (AutoCompleteTextView) findViewById(R.id.txtSearch);

		// listarArchivos filters the current folder by the search text, so each change relists it.
		txtSearch.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			public void afterTextChanged(Editable s)
			{
				listFiles();
			}
		});

		findViewById(R.id.btnViewPHP).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, ViewPagePHPActivity.class));
			}
		});

		listFiles();
	}

	/**
	 * Lists the current level and path into the list.
	 */
	public void listFiles()
	{
		Vector<Item> vector = new Vector<Item>();
		Util.listarArchivos(level, path, txtSearch.getText().toString(), vector, this, txtTitulo, scroll, txtSearch);
		// Kept so procesar and shareImage can index rows by position; it must stay in the
		// adapter's order.
		items = vector.toArray(new Item[vector.size()]);
		lstFiles.setAdapter(new ListViewFiles(this, items));
	}

	/**
	 * "Open" on a row: a drive or folder is entered and listed, a file is uploaded.
	 */
	public void procesar(int position)
	{
		Item item = items[position];
		if (item.isDirectory)
		{
			if (level == 0)
			{
				// Set only from level 0, so entering subfolders keeps the drive's root.
				raiz = item.fileName;
			}
			level = 1;
			path = item.fileName;
			// Clearing the search box relists, through its watcher, the folder just entered.
			txtSearch.setText("");
		}
		else
		{
			// Kept in a field so RespSync can cancel it.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Uploading please wait a moment....");
			progressDialog.show();

			Sync2 sync = new Sync2(this);
			sync.op = 3;
			sync.origen = new File(item.fileName);
			sync.url = getString(R.string.upload_url);
			sync.start();
		}
	}

	/**
	 * Sends the row's file to another app through a chooser.
	 */
	public void shareImage(int position)
	{
		File file = new File(items[position].fileName);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(Util.getMimeType(file.getAbsolutePath()));
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Answer of the upload, shown on the UI thread.
	 */
	@Override
	public void RespSync(final boolean ok, final String msg, String detalleServer, int codigoRequest)
	{
		// The answer can come from the upload's thread, so views are touched only inside
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null)
				{
					progressDialog.cancel();
				}
				if (ok)
				{
					Util.MostrarAlertDialogOk(MainActivity.this, msg);
				}
				else
				{
					Util.MostrarAlertDialogError(MainActivity.this, "Error: " + msg);
				}
			}
		});
	}

	/**
	 * Back in a folder goes up to its parent, from a drive's root to level 0; at level 0 it leaves.
	 */
	@Override
	public void onBackPressed()
	{
		if (level == 0)
		{
			super.onBackPressed();
			return;
		}
		// Compared as File so a trailing separator in either path makes no difference.
		if (new File(path).equals(new File(raiz)))
		{
			level = 0;
		}
		else
		{
			// path always lies under raiz, so walking up reaches raiz before getParent could give
			// null.
			path = new File(path).getParent();
		}
		// setText fires the watcher even when the box is already empty, so this always relists.
		txtSearch.setText("");
	}
}
