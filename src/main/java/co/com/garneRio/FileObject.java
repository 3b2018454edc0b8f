package co.com.garneRio;

/**
 * Plain holder for one file entry; the fields are public and unchecked.
 */
public class FileObject
{
    public String  name;     // Nombre del Archivo
    public String  path;     // Path del Folder Padre
    public String  gpath;
    public int     imagen;   // Icono del Archivo
    public boolean  isDirectory;
}
