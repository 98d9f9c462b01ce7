package calnoria.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Stand-in for the Calnoria search server, which can't be had here. It speaks the same protocol
 * (one Message per connection, answered with a Message before the connection closes) and keeps
 * documents and result sets in memory. It serves the tests and the example; it is not part of the
 * library.
 */
public class StandInServer
{
	ServerSocket m_socket;
	Vector m_documents = new Vector();    // DocumentType, as appended
	Vector m_sets = new Vector();         // Vector of DocumentType; set id n is element n - 1
	int m_next_document_id = 1;

	/**
	 * Listens on 127.0.0.1 at port; 0 takes a free one.
	 */
	public StandInServer( int port ) throws IOException
	{
		m_socket = new ServerSocket( port, 50, InetAddress.getLoopbackAddress() );
	}

	public int getPort()
	{
		return m_socket.getLocalPort();
	}

	public void close() throws IOException
	{
		m_socket.close();
	}

	public static void main( String[] args ) throws IOException
	{
		StandInServer server = new StandInServer( Integer.parseInt( args[0] ) );
		System.out.println( "stand-in search server on 127.0.0.1:" + server.getPort() );
		server.serve();
	}

	/**
	 * Answers one request per connection, one connection at a time, until closed.
	 */
	public void serve()
	{
		while( !m_socket.isClosed() )
		{
			try( Socket socket = m_socket.accept() )
			{
				String request = CalnoriaEncoding.UTF8_UNICODE( socket.getInputStream().readAllBytes() );
				socket.getOutputStream().write( CalnoriaEncoding.UNICODE_UTF8( answer( request ) ) );
			}
			catch( IOException e )
			{
				if( !m_socket.isClosed() )
					System.out.println( "stand-in: " + e );
			}
		}
	}

	String answer( String request )
	{
		long start = System.nanoTime();
		Message in = new Message();
		try
		{
			if( in.ParseMessage( request, "XML_BUFFER" ) != 0 )
				return reply( "ERROR", error( "Request is not a message" ) );

			String process = in.m_body.m_process;
			ParameterType ret = serve( process, in.GetParameter() );
			ret.service_time = ( System.nanoTime() - start ) / 1e9f;

			Message layout = new Message();
			layout.m_body.m_process = responseName( process );
			if( layout.AssembleObjectRecursion( ret ) != 0 )
				return reply( "ERROR", error( "No response for process " + process ) );
			return reply( layout.m_body.m_process, ret );
		}
		catch( RuntimeException e )
		{
			return reply( "ERROR", error( "Request failed: " + e ) );
		}
	}

	static ParameterType error( String errmsg )
	{
		ParameterType ret = new ParameterType();
		ret.errcode = -1;
		ret.errmsg = errmsg;
		return ret;
	}

	static String reply( String process, ParameterType ret )
	{
		Message out = new Message();
		out.m_body.m_process = process;
		out.AssembleMessage( ret );
		return out.GetOutdata();
	}

	/**
	 * The response process, spelled as Message.AssembleObjectRecursion spells it.
	 */
	static String responseName( String process )
	{
		if( process.equals( CalnoriaHeader.CALCULATE ) )
			return "CACULATE_RESPONSE";
		if( process.equals( CalnoriaHeader.DELETE_DOCUMENT ) )
			return "DELETE_DOCUMENTS_RESPONSE";
		if( process.equals( CalnoriaHeader.GET_MAX_SECTION_VALUE_LIST ) )
			return "GET_MAX_SECTION_VALUE_RESPONSE";
		if( process.equals( CalnoriaHeader.GET_MAP_INFO ) )
			return "GET_MAPINFO_RESPONSE";
		if( process.equals( CalnoriaHeader.PROCESS_MAP ) )
			return "PROCESSMAP_RESPONSE";
		return process + "_RESPONSE";
	}

	/**
	 * Does the work of process on the kept documents and fills the answer into the request's own
	 * parsed fields, which a process without work here answers as they came.
	 */
	ParameterType serve( String process, ParameterType p )
	{
		int i;

		if( process.equals( CalnoriaHeader.APPEND_DOCUMENT ) )
		{
			for( i = 0; i < p.documents.size(); i++ )
			{
				DocumentType document = (DocumentType)p.documents.get( i );
				document.document_id = m_next_document_id++;
				m_documents.add( document );
			}
		}
		else if( process.equals( CalnoriaHeader.UPDATE_DOCUMENT ) || process.equals( CalnoriaHeader.DELETE_DOCUMENT ) )
		{
			for( i = 0; i < p.documents.size(); i++ )
			{
				DocumentType document = (DocumentType)p.documents.get( i );
				int kept = indexOf( document.document_id );
				if( kept < 0 )
					continue;
				if( process.equals( CalnoriaHeader.UPDATE_DOCUMENT ) )
					m_documents.set( kept, document );
				else
					m_documents.remove( kept );
			}
		}
		else if( process.equals( CalnoriaHeader.GET_DOCUMENT_ID_WITH_DOCUMENT ) )
		{
			Vector kept = withPrimaryKey( ( (DocumentType)p.documents.get( 0 ) ).primary_key );
			if( kept.size() > 0 )
				p.documents.set( 0, kept.get( 0 ) );
		}
		else if( process.equals( CalnoriaHeader.RETRIEVE ) || process.equals( CalnoriaHeader.RETRIEVE_BULK_GROUPBY )
				|| process.equals( CalnoriaHeader.MULTIPLE_RETRIEVE ) || process.equals( CalnoriaHeader.BROWSE_ALL_DOCUMENTS )
				|| process.equals( CalnoriaHeader.IMQL_RETRIEVE ) || process.equals( CalnoriaHeader.RETRIEVE_SIMILAR_DOCUMENTS ) )
			newSet( find( m_documents, p.query ), p );
		else if( process.equals( CalnoriaHeader.RETRIEVE_IN_RESULT ) )
			newSet( find( set( p.set_id ), p.query ), p );
		else if( process.equals( CalnoriaHeader.MULTIPLE_RETRIEVE_IN_RESULT ) )
		{
			Vector hits = new Vector();
			for( i = 0; i < p.set_id_lists.size(); i++ )
				hits.addAll( find( set( ( (Integer)p.set_id_lists.get( i ) ).intValue() ), p.query ) );
			newSet( hits, p );
		}
		else if( process.equals( CalnoriaHeader.GET_DOCUMENTS_FROM_RESULT ) || process.equals( CalnoriaHeader.GET_BULK_DOCUMENTS_FROM_RESULT )
				|| process.equals( CalnoriaHeader.IMQL_GET_DOCUMENTS_FROM_RESULT ) )
		{
			Vector set = set( p.set_id );
			int from = Math.min( p.start_position, set.size() );
			p.documents = new Vector( set.subList( from, Math.min( from + p.counter, set.size() ) ) );
		}
		else if( process.equals( CalnoriaHeader.GET_HUMAN_NET_INFO ) )
			p.documents = set( p.set_id );
		else if( process.equals( CalnoriaHeader.GET_SET_INFO ) )
			p.estimated_total_df = set( p.set_id ).size();
		else if( process.equals( CalnoriaHeader.GET_DOCUMENTS_WITH_IDS ) )
		{
			Vector found = new Vector();
			for( i = 0; i < p.documents.size(); i++ )
			{
				int kept = indexOf( ( (DocumentType)p.documents.get( i ) ).document_id );
				if( kept >= 0 )
					found.add( m_documents.get( kept ) );
			}
			p.documents = found;
		}
		else if( process.equals( CalnoriaHeader.GET_DOCUMENTS_WITH_PRIMARY_KEY ) )
			p.documents = withPrimaryKey( p.primary_key );
		else if( process.equals( CalnoriaHeader.SORT_BY_SECTION ) && p.section_namelist.size() > 0 )
		{
			String name = (String)p.section_namelist.get( 0 );
			int sign = p.order == CalnoriaHeader.DESCENDING ? -1 : 1;
			Vector set = set( p.set_id );
			set.sort( ( a, b ) -> sign * value( (DocumentType)a, name ).compareTo( value( (DocumentType)b, name ) ) );
			p.total_df = set.size();
		}
		else if( process.equals( CalnoriaHeader.CHECK_STATUS ) )
		{
			p.flag = 1;
			p.server_type = CalnoriaHeader.CALNORIA_SERVER;
			p.server_version = CalnoriaHeader.VERSION;
		}
		else if( process.equals( CalnoriaHeader.GET_DB_INFO ) )
		{
			p.schemas.add( describe() );
			p.db_name = "stand-in";
			p.db_description = "in-memory stand-in for the search server";
		}
		return p;
	}

	/**
	 * The documents of from of which a section value contains query; all of them for an empty
	 * query.
	 */
	static Vector find( Vector from, String query )
	{
		Vector hits = new Vector();
		for( int i = 0; i < from.size(); i++ )
		{
			DocumentType document = (DocumentType)from.get( i );
			boolean hit = query.length() == 0;
			for( int j = 0; j < document.sections.size() && !hit; j++ )
				hit = ( (SectionType)document.sections.get( j ) ).section_value.contains( query );
			if( hit )
				hits.add( document );
		}
		return hits;
	}

	/**
	 * Keeps hits as a new result set and answers its id, its size and one group holding it.
	 */
	void newSet( Vector hits, ParameterType p )
	{
		m_sets.add( hits );
		p.set_id = m_sets.size();
		p.total_df = hits.size();
		p.estimated_total_df = hits.size();

		DocumentGroupType group = new DocumentGroupType();
		group.set_id = p.set_id;
		group.df_per_group = hits.size();
		group.estimated_df_per_group = hits.size();
		group.documents = hits;
		p.document_groups.add( group );
	}

	Vector set( int set_id )
	{
		if( set_id < 1 || set_id > m_sets.size() )
			return new Vector();
		return (Vector)m_sets.get( set_id - 1 );
	}

	int indexOf( int document_id )
	{
		for( int i = 0; i < m_documents.size(); i++ )
			if( ( (DocumentType)m_documents.get( i ) ).document_id == document_id )
				return i;
		return -1;
	}

	Vector withPrimaryKey( String primary_key )
	{
		Vector found = new Vector();
		for( int i = 0; i < m_documents.size(); i++ )
			if( ( (DocumentType)m_documents.get( i ) ).primary_key.equals( primary_key ) )
				found.add( m_documents.get( i ) );
		return found;
	}

	static String value( DocumentType document, String section_name )
	{
		for( int i = 0; i < document.sections.size(); i++ )
		{
			SectionType section = (SectionType)document.sections.get( i );
			if( section.section_name.equals( section_name ) )
				return section.section_value;
		}
		return "";
	}

	/**
	 * One schema of what is kept: a table info for each table id with its document count, and a
	 * basic section for each section name seen.
	 */
	SchemaInfoType describe()
	{
		SchemaInfoType schema = new SchemaInfoType();
		schema.schema_name = "stand-in";
		schema.total_document_no = m_documents.size();
		Vector names = new Vector();
		for( int i = 0; i < m_documents.size(); i++ )
		{
			DocumentType document = (DocumentType)m_documents.get( i );
			TableInfoType table = null;
			for( int j = 0; j < schema.tables.size() && table == null; j++ )
				if( ( (TableInfoType)schema.tables.get( j ) ).table_id == document.table_id )
					table = (TableInfoType)schema.tables.get( j );
			if( table == null )
			{
				table = new TableInfoType();
				table.table_id = document.table_id;
				table.table_name = "table" + document.table_id;
				schema.tables.add( table );
			}
			table.document_no++;

			for( int j = 0; j < document.sections.size(); j++ )
			{
				String name = ( (SectionType)document.sections.get( j ) ).section_name;
				if( names.contains( name ) )
					continue;
				names.add( name );
				BasicSectionType section = new BasicSectionType();
				section.section_name = name;
				schema.basic_sections.add( section );
			}
		}
		return schema;
	}
}
