package calnoria.client;

import java.nio.charset.StandardCharsets;

// Converts message text to and from the UTF-8 bytes that go into Base64 atoms.
public class CalnoriaEncoding
{
	public static byte[] UNICODE_UTF8( String str )
	{
		return str.getBytes( StandardCharsets.UTF_8 );
	}

	public static String UTF8_UNICODE( byte[] bytes )
	{
		return new String( bytes, StandardCharsets.UTF_8 );
	}
}
