/*
 * Checks that the version CalnoriaHeader.main prints to standard output, captured here, and the
 * one ClientLIB reports are both 3.1.30.
 */
package calnoria.client;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest
{
	@Test
	public void mainAndClientPrintTheSameVersion()
	{
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut( new PrintStream( printed ) );
		try
		{
			CalnoriaHeader.main( new String[0] );
		}
		finally
		{
			// Restored in finally so that later tests print to the real output even if main
			// throws.
			System.setOut( out );
		}

		assertEquals( "calnoria version 3.1.30", printed.toString().trim() );
		assertEquals( "3.1.30", new ClientLIB().getVersion() );
	}
}
