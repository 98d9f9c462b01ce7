/*
 * Checks ClientLIB.expandQuery against a thesaurus file written into a temporary folder, where
 * each line after the first gives a word, a level and the word it expands to. The result is the
 * query word followed by its expansions. It is the word alone when the word has no entries or the
 * file can't be read.
 */
package calnoria.client;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DictionaryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String dictionary() throws Exception
	{
		File file = folder.newFile( "thesaurus.txt" );
		Files.write( file.toPath(), Arrays.asList( "6", "bank 1 shore", "car 1 auto", "car 1 vehicle",
				"car 2 truck", "car 3 lorry", "sea 1 océan" ), StandardCharsets.UTF_8 );
		return file.getPath();
	}

	@Test
	public void expandsAWordWithAllItsLevels() throws Exception
	{
		ClientLIB client = new ClientLIB();
		String path = dictionary();

		// With no levels given, every entry for car is added in file order: auto and vehicle at
		// level 1, truck at level 2 and lorry at level 3.
		assertEquals( "car auto vehicle truck lorry", client.expandQuery( path, "car", new Vector() ) );
		assertEquals( "sea océan", client.expandQuery( path, "sea", new Vector() ) );
		// A word without entries comes back alone.
		assertEquals( "zebra", client.expandQuery( path, "zebra", new Vector() ) );
		// each read closes the file it opened
		File descriptors = new File( "/proc/self/fd" );
		Assume.assumeTrue( descriptors.isDirectory() );
		// Counting the entries of /proc/self/fd before and after twenty reads shows whether any
		// read leaves a descriptor open. Assume skips this part where that directory doesn't
		// exist.
		int open = descriptors.list().length;
		for( int i = 0; i < 20; i++ )
			client.expandQuery( path, "car", new Vector() );
		assertEquals( open, descriptors.list().length );
	}

	@Test
	public void expandsAWordWithTheChosenLevelsInTheirOrder() throws Exception
	{
		// level 5 has no entries for car and adds nothing
		Vector levels = new Vector( Arrays.asList( Integer.valueOf( 3 ), Integer.valueOf( 5 ), Integer.valueOf( 1 ) ) );

		// Levels apply in the order given: level 3 adds lorry first, then level 1 adds auto and
		// vehicle.
		assertEquals( "car lorry auto vehicle", new ClientLIB().expandQuery( dictionary(), "car", levels ) );
	}

	@Test
	public void leavesTheWordAsItIsWhenTheDictionaryCannotBeRead()
	{
		String missing = new File( folder.getRoot(), "missing.txt" ).getPath();

		assertEquals( "car", new ClientLIB().expandQuery( missing, "car", new Vector() ) );
	}
}
