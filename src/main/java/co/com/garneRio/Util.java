package co.com.garneRio;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Class Util.
*/
public class Util {

	static String texto;

    static String[] datos;

	/**
	*
	* getStoragepath
	*
	* @returns String with the result.
	*/
	private static String getStoragepath() {

		try {
			InputStream is = Runtime.getRuntime().exec("mount")
					.getInputStream();
			InputStreamReader in = new InputStreamReader(is);
			// Only ten slots are allocated; an eleventh qualifying mount line would throw, and the
			// catch below swallows it silently.
			String[] candidatos = new String[10];
			BufferedReader reader = new BufferedReader(in);
			String line;
			int i = 0;
			while ((line = reader.readLine()) != null) {
				String candidato = "";
				if (!line.contains("secure") && !line.contains("asec")) {
					String[] campos = line.split(" ");
					if (null != campos && campos.length > 1) {
						candidato += campos[1] + "/requiredfiles";
						candidatos[i] = candidato;
						i++;
						File carpeta = new File(candidato);
						if (carpeta.exists()) {
							if (carpeta.isDirectory()) {
								// finalpath is static and only ever appended to, so repeated calls
								// accumulate earlier results, one per line.
								finalpath += candidato + "\n";
								break;
							}

						}
					}

				}
			}

		} catch (Exception e) {
		}
		return finalpath;
	}

	static String finalpath = "";

	/**
	*
	* listarArchivos
	*
	* @param level Level.
	* @param path The path.
	* @param search String to search
	* @param items The items.
	* @param contexto The contexto.
	* @param txtTitulo The txtTitulo.
	* @param scroll the scroll.
	* @param txtSearch the txtSearch.
    * @returns Vector<FileObject> with the result.
	*/
	public static Vector<FileObject> listarArchivos(int level, final String path,
			String search, Vector<Item> items, final MainActivity contexto,
			final EditText txtTitulo, final HorizontalScrollView scroll, final  AutoCompleteTextView txtSearch) {

		Vector<FileObject> files = new Vector<FileObject>();

        final ArrayList<String> autocomplete = new ArrayList<String>();

		// Level 0 lists the storage roots (external storage plus USB mounts); any other level
		// lists the contents of path.
		if (level == 0) {

			File dir = new File(Environment.getExternalStorageDirectory(),
					"/");
			if (dir.exists()) {
                  FileObject objeto = new FileObject();
                  objeto.name = dir.getAbsolutePath();
                  files.add(objeto);
                  // Datos para el objeto Item
                  Item item = new Item();
				  item.titulo = " Memory Card ";

     				item.usableSpace = dir.getUsableSpace();
        			item.freeSpace = dir.getFreeSpace();

                  item.space = driveSize(dir);

                  item.isDirectory = true;
                  item.imagen = R.drawable.sdcard;
                  // Asigno los iconos
                  item.showIconCopy = false;
                  item.showIconPaste = true;
                  item.showIconDelete = false;
                  item.showIconRenameFolder = false;

                  item.fileName = objeto.name;

        item.esUnidad = true;

				  autocomplete.add(item.titulo);
				  items.add(item);

				}

			int contDown = 0;

			List<StorageInfo> storageInfo = getStorageList(contexto);

			for (StorageInfo str : storageInfo) {
				// Only mounts whose path contains "usb" in lower or upper case are shown; other
				// entries from getStorageList are skipped.
				if( str.path.contains("usb") || str.path.contains("USB")){
				File dir2 = new File(str.path,
						"/");
				if (dir2.exists()) {
					contDown++;
	                  FileObject objeto = new FileObject();
	                  objeto.name = dir2.getAbsolutePath();
	                  files.add(objeto);
	                  // Datos para el objeto Item
	                  Item item = new Item();
					  // USB entries are numbered in the order getStorageList returns them,
					  // starting at USB1.
					  item.titulo = "  USB"+contDown;

      				item.usableSpace = dir2.getUsableSpace();
     				item.freeSpace = dir2.getFreeSpace();

                    item.space = driveSize(dir2);

                    item.isDirectory = true;
                    item.imagen = R.drawable.usb;
                    // Asigno los iconos
                    item.showIconCopy = false;
                    item.showIconPaste = true;
                    item.showIconDelete = false;
                    item.showIconRenameFolder = false;

                    item.fileName = objeto.name;

          item.esUnidad = true;
    				  autocomplete.add(item.titulo);
    				  items.add(item);
    				}
				}
			}

			// The widgets are touched from a Runnable on the UI thread, so this method can be
			// called from a background thread.
			contexto.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					txtTitulo.setText(" >>>> Select And Load File To PHP Server >>>> ");
					scroll.fullScroll(View.FOCUS_RIGHT);

				    txtSearch.setAdapter(new ArrayAdapter<String>(contexto, R.layout.list_item_file4, autocomplete.toArray(new String[autocomplete.size()])));

				}

			});

		} else {
			final File dir = new File(path);

			// dir.list() returns null for an unreadable or missing directory; in that case nothing
			// is listed and an empty vector is returned.
			final String[] list = dir.list();

			if (list != null) {

			// Sorted before the Runnable below hands list to the autocomplete, so both see one order.
			Arrays.sort(list, 0, list.length,
					String.CASE_INSENSITIVE_ORDER);

			 contexto.runOnUiThread(new Runnable() {

				@Override
				public void run() {

	                 // Empty segments from leading, doubled or trailing slashes are dropped. For
	                 // example, "/sdcard/DCIM" gives "sdcard >> DCIM": the first non-empty segment
	                 // takes no " >> ".
	                 datos = path.split("/");

	                  texto = "";

	                  for (int i = 0; i < datos.length; i++) {

	                       if (!datos[i].equals("")) {

	                            if (texto.equals(""))
	                                 texto = datos[i];
	                            else
	                                 texto += " >> " + datos[i];
	                    	  }

	                  }


	                  txtTitulo.setText(texto);
					    scroll.smoothScrollTo(scroll.getWidth(),0);

				    txtSearch.setAdapter(new ArrayAdapter<String>(contexto, R.layout.list_item_file4, list));

				}

			});

			for (String file : list) {

				// Hidden entries (dot files) are never listed.
				if (!file.startsWith("."))

				   if ((file.toUpperCase().contains(txtSearch.getText().toString().toLowerCase()))
						   || (file.toUpperCase().contains(txtSearch.getText().toString().toUpperCase()))
						   || (file.toLowerCase().contains(txtSearch.getText().toString().toLowerCase()))
						   || (file.toLowerCase().contains(txtSearch.getText().toString().toUpperCase())))

						 {

					FileObject objeto = new FileObject();
					objeto.name = file;
					String fullPath;

					// Avoids a doubled separator when path already ends with one.
					if (path.endsWith(File.separator)) {
						fullPath = path + objeto.name;
					} else {
						fullPath = path + File.separator + objeto.name;
					}
					Item item = new Item();
					item.titulo = file;

					File filex = new File(fullPath);

					if (filex.isDirectory()) {
						// dirSize always returns 0, so folders show a size of 0.
						item.space = dirSize(filex);
					} else {
						item.space = filex.length();
					}

					if (new File(fullPath).isDirectory()) {
						objeto.isDirectory = true;

						// Asigno los iconos
						item.showIconCopy = true;
 						item.showIconPaste = true;
						item.showIconDelete = true;
						item.showIconRenameFolder = true;

					} else {
						objeto.isDirectory = false;

						// Asigno los iconos
						item.showIconCopy = true;
						item.showIconPaste = false;
						item.showIconDelete = true;
						item.showIconRenameFolder = true;

					}

					objeto.path = path;
					item.path = path;

					item.fileName = fullPath;
					item.isDirectory = objeto.isDirectory;

					// Only all-lower or all-upper extensions match; mixed case such as ".Mp3" gets
					// no icon.
					if (fullPath.endsWith(".apk") || fullPath.endsWith(".APK"))
						item.imagen = R.drawable.apk;

					if (fullPath.endsWith(".wav") || fullPath.endsWith(".WAV"))
						item.imagen = R.drawable.music;

					if (fullPath.endsWith(".wma") || fullPath.endsWith(".WMA"))
						item.imagen = R.drawable.music;

					if (fullPath.endsWith(".mp3") || fullPath.endsWith(".MP3"))
						item.imagen = R.drawable.music;

					if (fullPath.endsWith(".amr") || fullPath.endsWith(".AMR"))
						item.imagen = R.drawable.music;

					// .mp4 and .3gp use the music icon, and esVideo marks them as video.
					if (fullPath.endsWith(".mp4") || fullPath.endsWith(".MP4")) {
						item.imagen = R.drawable.music;
            item.esVideo = true;
          }

					if (fullPath.endsWith(".ogg") || fullPath.endsWith(".OGG"))
						item.imagen = R.drawable.music;

					// Images set no icon here, only esImagen.
					if (fullPath.endsWith(".png") || fullPath.endsWith(".PNG"))
						item.esImagen = true;

					if (fullPath.endsWith(".jpg") || fullPath.endsWith(".JPG"))
						item.esImagen = true;

					if (fullPath.endsWith(".html") || fullPath.endsWith(".HTML"))
						item.imagen = R.drawable.html;

					if (fullPath.endsWith(".htm") || fullPath.endsWith(".HTM"))
						item.imagen = R.drawable.html;

					if (fullPath.endsWith(".txt") || fullPath.endsWith(".TXT"))
						item.imagen = R.drawable.txt;

					if (fullPath.endsWith(".db") || fullPath.endsWith(".DB"))
						item.imagen = R.drawable.database_file;

					if (fullPath.endsWith(".3gp") || fullPath.endsWith(".3GP")) {
						item.imagen = R.drawable.music;
            item.esVideo = true;
          }

					items.add(item);

					files.add(objeto);

				}

			}
		}
		}

		return files;

	}


  /**
  * 
  * copy
  * 
  * @param src .
  * @param dst .
  * @throws IOException If
  */
	public static void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				// read returns 0 only for a zero-length buffer, so stopping on > 0 ends the loop at
				// end of stream (-1).
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}

	}
	
  /**
  * 
  * copyByChannel
  * 
  * @param src .
  * @param dst .
  * @throws IOException If
  */
	public static void copyByChannel(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		try {
			FileOutputStream outStream = new FileOutputStream(dst);
			try {
				FileChannel inChannel = inStream.getChannel();
				FileChannel outChannel = outStream.getChannel();
				// One transferTo may move fewer bytes than asked, so it goes on until all are moved.
				long moved = 0;
				while (moved < inChannel.size())
					moved += inChannel.transferTo(moved, inChannel.size() - moved, outChannel);
			} finally {
				outStream.close();
			}
		} finally {
			inStream.close();
		}
	}
	
  /**
  * 
  * getMimeType
  * 
  * @param url .
  * @return String
  */
	public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
	}	
	
  /**
  * 
  * MostrarAlertDialog
  * 
  * @param context .
  * @param msg 
  */
	public static void MostrarAlertDialog(Context context, String msg) {

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				context);

		alertDialog
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alertDialog.create();
		alert.setMessage(msg);
		alert.show();

	}
	

  /**
  * 
  * MostrarAlertDialogOk
  * 
  * @param context .
  * @param msg 
  */
	public static void MostrarAlertDialogOk(Context context, String msg) {

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				context);

		alertDialog
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alertDialog.create();
		
		alert.setMessage(msg);

		alert.setIcon(R.drawable.ok);

		
		// requestWindowFeature must come before the dialog's content is created, so it is called
		// before show().
		alert.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		alert.setTitle("Message");
		alert.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ok);
				
		alert.show();

	}

	
  /**
  * 
  * MostrarAlertDialogError
  * 
  * @param context .
  * @param msg 
  */
	public static void MostrarAlertDialogError(Context context, String msg) {

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				context);

		alertDialog
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alertDialog.create();
		
		alert.setMessage(msg);

		alert.setIcon(R.drawable.alert);

		
		alert.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		alert.setTitle("Message");
		alert.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.alert);

				
		alert.show();

	}
	
	
	
  /**
  * 
  * copyDirectoryOneLocationToAnotherLocation
  * 
  * @param sourceLocation .
  * @param targetLocation .
  * @throws IOException If
  */
	public static void copyDirectoryOneLocationToAnotherLocation(
			File sourceLocation, File targetLocation) throws IOException {

		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {

				// The mkdir result is ignored; a failure only shows up later, when the child
				// copies fail.
				targetLocation.mkdir();
			}

			String[] children = sourceLocation.list();
			// The count comes from a second listFiles() call; if entries change between the two
			// listings, indexing children can go out of bounds or miss files.
			for (int i = 0; i < sourceLocation.listFiles().length; i++) {

				copyDirectoryOneLocationToAnotherLocation(new File(
						sourceLocation, children[i]), new File(targetLocation,
						children[i]));
			}
		} else {

			copyByChannel(sourceLocation, targetLocation);
		}
	}
	

  /**
  * 
  * uploadFile
  * 
  * @param serverUrl the receiving script.
  * @param file the file to send in the field uploaded_file.
  * @return String with the line the server answered.
  * @throws IOException If no server answers, or it answers with an error status.
  */
	public static String uploadFile(String serverUrl, File file) throws IOException {
		String boundary = "----garneRio" + System.currentTimeMillis();
		byte[] head = ("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"uploaded_file\"; filename=\"" + file.getName() + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
		byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setFixedLengthStreamingMode(head.length + file.length() + tail.length);

			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				out.write(head);
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				out.write(tail);
			} finally {
				in.close();
				out.close();
			}

			int status = conn.getResponseCode();
			InputStream answer = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			String line = answer == null ? "" : new BufferedReader(new InputStreamReader(answer, "UTF-8")).readLine();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("The server answered " + status + ". " + line);
			}
			return line;
		} finally {
			conn.disconnect();
		}
	}

  /**
  * 
  * DeleteRecursive
  * 
  * @param fileOrDirectory .
  */
	public static void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		// Children are deleted first because File.delete fails on a non-empty directory.
		fileOrDirectory.delete();
	}	
	
	
  /**
  * 
  * ResizedImage
  * 
  * @param b .
  * @param newWidth .
  * @param newHeight .
  * @return Drawable
  */
	public static Drawable ResizedImage(byte[] b, int newWidth, int newHeight) {
		try {
		
		// decodeByteArray returns null for undecodable data; the NullPointerException that follows
		// is caught and null is returned.
	    // load the origial Bitmap
	    Bitmap BitmapOrg = BitmapFactory.decodeByteArray(b, 0, b.length);
	 
	    int width = BitmapOrg.getWidth();
	    int height = BitmapOrg.getHeight();

	    if (width == newWidth && height == newHeight) {

	    	return new BitmapDrawable(BitmapOrg);
		} 

	    // createa matrix for the manipulation
		Matrix matrix = new Matrix();

	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;

	    // resize the bit map
	     matrix.postScale(scaleWidth, scaleHeight);
	     
	    // recreate the new Bitmap
	    Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, 
	                       width, height, matrix, true);
	    return new BitmapDrawable(resizedBitmap);
		}
		catch (Exception e) {
			return null;
		}
		finally
		{
			// The finally block runs on every path, including the early return.
			System.gc();
		}
	  }

  /**
  * 
  * ResizedImage
  * 
  * @param d .
  * @param newWidth .
  * @param newHeight .
  * @return Drawable
  */
	public static Drawable ResizedImage(Drawable d, int newWidth, int newHeight) {
		try {
		
		// A Drawable that is not a BitmapDrawable makes this cast throw, and null is returned.
	    // load the origial Bitmap
	    Bitmap BitmapOrg = ((BitmapDrawable)d).getBitmap();
	 
	    int width = BitmapOrg.getWidth();
	    int height = BitmapOrg.getHeight();
	 	 
	    if (width == newWidth && height == newHeight) {
	    	
	    	return new BitmapDrawable(BitmapOrg);
	    }
		    
		Matrix matrix = new Matrix();

	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;

	    // resize the bit map
	     matrix.postScale(scaleWidth, scaleHeight);
	     
	    // recreate the new Bitmap
	    Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, 
	                       width, height, matrix, true);
	    return new BitmapDrawable(resizedBitmap);
		}
		catch (Exception e) {
			return null;
		}
		finally
		{
			System.gc();
		}
	  }

  /**
  * 
  * dirSize
  * 
  * @param dir .
  * @returns long.
  */
	private static long dirSize(File dir) {
		// The folder size is not calculated.
		return 0L;
	}

  /**
  * 
  * driveSize
  * 
  * @param dir .
  * @returns long.
  */
    private static long driveSize(File dir) {
		// The drive size is not calculated.
		return 0L;
	}

    /**
    * 
    * getThumbnail
    * 
    * @param filePath .
    * @return Bitmap
    */
	public static Bitmap getThumbnail(final String filePath) throws Exception {
        final ExifInterface exif = new ExifInterface(filePath);
        final byte[] data = exif.getThumbnail();
        if (data != null)
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        return null;

	}

  /**
  * 
  * getThumbnailPathForLocalFile
  * 
  * @param imageId .
  * @param context .
  * @return String with the thumbnail path, or null.
  */
	public static String getThumbnailPathForLocalFile(long imageId, Context context) {
		Cursor cursor = null;

		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null,
					"image_id = " + imageId + " AND kind = 1", null, null);

			// query can return null, which makes this throw a NullPointerException; it is not
			// caught.
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Returns the "_data" path of the first thumbnail matching imageId with kind 1.
			return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
  /**
  * 
  * getFileExt
  * 
  * @param url .
  * @returns String
  */
	public static String getFileExt(String url) {
		// Without a dot, lastIndexOf returns -1, so the whole string is returned. For example,
		// "a.tar.gz" gives "gz".
		return url.substring(url.lastIndexOf(".") + 1, url.length());
	}
	
  /**
  * 
  * padRight
  * 
  * @param s .
  * @param n .
  * @return String with result 
  */
	public static String padRight(String s, int n) {
		// A negative width flag left-justifies. For example, padRight("ab", 4) gives "ab  ". n
		// must be at least 1, or the format string is invalid.
		return String.format("%1$-" + n + "s", s);

	}

  /**
  * 
  * padLeft
  * 
  * @param s .
  * @param n .
  * @return String with result 
  */
	public static String padLeft(String s, int n) {
		// For example, padLeft("ab", 4) gives "  ab".
		return String.format("%1$" + n + "s", s);
	}	
	
	
  /**
  * 
  * getVideoThumbnail
  * 
  * @param context .
  * @param cr .
  * @param filePath .
  * @return Bitmap
  */
	public static Bitmap getVideoThumbnail(Context context, ContentResolver cr, String filePath) {
		ContentResolver crThumb = context.getContentResolver();
		Cursor cursor = null;

		try {
			String[] projection = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, };
			String selection = MediaStore.Video.Media.DATA + " = ?";
			cursor = crThumb.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection,
					new String[] { filePath }, null);

			String thumbpath = "";
			int idcolumn = 0;
			int datacolumn = 0;
			int id = 0;

			if (cursor == null || cursor.getCount() == 0) {
				return null;
			}
			else if (cursor.moveToFirst())
			{
				idcolumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
				datacolumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

				// Every row is visited, and id keeps the last row's value.
				do {
					id = cursor.getInt(idcolumn);
					thumbpath = cursor.getString(datacolumn);
					System.out.println(id + " " + thumbpath);
				} while (cursor.moveToNext());
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// Queries through cr, while the lookup used the context's resolver.
			return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
  /**
  * 
  * getVideoThumbnail
  * 
  * @param path .
  * @return Bitmap
  */
	public static Bitmap getVideoThumbnail(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
	}
	
	/**
	* <b>Nombre del m&eacute;todo:</b> Redondear.<br>
	* <b>Clase:</b> Util<br>
	* <b>Descripci&oacute;n:</b> Redondeo un numero cadena. Funcionalidad b&aacute;sica.<br>
	* <b>number</b> number-n&uacute;mero Cadena.<br>
	* <b>decimals</b> decimals-la n&uacute;mero de decimales.<br>
	* <b>@return</b> the result.<br>
	*
	*/
	public static String Redondear(String number, int decimals) {
		
		// sin punto decimal se retorna tal cual
		if (number.indexOf(".") == -1) {
			return number;
		}
		
		// con pocos decimales se retorna tal cual
		if (number.length() - (number.indexOf(".") + 1) <= decimals) {
			return number;
		}
		
		// construya la cadena para redondear
		String redondear ="0.";
		for (int i=0;i<decimals;i++) redondear = redondear.concat("0");
		redondear = redondear.concat("5");

		// sumar medio de la ultima posicion decimal, restarlo si es negativo
		number = String.valueOf(Double.parseDouble(number) + (number.startsWith("-") ? -1 : 1) * Double.parseDouble(redondear));

		// si quedan pocos decimales no hay que cortar
		if (number.length() - (number.indexOf(".") + 1) <= decimals) {
			return number;
		}

		// cortar en el numero de decimales
		if (decimals ==0) {
			return number.substring(0,number.indexOf("."));
		}
		else{
		
			return number.substring(0,number.indexOf(".") + 1 + decimals);
		}
	}
	
	/**
	* <b>Nombre del m&eacute;todo:</b> RedondearFit.<br>
	* <b>Clase:</b> Util<br>
	* <b>Descripci&oacute;n:</b> Redondeo ajustados Número<br>
	* <b>number</b> number-cadena.<br>
	* <b>decimals</b> decimals-no decimalesl.<br>
	* <b>@return</b> the result.<br>
	*
	*/
	public static String RedondearFit(String number, int decimals) {
		
		// sin punto decimal se retorna tal cual
		if (number.indexOf(".") == -1) {
			return number;
		}
		
		// con pocos decimales se completa con ceros
		if (number.length() - (number.indexOf(".") + 1) <= decimals) {
			// k is the number of zeros needed to reach exactly decimals digits. For example, "2.5"
			// with 3 decimals becomes "2.500".
			int k = decimals -( number.length() - (number.indexOf(".") + 1));
			if (k>0)
				for (int i=0;i<k; i++) number = number + "0";
			return number;
		}
		
		// construya la cadena para redondear
		String redondear ="0.";
		for (int i=0;i<decimals;i++) redondear = redondear.concat("0");
		redondear = redondear.concat("5");

		// sumar medio de la ultima posicion decimal, restarlo si es negativo
		number = String.valueOf(Double.parseDouble(number) + (number.startsWith("-") ? -1 : 1) * Double.parseDouble(redondear));

	
		// si quedan pocos decimales se completa con ceros
		if (number.length() - (number.indexOf(".") + 1) <= decimals) {
			int k = decimals -( number.length() - (number.indexOf(".") + 1));
			if (k>0)
				for (int i=0;i<k; i++) number = number + "0";
			return number;
		}

		// cortar en el numero de decimales
		if (decimals ==0) {
			return number.substring(0,number.indexOf("."));
		}
		else{
		
			return number.substring(0,number.indexOf(".") + 1 + decimals);
		}
	}

  /**
  * 
  * getStorageList
  * 
  * @param context .
  * @return List.
  */
    public static List<StorageInfo> getStorageList(Context context) {
    	
    	List<StorageInfo> list = new ArrayList<StorageInfo>();
    	
    	String def_path = Environment.getExternalStorageDirectory().getPath();
    	
    	boolean def_path_removable = Environment.isExternalStorageRemovable();
    	String def_path_state = Environment.getExternalStorageState();
    	boolean def_path_available = def_path_state.equals(Environment.MEDIA_MOUNTED)
    	                    || def_path_state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    	boolean def_path_readonly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

	    HashSet<String>paths = new HashSet<String>();         
	        
		int dev_number = 1;		
		if ( def_path_available ) {
			paths.add(def_path);
			// The default storage goes first. It is numbered only when removable, so USB mounts
			// found later get 1 or 2 and up.
			list.add(0, new StorageInfo(def_path, def_path_readonly, def_path_removable, def_path_removable ? dev_number++ : -1));
		}			        

		BufferedReader buf_reader = null;				
		try {
			buf_reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = buf_reader.readLine()) != null) {

		if(line.contains("usb"))
		{
			StringTokenizer tokens = new StringTokenizer(line, " ");
			String unused = tokens.nextToken(); //device
		    String mountPoint = tokens.nextToken(); //mount point
		    // A mount point already in paths is listed once.
		    if (paths.contains(mountPoint)) continue;
		    unused = tokens.nextToken(); //file system
		    // Lines with fewer than four tokens throw NoSuchElementException, which none of the
		    // catches below handle.
		    List<String> flags = Arrays.asList(tokens.nextToken().split(",")); //flags
		    boolean readonly = flags.contains("ro");
		                
		    // Secure, asec, obb, device-mapper and tmpfs mounts are skipped even when they mention
		    // usb.
		    if (line.contains("/mnt/secure")
		       || line.contains("/mnt/asec")
		       || line.contains("/mnt/obb")
		       || line.contains("/dev/mapper")
		       || line.contains("tmpfs")) {
		    	                    continue;
	}	

		    paths.add(mountPoint);
		    list.add(new StorageInfo(mountPoint, readonly, true, dev_number++));
		            }
		        }
		            } catch (FileNotFoundException ex){
		                ex.printStackTrace();
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		            finally {
		            if (buf_reader != null) {
		                try {
		                    buf_reader.close();
		              } catch (IOException ex) {}
		            }
		            }
		            return list;

		        
	 }

    /**
     * Information about a mounted storage.
     */

    public static class StorageInfo {
        public final String path;
        public final boolean readonly;
        public final boolean removable;
        public final int number;
        
        StorageInfo(String path, boolean readonly, boolean removable, int number) {
            this.path = path;
            this.readonly = readonly;
            this.removable = removable;
            this.number = number;
        }
        
        public String getDisplayName() {
            StringBuilder res = new StringBuilder();
            if (!removable) {
                res.append("Internal Memory Card");
            }
            else if (number > 1) {
                res.append("Memory Card "+number);
            }
            else {
                res.append("Memory Card");
            }
            if (readonly) {
                res.append(" (Read only)");
            }
            return res.toString();
        }
    }
    
    public static void playSound4(Context context) {

		return;

    }

}
