/*
 * ArrayAdapter that draws ItemListView rows showing the title and one icon shared by every row.
 * The same list object is handed to the superclass and kept in listItems, so the row count from
 * the superclass and getView read the same data.
 */
package co.com.garneRio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<ItemListView>{

   Activity 					context;
   ArrayList<ItemListView> 			listItems;
   int icono;
   int colorTitulo;
   /**
    * Defaults to list_item. The second constructor replaces it with the layout it passes to the
    * superclass, and getView inflates whatever is set here.
    */
   int layout_list_item=R.layout.list_item;

   // Constructor
   ListViewAdapter(Activity context, ArrayList<ItemListView>listItems,int icono,int colorTitulo) {
      super(context,R.layout.list_item, listItems);
      this.listItems=listItems;
      this.context = context;
      this.icono=icono;
      this.colorTitulo=colorTitulo;
   }
   // Constructor
   ListViewAdapter(Activity context, ArrayList<ItemListView>listItems,int icono,int colorTitulo,int layout) {
      super(context,layout, listItems);
      this.layout_list_item=layout;
      this.listItems=listItems;
      this.context = context;
      this.icono=icono;
      this.colorTitulo=colorTitulo;
   }

    @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {	   	
	   	// Builds a new row on every call; convertView is not reused.
	   	final View item=context.getLayoutInflater().inflate(layout_list_item,null);	   	
		
		
		TextView lblTitulo=(TextView)item.findViewById(R.id.lblFilename);
        lblTitulo.setText(listItems.get(position).titulo);

        ImageView imgFile=(ImageView)item.findViewById(R.id.iconListView);
        // icono comes from the constructor, so every row shows the same image.
        imgFile.setImageResource(icono);
	
		return(item);
   }
   
   @Override
   public ItemListView getItem(int position) {
	      return(listItems.get(position));
	   }
  

   
}
