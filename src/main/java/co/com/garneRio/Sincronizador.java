/*
 * Callback receiving a background operation's success flag, messages and request code.
 */
package co.com.garneRio;

public interface Sincronizador {
	
	public void RespSync(boolean ok, String msg,String detalleServer,int codigoRequest);

}
