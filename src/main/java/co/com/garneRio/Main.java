/*
 * Static fields shared between screens; ListViewFiles keeps its copy source, paste target and
 * delete target here.
 */
package co.com.garneRio;

import android.content.Context;

public final class  Main
{
		
	static 	Context 		contexto;
	static 	Item    		origen;
    static 	Item    		destino;           
    static 	Item    		current;
    static 	Item    		itemPaste;
    static   int 			finalHeight;
	static   int 			finalWidth;	
	static   boolean 		primerVez;


}
