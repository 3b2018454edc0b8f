package co.com.garneRio;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Adapter for the action menu of each row of the file browser.
 */
public class spinerAdapter extends ArrayAdapter<String> {

	/**
	 * Only a typed ArrayAdapter; layout is the resource for each entry.
	 */
	spinerAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
