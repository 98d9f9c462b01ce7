/*
 * Runs one client session against the server named by the two arguments: a status check, an append
 * of two documents, a search, then a fetch of what was found. Each step builds a fresh
 * ParameterType, passes it to ClientLIB.Request with a process name from CalnoriaHeader, and reads
 * the fields of the reply. succeeded() prints any error, and main returns at the first step that
 * fails, so later steps run only after earlier ones worked. The search reply's set_id and total_df
 * become the fetch request's set_id and counter.
 */
import calnoria.client.CalnoriaHeader;
import calnoria.client.ClientLIB;
import calnoria.client.DocumentType;
import calnoria.client.ParameterType;
import calnoria.client.SectionType;

/**
 * Checks the server's status, appends two documents, searches them for a word and prints the
 * documents found. Arguments: the server's host and port.
 */
public class Example
{
	public static void main( String[] args )
	{
		// Needs both arguments: a missing one throws ArrayIndexOutOfBoundsException, and a port
		// that is not a number throws NumberFormatException.
		ClientLIB client = new ClientLIB( args[0], Integer.parseInt( args[1] ) );

		ParameterType status = client.Request( CalnoriaHeader.CHECK_STATUS, new ParameterType() );
		if( !succeeded( status ) )
			return;
		System.out.println( "server version " + status.server_version + ", flag " + status.flag );

		ParameterType append = new ParameterType();
		append.documents.add( document( "Han", "a river that runs through the city" ) );
		append.documents.add( document( "Nakdong", "the longest river, it reaches the sea at Busan" ) );
		if( !succeeded( client.Request( CalnoriaHeader.APPEND_DOCUMENT, append ) ) )
			return;

		ParameterType query = new ParameterType();
		query.table_namelist.add( "rivers" );
		query.query = "sea";
		ParameterType found = client.Request( CalnoriaHeader.RETRIEVE, query );
		if( !succeeded( found ) )
			return;
		System.out.println( "search for \"" + query.query + "\": set " + found.set_id + ", "
				+ found.total_df + " document(s)" );

		ParameterType fetch = new ParameterType();
		fetch.set_id = found.set_id;
		// Asking for total_df documents requests every document the search counted.
		fetch.counter = found.total_df;
		ParameterType hits = client.Request( CalnoriaHeader.GET_DOCUMENTS_FROM_RESULT, fetch );
		if( !succeeded( hits ) )
			return;
		for( int i = 0; i < hits.documents.size(); i++ )
		{
			// The vectors are raw, so each element needs a cast to the class named in
			// ParameterType's field comment.
			DocumentType document = (DocumentType)hits.documents.get( i );
			System.out.println( "document " + document.document_id );
			for( int j = 0; j < document.sections.size(); j++ )
			{
				SectionType section = (SectionType)document.sections.get( j );
				System.out.println( "  " + section.section_name + ": " + section.section_value );
			}
		}
	}

	static DocumentType document( String title, String body )
	{
		DocumentType document = new DocumentType();
		document.sections.add( section( "title", title ) );
		document.sections.add( section( "body", body ) );
		return document;
	}

	static SectionType section( String name, String value )
	{
		SectionType section = new SectionType();
		section.section_name = name;
		section.section_value = value;
		return section;
	}

	static boolean succeeded( ParameterType reply )
	{
		// Any nonzero code counts as a failure, whatever its sign.
		if( reply.errcode != 0 )
			System.out.println( "error " + reply.errcode + ": " + reply.errmsg );
		return reply.errcode == 0;
	}
}
