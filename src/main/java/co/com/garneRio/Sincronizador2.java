/*
 * Callback reporting only whether a background operation succeeded.
 */
package co.com.garneRio;

public interface Sincronizador2 {
	
	public void RespSync2(boolean ok);
	

}
