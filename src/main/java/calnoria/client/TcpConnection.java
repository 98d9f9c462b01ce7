package calnoria.client;

import java.io.IOException;
import java.net.Socket;

// Exchanges one message with the server: one request and one reply per connection.
public class TcpConnection
{
	/**
	 * Writes data as UTF-8, shuts the output down so that the server sees the end of the request,
	 * and reads the reply until the server closes. Returns null when the exchange fails.
	 */
	public static String ExchangeMessage( String data, String ip, int port )
	{
		try( Socket socket = new Socket( ip, port ) )
		{
			socket.getOutputStream().write( CalnoriaEncoding.UNICODE_UTF8( data ) );
			socket.shutdownOutput();
			return CalnoriaEncoding.UTF8_UNICODE( socket.getInputStream().readAllBytes() );
		}
		catch( IOException e )
		{
			System.out.println( "Connection Error : " + e );
			return null;
		}
	}
}
