package co.com.garneRio;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Row model for the file browser; the flags decide which thumbnail and which menu actions getView
 * shows.
 */
public class Item implements Serializable
{
/**
 * Changing the field layout without changing this ID breaks reading previously serialized
 * instances.
 */
private static final long serialVersionUID = 6L;
	

	public String  fileName;  	
	public String  titulo;  	// Nombre del Archivo
	public String  subTitulo;
	public String  path;   		// Path del Folder Padre
	public String  codigo; 		//	valor extra que puede ser necesario
	public int     imagen; 		// Icono del Archivo
	public boolean seleccionado;
	public Drawable	icon;
	public boolean esImagen=false;
	public boolean esVideo=false;
	
	public boolean isDirectory;
	public boolean showIconCopy;
	public boolean showIconPaste;
	public boolean showIconDelete;
	public boolean showIconRenameFolder;
	public long usableSpace=0;
	public long freeSpace=0;
	public long space=0;	
	public boolean esUnidad=false;

	
}
