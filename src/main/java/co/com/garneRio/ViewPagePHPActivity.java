/*
 * Shows a raw text resource in a TextView. onCreate sets the layout, opens R.raw.receivefile,
 * reads the whole stream into a string with readTextFile and puts it in the view; the other
 * lifecycle methods only call the superclass.
 */
package co.com.garneRio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewPagePHPActivity extends Activity {

    /** Muestra el texto de la pagina PHP incluida como recurso. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       	// The layout must be set before findViewById below, or the TextView lookup returns null.
       	setContentView(R.layout.dialog_view_php_page);
       	
        InputStream inputStream = getResources().openRawResource(R.raw.receivefile);

        String texto = readTextFile(inputStream);

		TextView txt = (TextView) findViewById(R.id.tvViewPagePHP);

        txt.setText(texto);

}

	/**
	*
	* OnStart
	*
	*/
	public void onStart() {
		super.onStart();
	}


	/**
	* OnResume.
	*
	*/
	public void onResume() {
		super.onResume();
	}

	/**
	* OnPause.
	*
	*/
	public void onPause() {
		super.onPause();
	}

	/**
	* OnStop.
	*
	*/
	public void onStop() {
		super.onStop();
	}

	/**
	* OnDestroy.
	*
	*/
	public void onDestroy() {
		super.onDestroy();
	}

      /**
	*
	* readTextFile
	*
	* @param inputStream inputStream
	* @return String with the result.
	*/
	
  public String readTextFile(InputStream inputStream) {

	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    byte buf[] = new byte[1024];
	    int len;
	    
	    try {
	      // read returns -1 at the end of the stream, and each pass writes only the len bytes it
	      // filled.
	      while ((len = inputStream.read(buf)) != -1) {
	        outputStream.write(buf, 0, len);
	      }
	      outputStream.close();
	      inputStream.close();
	    } catch (IOException e) {
	    }
	    
	    // The bytes are decoded with the platform's default charset; after an IOException,
	    // whatever was read before it is returned.
	    return outputStream.toString();
	  }

}
