package calnoria.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Stand-in for the Calnoria search server, which can't be had here. It speaks the same protocol
 * (one Message per connection, answered with a Message before the connection closes) and keeps
 * in memory the documents, the result sets with the requests that made them, the XML nodes, the
 * sequences and the queries searched. It serves the tests and the example; it is not part of the
 * library.
 */
public class StandInServer
{
	ServerSocket m_socket;
	Vector m_documents = new Vector();    // DocumentType, as appended
	Vector m_sets = new Vector();         // Vector of DocumentType; set id n is element n - 1
	Vector m_set_requests = new Vector(); // ParameterType that made each set
	Vector m_set_edits = new Vector();    // Integer: m_edits when each set was made
	int m_edits = 0;                      // documents appended, updated and deleted
	Vector m_nodes = new Vector();        // XMLNodeType, as appended
	Vector m_sequence_keys = new Vector();   // String: table name, newline, sequence name
	Vector m_sequence_values = new Vector(); // Integer, by position in m_sequence_keys
	Vector m_queries = new Vector();      // String: the query of each set made from one, oldest first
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
	 * Does the work of process on what is kept and fills the answer into the request's own parsed
	 * fields, which a process without work here (GET_MAP_INFO, PROCESS_MAP, SAVE_USER_LOG,
	 * PROCESS_DATABASE_SCHEMA) answers as they came.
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
				m_edits++;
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
				m_edits++;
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
			p.documents = page( set( p.set_id ), p.start_position, p.counter );
		else if( process.equals( CalnoriaHeader.GET_HUMAN_NET_INFO ) )
			p.documents = set( p.set_id );
		else if( process.equals( CalnoriaHeader.GET_SET_INFO ) || process.equals( CalnoriaHeader.GET_META_INFO_QUERY ) )
		{
			ParameterType made = (ParameterType)ofSet( m_set_requests, p.set_id, new ParameterType() );
			p.query = made.query;
			p.table_namelist = made.table_namelist;
			p.estimated_total_df = set( p.set_id ).size();
		}
		else if( process.equals( CalnoriaHeader.CHECK_DIRTY_SET ) )
			p.flag = ( (Integer)ofSet( m_set_edits, p.set_id, m_edits ) ).intValue() < m_edits ? 1 : 0;
		else if( process.equals( CalnoriaHeader.RETRIEVE_DOCUMENTS_WITH_FOREIGN_KEY ) )
		{
			Vector keys = new Vector();
			for( i = 0; i < p.documents.size(); i++ )
				keys.add( ( (DocumentType)p.documents.get( i ) ).primary_key );
			Vector hits = new Vector();
			for( i = 0; i < m_documents.size(); i++ )
				if( keys.contains( value( (DocumentType)m_documents.get( i ), p.target_section ) ) )
					hits.add( m_documents.get( i ) );
			newSet( hits, p );
		}
		else if( process.equals( CalnoriaHeader.GET_MAX_SECTION_VALUE_LIST ) )
		{
			Vector largest = new Vector( set( p.set_id ) );
			largest.sort( ( a, b ) -> compare( value( (DocumentType)b, p.target_section ), value( (DocumentType)a, p.target_section ) ) );
			p.documents = page( largest, 0, p.counter );
		}
		else if( process.equals( CalnoriaHeader.DO_SEQUENCE ) )
		{
			for( i = 0; i < p.sequence_groups.size(); i++ )
			{
				SequenceGroupType group = (SequenceGroupType)p.sequence_groups.get( i );
				for( int j = 0; j < group.sequences.size(); j++ )
				{
					SequenceType sequence = (SequenceType)group.sequences.get( j );
					String key = group.table_name + "\n" + sequence.sequence_name;
					int kept = m_sequence_keys.indexOf( key );
					if( p.sequence_type == CalnoriaHeader.GET_SEQUENCE )
						sequence.sequence_value = kept < 0 ? 0 : ( (Integer)m_sequence_values.get( kept ) ).intValue();
					else if( kept < 0 )
					{
						m_sequence_keys.add( key );
						m_sequence_values.add( Integer.valueOf( sequence.sequence_value ) );
					}
					else
						m_sequence_values.set( kept, Integer.valueOf( sequence.sequence_value ) );
				}
			}
		}
		else if( process.equals( CalnoriaHeader.APPEND_XML_NODE ) )
			m_nodes.addAll( p.nodes );
		else if( process.equals( CalnoriaHeader.UPDATE_XML_NODE ) || process.equals( CalnoriaHeader.MOVE_XML_NODE ) )
		{
			for( i = 0; i < p.nodes.size(); i++ )
			{
				XMLNodeType node = (XMLNodeType)p.nodes.get( i );
				int kept = nodeIndex( node.system_section.node_id );
				if( kept < 0 )
					continue;
				if( process.equals( CalnoriaHeader.UPDATE_XML_NODE ) )
					m_nodes.set( kept, node );
				else
					( (XMLNodeType)m_nodes.get( kept ) ).system_section.parent_node_id = p.pivot_node.system_section.node_id;
			}
		}
		else if( process.equals( CalnoriaHeader.GET_XML_NODES_WITH_IDS ) || process.equals( CalnoriaHeader.REPRODUCE_XML_NODE )
				|| process.equals( CalnoriaHeader.DELETE_XML_NODE ) )
		{
			Vector found = new Vector();
			for( i = 0; i < p.nodes.size(); i++ )
			{
				int node_id = ( (XMLNodeType)p.nodes.get( i ) ).system_section.node_id;
				int kept = nodeIndex( node_id );
				if( !process.equals( CalnoriaHeader.GET_XML_NODES_WITH_IDS ) )
					addTree( found, node_id );
				else if( kept >= 0 )
					found.add( m_nodes.get( kept ) );
			}
			if( process.equals( CalnoriaHeader.DELETE_XML_NODE ) )
			{
				m_nodes.removeAll( found );
				p.total_df = found.size();
			}
			p.nodes = found;
		}
		else if( process.equals( CalnoriaHeader.GET_XML_TREE ) )
		{
			p.nodes = new Vector();
			addTree( p.nodes, p.pivot_node.system_section.node_id );
		}
		else if( process.equals( CalnoriaHeader.GET_XML_NODES_INFO ) )
		{
			int pivot = nodeIndex( p.pivot_node.system_section.node_id );
			Vector found = new Vector();
			if( p.direction == CalnoriaHeader.XML_CHILD_NODE )
				found = children( p.pivot_node.system_section.node_id );
			else if( pivot >= 0 )
			{
				int at = pivot;
				if( p.direction == CalnoriaHeader.XML_PARENT_NODE )
					at = nodeIndex( ( (XMLNodeType)m_nodes.get( pivot ) ).system_section.parent_node_id );
				if( at >= 0 )
					found.add( m_nodes.get( at ) );
			}
			p.nodes = page( found, 0, p.counter );
		}
		else if( process.equals( CalnoriaHeader.GET_XML_NODES_FROM_RESULT ) )
		{
			String query = ( (ParameterType)ofSet( m_set_requests, p.set_id, new ParameterType() ) ).query;
			Vector found = new Vector();
			for( i = 0; i < m_nodes.size(); i++ )
				if( holds( ( (XMLNodeType)m_nodes.get( i ) ).sections, query ) )
					found.add( m_nodes.get( i ) );
			p.nodes = page( found, p.start_position, p.counter );
		}
		else if( process.equals( CalnoriaHeader.GET_CATEGORY ) || process.equals( CalnoriaHeader.GET_TOPIC_INFO ) )
		{
			String delimiter = " ";
			if( process.equals( CalnoriaHeader.GET_CATEGORY ) )
			{
				newSet( find( m_documents, p.query ), p );
				delimiter = p.delimiter;
			}
			Vector documents = set( p.set_id );
			Vector held = new Vector();
			for( i = 0; i < documents.size(); i++ )
			{
				String value = value( (DocumentType)documents.get( i ), p.target_section );
				held.add( new Vector( Arrays.asList( delimiter.length() == 0 ? new String[] { value } : value.split( Pattern.quote( delimiter ) ) ) ) );
			}
			p.knowledge_documents = rank( held, p.minDF, p.maxDF );
			if( p.top_document_no > 0 && p.knowledge_documents.size() > p.top_document_no )
				p.knowledge_documents.setSize( p.top_document_no );
		}
		else if( process.equals( CalnoriaHeader.CALCULATE ) )
		{
			for( i = 0; i < p.section_namelist.size(); i++ )
				p.return_values.add( calculate( p.query, (String)p.section_namelist.get( i ) ) );
		}
		else if( process.equals( CalnoriaHeader.GET_REALTIME_KEYWORD ) )
		{
			for( i = m_queries.size() - 1; i >= 0 && p.return_values.size() < p.counter; i-- )
				p.return_values.add( m_queries.get( i ) );
		}
		else if( process.equals( CalnoriaHeader.GET_TOP_KEYWORD ) )
		{
			Vector held = new Vector();
			for( i = 0; i < m_queries.size(); i++ )
				held.add( new Vector( Arrays.asList( m_queries.get( i ) ) ) );
			Vector top = rank( held, 0, 0 );
			for( i = 0; i < top.size() && i < p.counter; i++ )
				p.return_values.add( ( (KnowledgeDocumentType)top.get( i ) ).knowledge_data );
		}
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
			if( holds( ( (DocumentType)from.get( i ) ).sections, query ) )
				hits.add( from.get( i ) );
		return hits;
	}

	/**
	 * Whether a value of sections (SectionType) contains query; true for an empty query.
	 */
	static boolean holds( Vector sections, String query )
	{
		boolean hit = query.length() == 0;
		for( int j = 0; j < sections.size() && !hit; j++ )
			hit = ( (SectionType)sections.get( j ) ).section_value.contains( query );
		return hit;
	}

	/**
	 * At most counter entries of from, from start on.
	 */
	static Vector page( Vector from, int start, int counter )
	{
		int first = Math.min( start, from.size() );
		return new Vector( from.subList( first, Math.min( first + counter, from.size() ) ) );
	}

	/**
	 * Keeps hits as a new result set, with p that made it and p's query, and answers its id, its
	 * size and one group holding it.
	 */
	void newSet( Vector hits, ParameterType p )
	{
		m_sets.add( hits );
		m_set_requests.add( p );
		m_set_edits.add( Integer.valueOf( m_edits ) );
		if( p.query.length() > 0 )
			m_queries.add( p.query );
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
		return (Vector)ofSet( m_sets, set_id, new Vector() );
	}

	/**
	 * The entry of the set set_id in list, one of m_sets, m_set_requests and m_set_edits; none
	 * when there is no such set.
	 */
	static Object ofSet( Vector list, int set_id, Object none )
	{
		if( set_id < 1 || set_id > list.size() )
			return none;
		return list.get( set_id - 1 );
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

	int nodeIndex( int node_id )
	{
		for( int i = 0; i < m_nodes.size(); i++ )
			if( ( (XMLNodeType)m_nodes.get( i ) ).system_section.node_id == node_id )
				return i;
		return -1;
	}

	Vector children( int node_id )
	{
		Vector children = new Vector();
		for( int i = 0; i < m_nodes.size(); i++ )
			if( ( (XMLNodeType)m_nodes.get( i ) ).system_section.parent_node_id == node_id )
				children.add( m_nodes.get( i ) );
		return children;
	}

	/**
	 * Adds to tree the kept node node_id and its descendants, each before its children and none
	 * twice.
	 */
	void addTree( Vector tree, int node_id )
	{
		int kept = nodeIndex( node_id );
		if( kept < 0 || tree.contains( m_nodes.get( kept ) ) )
			return;
		tree.add( m_nodes.get( kept ) );
		Vector children = children( node_id );
		for( int i = 0; i < children.size(); i++ )
			addTree( tree, ( (XMLNodeType)children.get( i ) ).system_section.node_id );
	}

	/**
	 * Each value that an entry of held (a Vector of String values, one for each holder) holds, as
	 * a knowledge document weighted by the number of holders that hold it: those held by at least
	 * minDF and, when maxDF is above 0, at most maxDF holders, most frequent first.
	 */
	static Vector rank( Vector held, int minDF, int maxDF )
	{
		Vector values = new Vector();    // String
		Vector dfs = new Vector();       // Integer, by position in values
		for( int i = 0; i < held.size(); i++ )
		{
			Vector counted = new Vector();
			Vector holder = (Vector)held.get( i );
			for( int j = 0; j < holder.size(); j++ )
			{
				String value = (String)holder.get( j );
				if( value.length() == 0 || counted.contains( value ) )
					continue;
				counted.add( value );
				int at = values.indexOf( value );
				if( at < 0 )
				{
					values.add( value );
					dfs.add( Integer.valueOf( 1 ) );
				}
				else
					dfs.set( at, Integer.valueOf( ( (Integer)dfs.get( at ) ).intValue() + 1 ) );
			}
		}

		Vector ranked = new Vector();
		for( int i = 0; i < values.size(); i++ )
		{
			int df = ( (Integer)dfs.get( i ) ).intValue();
			if( df < minDF || ( maxDF > 0 && df > maxDF ) )
				continue;
			KnowledgeDocumentType knowledge = new KnowledgeDocumentType();
			knowledge.knowledge_data = (String)values.get( i );
			knowledge.weight = df;
			ranked.add( knowledge );
		}
		ranked.sort( ( a, b ) -> Float.compare( ( (KnowledgeDocumentType)b ).weight, ( (KnowledgeDocumentType)a ).weight ) );
		return ranked;
	}

	/**
	 * The statistic (CalnoriaHeader.MIN, MAX, AVG, SUM or CNT) over the numeric values of
	 * section_name in the kept documents; empty for MIN, MAX and AVG of no values.
	 */
	String calculate( String statistic, String section_name )
	{
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY, sum = 0;
		int count = 0;
		for( int i = 0; i < m_documents.size(); i++ )
		{
			double number = number( value( (DocumentType)m_documents.get( i ), section_name ) );
			if( number == Double.NEGATIVE_INFINITY )
				continue;
			min = Math.min( min, number );
			max = Math.max( max, number );
			sum += number;
			count++;
		}

		double result;
		if( statistic.equals( CalnoriaHeader.MIN ) )
			result = min;
		else if( statistic.equals( CalnoriaHeader.MAX ) )
			result = max;
		else if( statistic.equals( CalnoriaHeader.AVG ) )
			result = sum / count;
		else if( statistic.equals( CalnoriaHeader.SUM ) )
			result = sum;
		else if( statistic.equals( CalnoriaHeader.CNT ) )
			result = count;
		else
			throw new IllegalArgumentException( "Unknown statistic " + statistic );
		if( Double.isNaN( result ) || Double.isInfinite( result ) )
			return "";
		return result == Math.rint( result ) ? String.valueOf( (long)result ) : String.valueOf( result );
	}

	/**
	 * Compares two section values by number, then as text.
	 */
	static int compare( String a, String b )
	{
		int by_number = Double.compare( number( a ), number( b ) );
		return by_number != 0 ? by_number : a.compareTo( b );
	}

	/**
	 * A section value as a number; below every number when it is not one.
	 */
	static double number( String value )
	{
		try
		{
			return Double.parseDouble( value );
		}
		catch( NumberFormatException e )
		{
			return Double.NEGATIVE_INFINITY;
		}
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
