package calnoria.client;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads word entries from a UTF-8 file and finds every entry for a word, or for a word at given
 * levels, by binary search. read must succeed before expand or the equalRange methods are called,
 * since they index items. The searches assume the lines are sorted by name and, within a name, by
 * level, so equal entries sit next to each other. The range methods then walk outward from the
 * entry found to collect them all.
 */
public class Dictionary {

	private WordItem[] items;

	public int read( String path ) 
	{
		BufferedReader reader = null;
		try 
		{
			reader = new BufferedReader( new InputStreamReader(
						new FileInputStream( path ),
						"UTF-8" ) );

			int index = 0;
			// first line holds the number of entries
			int size = Integer.parseInt( reader.readLine() );  

			items = new WordItem[size];

			String line;
			StringTokenizer stk;

			// Each later line is split on spaces into name, an integer level and a value, taken in
			// that order. Tokens past the third are ignored.
			while( ( line = reader.readLine() ) != null ) 
			{
				stk = new StringTokenizer( line, " " );
				items[index++] = new WordItem( stk.nextToken(),
						Integer.parseInt( stk.nextToken() ), 
						stk.nextToken() );
			}

		} 
		catch( IOException e ) 
		{
			return -1;
		}
		finally
		{
			try
			{
				if( reader != null ) reader.close();
			}
			catch( IOException e )
			{
			}
		}

		return 0;
	}

	public String expand( String s, Vector vl ) 
	{
		String res = s;
		WordItem key = new WordItem();
		key.name = s;

		String tmp;
		// An empty level list looks up every entry with the name. Otherwise each level gets its
		// own lookup, and the matches are appended in the list's order. Example: "car" with levels
		// [1, 2] yields "car", then the level-1 values, then the level-2 values, all separated by
		// spaces.
		if( vl.isEmpty() ) 
		{
			if( ( tmp = equalRange( key ) ) != null )
				res += ( " " + tmp );
		}
		else 
		{
			for( int i = 0; i < vl.size(); i++ ) {
				key.level = ( ( Integer )vl.get( i ) ).intValue();
				if( ( tmp = equalRange2( key ) ) != null )
					res += ( " " + tmp );
			}
		}
		
		return res;
	}

	// binary search wrapper
	public String equalRange( WordItem key ) {
		String res = null;
		int num = -1;

		num = binarySearch( key, 0, items.length - 1 );
		if( num >= 0 ) 
		{
			res = items[num].value;

			WordItem curr;
			// Binary search lands on any one of the matching entries, so this walks back and then
			// forward while the names stay equal, which keeps the values in file order.
			for( int i = num - 1; i >= 0; i-- ) 
			{
				curr = items[i];
				if( curr.name.equals( key.name ) )
					res = curr.value + " " + res;
				else 
					break;
			}

			for( int i = num + 1; i < items.length; i++ ) 
			{
				curr = items[i];
				if( curr.name.equals( key.name ) )
					res += " " + curr.value;
				else 
					break;
			}
		}

		return res;
	}

	// binary search wrapper
	public String equalRange2( WordItem key ) {
		String res = null;
		int num = -1;

		num = binarySearch2( key, 0, items.length - 1 );
		if( num >= 0 ) 
		{
			res = items[num].value;

			WordItem curr;
			for( int i = num - 1; i >= 0; i-- ) 
			{
				curr = items[i];
				if( ( curr.name.equals( key.name ) ) &&
				    ( curr.level == key.level ) )
					res = curr.value + " " + res;
				else 
					break;
			}

			for( int i = num + 1; i < items.length; i++ ) 
			{
				curr = items[i];
				if( ( curr.name.equals( key.name ) ) &&
				    ( curr.level == key.level ) )
					res += " " + curr.value;
				else 
					break;
			}
		}


		return res;
	}

	// binary search
	public int binarySearch( WordItem key, int left, int right ) {
		if( left > right )
			return -1;

		int m = ( left + right ) / 2;
		WordItem med = items[m];
		if( med.name.compareTo( key.name ) == 0 )
			return m;
		else if( med.name.compareTo( key.name ) < 0 )
			return binarySearch( key, m + 1, right );
		else 
			return binarySearch( key, left, m - 1 );
	}

	// binary search2
	public int binarySearch2( WordItem key, int left, int right ) {
		if( left > right )
			return -1;

		int m = ( left + right ) / 2;
		WordItem med = items[m];
		// When the names are equal, the level decides which half to search, matching the
		// name-then-level sort order.
		if( med.name.compareTo( key.name ) == 0 ) {
			if( med.level == key.level )
				return m;
			else if( med.level < key.level )
				return binarySearch2( key, m + 1, right );
			else
				return binarySearch2( key, left, m - 1 );
		}
		else if( med.name.compareTo( key.name ) < 0 )
			return binarySearch2( key, m + 1, right );
		else 
			return binarySearch2( key, left, m - 1 );
	}
}
