/*
 * Adapter for the file browser list: each Item in the array becomes a row with its name, a size
 * line, an icon picked by file type and a spinner of actions. The actions share state through
 * Main's static fields. Copy stores the row in Main.origen. Paste stores the target in
 * Main.destino and starts a Sync2 worker with op 1. Delete stores the row in Main.current and
 * starts Sync2 with op 2. RespSync handles request codes 1 and 2: it clears those fields and, on
 * the UI thread, closes the progress dialog and reloads the list through MainActivity.listFiles.
 * Rename is done directly in a dialog built by mostrarDialogoRename.
 */
package co.com.garneRio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.Date;
import java.util.Vector;

public class ListViewFiles extends ArrayAdapter<Item> implements Sincronizador 
{

   MainActivity 	context;
   /**
    * Shared by onClick; fades a view from full to 80% opacity.
    */
   private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);   
   Item[] 			listItems;
   Dialog 			dialogRename;
   /**
    * Created anew for each copy or delete, and closed in RespSync; only the latest one is held.
    */
   ProgressDialog progressDialog;
   
   /**
    * Time of the last accepted rename dialog, in epoch milliseconds. Starting at 0 means the first
    * call always passes the 4-second gap check.
    */
   long tiempoUltimoClick=0;  
   
   /**
    * Rebuilt at the start of each getView call. Because it is a field, it only holds the text of
    * the row drawn last.
    */
   String txtSpaceFile="";
   // Constructor   
   ListViewFiles(MainActivity context, Item[] listItems) {
      // The array is kept by the superclass, which bases its row count on it, and in listItems,
      // which getView and getItem index directly.
      super(context,R.layout.list_item_file, listItems);
      this.listItems=listItems;
      this.context = context;      
   }
   ListViewFiles(MainActivity context, Item[] listItems,int mode) {
	      super(context,R.layout.list_item_file, listItems);
	      this.listItems=listItems;
	      this.context = context;
	      
	   }
   
   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {	   	
	   	// Inflates list_item_file2 on each call without reusing convertView.
	   	final View item=context.getLayoutInflater().inflate(R.layout.list_item_file2,null);
	   		
	   		TextView lblFilename=(TextView)item.findViewById(R.id.lblFilename);	   		   		
	   		lblFilename.setText(""+ listItems[position].titulo);
	   		
	   		
	   		 txtSpaceFile="";
		        
		        if (listItems[position].isDirectory == false)
		        {
		        	// Divided as a double so the fraction survives rounding: 1610612736 bytes
		        	// (1.5 GB) shows as 1.50 GBytes.
		        	if(listItems[position].space>1073741824)
				  	{
					  	txtSpaceFile=txtSpaceFile+"Size: "+Util.RedondearFit(String.valueOf(listItems[position].space/1073741824.0),2)+" GBytes";
				  	}
				  	else if(listItems[position].space>1048576)
				  	{
					  	txtSpaceFile=txtSpaceFile+"Size: "+Util.RedondearFit(String.valueOf(listItems[position].space/1048576.0),2)+" MBytes";
				  	}
		        	else if(listItems[position].space>1024)
				  	{
					  	txtSpaceFile=txtSpaceFile+"Size: "+Util.RedondearFit(String.valueOf(listItems[position].space/1024.0),2)+" KBytes";
				  	}
		        	else
		        	{
		        		// The tests use strict greater-than, so a value on a boundary drops to the
		        		// lower unit: exactly 1024 bytes shows as Bytes, and exactly 1048576 shows
		        		// as KBytes.
		        		txtSpaceFile=txtSpaceFile+"Size: "+Util.RedondearFit(String.valueOf(listItems[position].space),2)+ " Bytes";
		        	}
		        	
		        	
		        }
		        else if(listItems[position].esUnidad == true)
		        {
		        	// Reached only for directory items flagged esUnidad; a non-directory item
		        	// always takes the size branch above. For example, 32212254720 bytes gives 30
		        	// before rounding.
		        	txtSpaceFile="Usable Size: "+Util.RedondearFit(String.valueOf(listItems[position].space/1073741824.0),2)+ " GByte";
		        }
		        
		        // Only non-directory rows keep the size label visible; drive and folder rows hide
		        // it.
		        if (listItems[position].isDirectory == false)
		        {
		        	TextView lblFileSpace=(TextView)item.findViewById(R.id.lblFileSpace);
		        	lblFileSpace.setText(txtSpaceFile);
		        }
		        else if(listItems[position].esUnidad == true)
		        {
		        	TextView lblUsable=(TextView)item.findViewById(R.id.lblFileSpace);		        	
		        	lblUsable.setVisibility(View.GONE);
		        	
		        }
		        else
		        {
		        	TextView lblFileSpace=(TextView)item.findViewById(R.id.lblFileSpace);
		        	lblFileSpace.setVisibility(View.GONE);
		        }
		      
		        ImageView imgFile=(ImageView)item.findViewById(R.id.imgFile);
		        Spinner spOptions=(Spinner)item.findViewById(R.id.spOptions);
		        
		        
		        // The branches run in order and the first match wins: drive and special-folder
		        // icons, then apk, music, images, other typed icons, plain folders, videos, and
		        // finally the generic file icon. A folder whose imagen is a special-folder
		        // drawable therefore gets that drawable rather than the plain folder icon.
		        if(listItems[position].imagen == R.drawable.usb )
		        {
		        	imgFile.setImageResource(R.drawable.usb);
		        }
		        else if(listItems[position].imagen == R.drawable.sdcard)
		        {
		        	imgFile.setImageResource(R.drawable.sdcard);
		        }
		        else if(listItems[position].imagen == R.drawable.internalmemory)
		        {
		        	imgFile.setImageResource(R.drawable.internalmemory);
		        } 
		        else if(listItems[position].imagen == R.drawable.folderimagenes)
		        {
		        	imgFile.setImageResource(R.drawable.folderimagenes);
		        }
		        else if(listItems[position].imagen == R.drawable.folderbluettoth)
		        {
		        	imgFile.setImageResource(R.drawable.folderbluettoth);
		        }
		        else if(listItems[position].imagen == R.drawable.foldermusic)
		        {
		        	imgFile.setImageResource(R.drawable.foldermusic);
		        }
		        else if (listItems[position].imagen == R.drawable.apk )
		        {
		        	String filePath=listItems[position].fileName;
		        	final PackageManager pm = context.getPackageManager();
		        	// getPackageArchiveInfo returns null for a file that cannot be parsed, which
		        	// keeps the plain apk icon; sourceDir must be set for loadIcon to read resources
		        	// from the archive.
		        	final PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);
		        	if (info == null)
		        	{
		        		imgFile.setImageResource(R.drawable.apk);
		        	}
		        	else
		        	{
		        		info.applicationInfo.sourceDir = filePath;
		        		info.applicationInfo.publicSourceDir = filePath;                             
		        		final Drawable apkIcon = info.applicationInfo.loadIcon(pm);
		        		final String apkName = info.applicationInfo.loadLabel(pm).toString();
		        		imgFile.setImageDrawable(apkIcon);
		        	}
		        }
		        else if (listItems[position].imagen == R.drawable.music && listItems[position].esVideo ==false)
		        {
		          // The music icon is used only when the item is not flagged as video; such an
		          // item falls through to the video thumbnail branch.
		          imgFile.setImageResource(R.drawable.music);
		        }
		    	else if( listItems[position].esImagen == true)
		        {
					try
					{
		        		// Decodes the full image before scaling it to a 64x64 thumbnail. When
		        		// decoding returns null, the view keeps the layout's default image; an
		        		// exception gives the generic file icon.
		        		Bitmap _realImage =BitmapFactory.decodeFile(listItems[position].fileName);	  
			        	
				        if (_realImage != null)
					   {
						   imgFile.setImageBitmap(ThumbnailUtils.extractThumbnail(_realImage, 64, 64)); 
					   }
		        	}
					catch (Exception ex)
					{
						imgFile.setImageResource(R.drawable.file);
					}
					
		        }
		       
		        else if( listItems[position].imagen==R.drawable.html )
		        {
		        	imgFile.setImageResource(R.drawable.html);
		        }	
		        else if(listItems[position].imagen== R.drawable.txt)
		        {
		        	imgFile.setImageResource(R.drawable.txt);
		        }		        
		        else if(listItems[position].imagen== R.drawable.database_file)
		        {
		        	imgFile.setImageResource(R.drawable.database_file);
		        }
		        else if(listItems[position].isDirectory)
		        {
		        	imgFile.setImageResource(R.drawable.folder);
		        }
		        else if( listItems[position].esVideo == true)
		        {
					try
					{
		        		// Same null and exception handling as the image branch. The thumbnail from
		        		// Util.getVideoThumbnail is shown without further scaling.
		        		Bitmap _realImage = Util.getVideoThumbnail(listItems[position].fileName);
			        	
				        if (_realImage != null)
					   {
						   imgFile.setImageBitmap(_realImage);
						   
					   }
		        	}
					catch (Exception ex)
					{
						imgFile.setImageResource(R.drawable.file);
					}
					
		        }
		        else
		        {
		        	imgFile.setImageResource(R.drawable.file);
		        }
		        
		        
		        // Builds this row's action list. The Item's flags decide which of Copy, Paste,
		        // Delete and Rename appear, while Open is always offered.
		        Vector vec=new Vector();
		        // The blank first entry matches no action, so the selection the spinner reports
		        // when it is first laid out does nothing.
		        vec.add("");
		        vec.add("Open");
		        if(listItems[position].showIconCopy==true)
		        {
		        	vec.add("Copy");
		        }
		        if(listItems[position].showIconPaste==true)
		        {
		        	vec.add("Paste");
		        }
		        if(listItems[position].showIconDelete==true)
		        {
		        	vec.add("Delete");
		        }
		        if(listItems[position].showIconRenameFolder==true)
		        {
		        	vec.add("Rename");
		        }
		        
		        String arreglo[]=new String[vec.size()];
				vec.copyInto(arreglo);
		        ArrayAdapter<String> adaptador=new spinerAdapter(context,R.layout.spinner_item_text,arreglo);
		        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        spOptions.setAdapter(adaptador);
		        spOptions.setSelection(0);//Checks and sets the list Opcion as the top on the spinner
		        spOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		        {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int selectedIndex, long id) 
					{
						// Looks the spinner up again from the row captured in the closure. Actions
						// are matched by label text, so these labels must equal the strings added
						// to vec.
						Spinner spOptions=(Spinner)item.findViewById(R.id.spOptions);
						if( spOptions.getSelectedItem().toString().equals("Open") )
				    	{
							// Open is handed to MainActivity with the row index.
							context.procesar(position);
				    	}
						else if( spOptions.getSelectedItem().toString().equals("Copy") )
				    	{
				    		// A copy source must be readable. Only the reference is stored and
				    		// destino is reset; nothing is copied until Paste.
				    		if( (new File(listItems[position].fileName)).canRead()==true)
							{
								Main.origen = listItems[position];
								Main.destino = null;
								if(listItems[position].isDirectory == true)
								{
									Util.MostrarAlertDialogOk(context, "Directory ("+listItems[position].titulo+")  was copied. Please select destination to Paste.");
								}
								else
								{
									Util.MostrarAlertDialogOk(context, "File ("+listItems[position].titulo+")  was copied. Please select destination to Paste.");
									
								}								
							}
							else
							{
								Util.MostrarAlertDialogError(context, "This file can not be copied");
							}				    		
				    	}
						else if( spOptions.getSelectedItem().toString().equals("Paste") )
				    	{
							if(Main.origen!=null)
							{
								// Write access is checked on the destination row, not on the
								// source.
								if( (new File(listItems[position].fileName)).canWrite()==true)
								{
									
									// Refuses to paste an item onto itself, that is, when the
									// source and this row have the same parent path and file name.
									if ((Main.origen.path.equals(listItems[position].path)) && ((Main.origen.fileName.equals(listItems[position].fileName))))
									{
										Util.MostrarAlertDialogError(context, "Please. Choose Another Folder Location to Copy");
									}
									else
									{
										// Copia al destino seleccionado
										Main.destino=listItems[position];
										progressDialog = new ProgressDialog(context);
						      		    progressDialog.setMessage("Copying please wait a moment....");
						      		    progressDialog.show();									
										
										// op 1 marks a copy, the code RespSync handles as 1. Sync2
										// receives only this adapter as its callback; the items
										// stay in Main.origen and Main.destino.
										Sync2 sync = new Sync2(ListViewFiles.this);
						      		    sync.op=1;
						      		    sync.start();										
									}								
									
								}
								else
								{
									Util.MostrarAlertDialogError(context, "Can not be copied to this directory");
								}
								
							}
							else
							{
								Util.MostrarAlertDialog(context, "Please Select a File to Copy");
							}				    		
				    	}
						else if( spOptions.getSelectedItem().toString().equals("Delete") )
				    	{
							if( (new File(listItems[position].fileName)).canWrite()==true)
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(context);
					    		builder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() 
					    		{
					    			public void onClick(DialogInterface dialog, int which) 
					      		    {
					      		    	dialog.cancel();									      		    
						      		    // Clearing origen and destino drops any pending copy, so a
						      		    // later Paste asks for a new source.
						      		    Main.current=listItems[position];
						      		    Main.origen=null;
						      		    Main.destino=null;
						      		    progressDialog = new ProgressDialog(context);
						      		    progressDialog.setMessage("Delete please wait a moment......");
						      		    progressDialog.show();
						      		    Sync2 sync = new Sync2(ListViewFiles.this);
						      		    sync.op=2;
						      		    sync.start();					      		    					      		    
							       }
					      		}).setNegativeButton("No", new DialogInterface.OnClickListener() 
					      		{
					      			public void onClick(DialogInterface dialog, int which) 
					      			{ 
					      				dialog.cancel();
					      			}
					      		});
					    
					    		AlertDialog aler = builder.create();
					    		aler.setMessage("Delete this file?\n("+listItems[position].fileName+")");
					    		aler.setIcon(R.drawable.alert);
					    		// The feature is requested before show so that
					    		// setFeatureDrawableResource can put the alert icon at the left of
					    		// the title.
					    		aler.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					    		aler.setTitle("Message");
					    		aler.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.alert);
					    		aler.show();
					    		
							}
							else
							{
								Util.MostrarAlertDialogError(context, "This File is not Writable");
							}	
				    		
				    	}
						else if( spOptions.getSelectedItem().toString().equals("Rename") )
				    	{
							if( (new File(listItems[position].fileName)).canWrite()==true)
							{
								ListViewFiles.this.mostrarDialogoRename(listItems[position]);
							}
							else
							{
								Util.MostrarAlertDialogError(context, "This Folder can not be Renamed");
							}
				    	}
						else if( spOptions.getSelectedItem().toString().equals("Share") )
				    	{
				    		context.shareImage(position);				    		
				    	}
				    	// Resets to the blank entry so the same action can be picked again on this
				    	// row.
				    	spOptions.setSelection(0);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}	        
		        });	        
	   	
	   	return(item);
   }
   
    @Override
   public Item getItem(int position) {
	      // Reads the array directly rather than the superclass's copy of the data.
	      return(listItems[position]);
	   }

   /**
    * Tints the background while pressed and clears it on release. Returning false lets the touch
    * go on to the view's own click handling.
    */
   public void buttonEffect(View button)
   {
	    button.setOnTouchListener(new View.OnTouchListener()
	    {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) 
	        {
	            switch (event.getAction()) 
	            {
		                case MotionEvent.ACTION_DOWN:
		                {
		                    v.getBackground().setColorFilter(0x55883322, PorterDuff.Mode.SRC_ATOP);
		                    v.invalidate();
		                    break;
		                }
		                case MotionEvent.ACTION_UP:
	                {
		                    v.getBackground().clearColorFilter();
		                    v.invalidate();
		                    break;
		                }
		            }
		            return false;
	        }
	    });
	}
   
	public void onClick(View v) 
	{
		// Plays the shared fade animation on the clicked view.
		v.startAnimation(buttonClick);
		 
	}

	
	/**
	 * Clears the shared copy and delete state first, on the calling thread. It then switches to
	 * the UI thread, because closing dialogs, showing alerts and listFiles all touch views. Code 1
	 * reports a copy and 2 a delete; any other code clears the state without feedback. The list is
	 * reloaded whether or not ok is true.
	 */
	@Override
	public void RespSync(boolean ok, String msg, final String detalleServer, final int codeRequest)
	{
		Main.origen=null;
		Main.destino=null;
	    Main.current=null;
	    
	    context.runOnUiThread(new Runnable() {
	        public void run() {
	        	if (codeRequest==1)
				{
					if(progressDialog!=null)
					{
						progressDialog.cancel();
					}
					if(ok==true)
					{
						Util.MostrarAlertDialogOk(context, "File was Copied Correctly");
						context.listFiles();
					}
					else
					{
						Util.MostrarAlertDialogError(context, "Error: "+detalleServer);
						context.listFiles();
					}
					
				}
				else if (codeRequest==2)
				{
					if(progressDialog!=null)
					{
						progressDialog.cancel();
					}
					if(ok==true)
					{
						Util.MostrarAlertDialogOk(context, "File was Delete Correctly");
						context.listFiles();
					}
					else
					{
						Util.MostrarAlertDialogError(context, "Error: "+detalleServer);
						context.listFiles();
					}
				}
	        }
	    });
	    
		
	}
	
	/**
	 * Opens the rename dialog at most once per 4 seconds: a call within 4000 ms of the last
	 * accepted one does nothing. For example, calls at 10000 and 13000 ms open only one dialog.
	 * The difference is made positive so that a clock set backwards still measures a gap.
	 */
	public void mostrarDialogoRename(final Item itemRename)
	{
		long ahora = new Date().getTime();
		long msDesdeClick = ahora-tiempoUltimoClick;
		if(msDesdeClick<0)
		{
			msDesdeClick=msDesdeClick*-1;
		}		
		long esperaMinima=4000;
		
		if( msDesdeClick > esperaMinima)
		{
			tiempoUltimoClick = ahora;
		
			dialogRename = new Dialog(context);
			// Must come before setContentView, which is when the window's features are fixed; the
			// icon itself is set after show.
			dialogRename.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialogRename.setContentView(R.layout.dialog_rename);
			dialogRename.setTitle("Rename File");
				
			Button btnAceptar=(Button)dialogRename.findViewById(R.id.btnAceptar);
			btnAceptar.setOnClickListener(new View.OnClickListener() 
			{						
				@Override
				public void onClick(View v)
				{		
						EditText txtNuevoNombre=(EditText)dialogRename.findViewById(R.id.txtPassWoord);
						String nuevoNombre=txtNuevoNombre.getText().toString();
						// Trailing whitespace is removed and then both ends are trimmed, so an
						// all-blank entry becomes empty. An empty name leaves the dialog open and
						// does nothing.
						nuevoNombre=nuevoNombre.replaceAll("\\s+$", "").trim();
						
					
						if( !nuevoNombre.equals(""))
						{							
							File fileNuevo=null;
							// Files keep their extension. With titulo photo.jpg, typing holiday
							// gives holiday.jpg, while holiday.JPG is kept as typed. Folders take
							// the new name unchanged.
							if(itemRename.isDirectory==false)
							{
								// getFileExt gives the extension without its dot.
								String ext="."+Util.getFileExt(itemRename.titulo); 							   
								if( !((nuevoNombre.endsWith(ext.toLowerCase()))||(nuevoNombre.endsWith(ext.toUpperCase())) )   )
								{
									nuevoNombre=nuevoNombre+ext;
								}
							}
							// The existence check looks at the final name, extension included.
							if( !(new File(  itemRename.path+"/"+nuevoNombre) ).exists())
							{
								fileNuevo= new File( itemRename.path+"/"+ nuevoNombre );
								// The current file is found by titulo inside path, so titulo must
								// be the name on disk.
								File fileActual= new File( itemRename.path+"/"+ itemRename.titulo);
								
								// renameTo reports failure only through its return value, which is
								// turned into an error alert.
								boolean okRename=fileActual.renameTo(fileNuevo);
								if(okRename==true)
								{
									Util.MostrarAlertDialogOk(context, "The File was Renamed Correctlyy");
									context.listFiles();
								}
								else
								{
									Util.MostrarAlertDialogError(context, "Error. The file could not be renamed. Please try again");
								}
								
							}
							else
							{
								// Reached when an entry with the final name already exists in the
								// same folder, so nothing is overwritten.
								Util.MostrarAlertDialogError(context, "Error. This folder can not be renamed. Please try again");
							}
								
							// The dialog closes after any attempt with a non-empty name, whether
							// the rename worked or not.
							dialogRename.cancel();
								
						}						
					
					
				}
			});
				
				
			Button btnCancelar=(Button)dialogRename.findViewById(R.id.btnCancelara);
			btnCancelar.setOnClickListener(new View.OnClickListener() 
			{						
				@Override
				public void onClick(View v)
				{		
					dialogRename.cancel();
						
				}
			});			
				
			EditText txtNuevoNombre=(EditText)dialogRename.findViewById(R.id.txtPassWoord);
			txtNuevoNombre.setText(itemRename.titulo);
			dialogRename.show();
			// Set after show; the left icon feature was requested before setContentView.
			dialogRename.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.rename_folder);
		}	        
	    
	}

}
