/*
 * Serializable row data for ListViewAdapter, which displays only titulo with a shared icon.
 */
package co.com.garneRio;

import java.io.Serializable;

public class ItemListView implements Serializable{

  private static final long serialVersionUID = 6L;
  
  public   String  titulo;
  public   String  subTitulo;
  public   int     icono;
  public 	String referencia;

}
