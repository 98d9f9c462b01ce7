/*
 * Exercises ClientLIB end to end over real sockets. Each test starts a StandInServer on a free
 * port, sends requests through client.Request and checks the fields of the parsed replies. The
 * helpers put documents in table 1, keyed "k" plus their index, and search "table1", so appended
 * documents are the ones that searches and key lookups find. The last tests point the client at a
 * closed port or at a peer that answers with plain text, and check the codes that Request then
 * puts in errcode instead of throwing.
 */
package calnoria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each use of the library through ClientLIB, against the stand-in search server.
 */
public class ClientLIBTest
{
	StandInServer server;
	ClientLIB client;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port, which getPort() reports, so no fixed port has
		// to be free.
		server = new StandInServer( 0 );
		// serve runs on its own thread because the test thread blocks in client.Request while the
		// server answers.
		new Thread( server::serve ).start();
		client = new ClientLIB( "127.0.0.1", server.getPort() );
	}

	@After
	public void stopServer() throws Exception
	{
		// Each test gets a fresh server, which is why several tests can expect set 1 and document
		// 1.
		server.close();
	}

	ParameterType request( String process, ParameterType param )
	{
		ParameterType ret = client.Request( process, param );
		// Passing errmsg as the failure message shows the server's error text, and a nonzero code
		// stops the test before later checks read an empty reply.
		assertEquals( ret.errmsg, 0, ret.errcode );
		return ret;
	}

	static DocumentType document( int table_id, String primary_key, String title )
	{
		DocumentType document = new DocumentType();
		document.table_id = table_id;
		document.primary_key = primary_key;
		SectionType section = new SectionType();
		section.section_name = "title";
		section.section_value = title;
		document.sections.add( section );
		return document;
	}

	/** Appends documents with the given titles, in table 1, keyed "k" and their index. */
	Vector append( String... titles )
	{
		ParameterType param = new ParameterType();
		for( int i = 0; i < titles.length; i++ )
			param.documents.add( document( 1, "k" + i, titles[i] ) );
		// The reply's documents come back with their document_id filled in, and editDocuments
		// relies on the first two being 1 and 2.
		return request( CalnoriaHeader.APPEND_DOCUMENT, param ).documents;
	}

	ParameterType retrieve( String query )
	{
		ParameterType param = new ParameterType();
		// Searches table1, where append puts its documents with table_id 1.
		param.table_namelist.add( "table1" );
		param.query = query;
		return request( CalnoriaHeader.RETRIEVE, param );
	}

	static String title( Object document )
	{
		// Reads the first section, which the document helper makes the title.
		return ( (SectionType)( (DocumentType)document ).sections.get( 0 ) ).section_value;
	}

	@Test
	public void serverStatus()
	{
		ParameterType status = request( CalnoriaHeader.CHECK_STATUS, new ParameterType() );

		assertEquals( 1, status.flag );
		assertEquals( CalnoriaHeader.CALNORIA_SERVER, status.server_type );
		assertEquals( CalnoriaHeader.VERSION, status.server_version );
		// status() gives the process name of the last reply.
		assertEquals( "CHECK_STATUS_RESPONSE", client.status() );
	}

	@Test
	public void databaseInfoAndSchema()
	{
		ParameterType param = new ParameterType();
		// The three documents go into tables 1, 2 and 2. That gives a total of 3 and two tables,
		// the second holding 2. The schema is registered before GET_DB_INFO, so basic_sections
		// lists the title section.
		param.documents.add( document( 1, "a", "river" ) );
		param.documents.add( document( 2, "b", "sea" ) );
		param.documents.add( document( 2, "c", "lake" ) );
		request( CalnoriaHeader.APPEND_DOCUMENT, param );
		ParameterType schema = new ParameterType();
		schema.schema_text = "<Schema/>";
		request( CalnoriaHeader.PROCESS_DATABASE_SCHEMA, schema );

		ParameterType info = request( CalnoriaHeader.GET_DB_INFO, new ParameterType() );

		assertEquals( "stand-in", info.db_name );
		assertTrue( info.db_description.length() > 0 );
		SchemaInfoType found = (SchemaInfoType)info.schemas.get( 0 );
		assertEquals( 3, found.total_document_no );
		assertEquals( 2, found.tables.size() );
		TableInfoType second = (TableInfoType)found.tables.get( 1 );
		assertEquals( 2, second.table_id );
		assertEquals( 2, second.document_no );
		assertEquals( "title", ( (BasicSectionType)found.basic_sections.get( 0 ) ).section_name );
	}

	@Test
	public void editDocuments()
	{
		Vector appended = append( "old river", "deep sea" );
		assertEquals( 1, ( (DocumentType)appended.get( 0 ) ).document_id );
		assertEquals( 2, ( (DocumentType)appended.get( 1 ) ).document_id );

		// The returned document already carries document_id 1, so it is sent back as the update
		// with only its title changed.
		DocumentType changed = (DocumentType)appended.get( 0 );
		( (SectionType)changed.sections.get( 0 ) ).section_value = "new river";
		ParameterType update = new ParameterType();
		update.documents.add( changed );
		request( CalnoriaHeader.UPDATE_DOCUMENT, update );
		ParameterType delete = new ParameterType();
		delete.documents.add( appended.get( 1 ) );
		request( CalnoriaHeader.DELETE_DOCUMENT, delete );

		// After the update and the delete, only "new river" matches: "old" went with the old
		// title, and "sea" went with the deleted document.
		assertEquals( 1, retrieve( "new river" ).total_df );
		assertEquals( 0, retrieve( "old" ).total_df );
		assertEquals( 0, retrieve( "sea" ).total_df );

		ParameterType lookup = new ParameterType();
		// Looks up the document with table 1 and key "k0", the key that append gave the first
		// title; the title is left empty.
		lookup.documents.add( document( 1, "k0", "" ) );
		ParameterType id = request( CalnoriaHeader.GET_DOCUMENT_ID_WITH_DOCUMENT, lookup );
		assertEquals( 1, ( (DocumentType)id.documents.get( 0 ) ).document_id );
	}

	@Test
	public void searchAndFetchWhatWasFound()
	{
		// Three of the four titles contain "river", so the first search becomes set 1 with 3 hits.
		append( "river Han", "the sea", "river Nakdong", "river Geum" );

		ParameterType found = retrieve( "river" );
		assertEquals( 1, found.set_id );
		assertEquals( 3, found.total_df );
		assertEquals( 3, found.estimated_total_df );
		DocumentGroupType group = (DocumentGroupType)found.document_groups.get( 0 );
		assertEquals( 3, group.documents.size() );

		ParameterType narrow = new ParameterType();
		narrow.set_id = found.set_id;
		// Of the three hits only "river Nakdong" contains "N", so the narrowed search becomes set
		// 2 with 1 document.
		narrow.query = "N";
		ParameterType narrowed = request( CalnoriaHeader.RETRIEVE_IN_RESULT, narrow );
		assertEquals( 2, narrowed.set_id );
		assertEquals( 1, narrowed.total_df );

		ParameterType fetch = new ParameterType();
		fetch.set_id = found.set_id;
		// start_position 1 skips the first hit, and counter 5 asks for more than remain. The fetch
		// therefore returns the second and third hits, with "river Nakdong" first.
		fetch.start_position = 1;
		fetch.counter = 5;
		ParameterType fetched = request( CalnoriaHeader.GET_DOCUMENTS_FROM_RESULT, fetch );
		assertEquals( 2, fetched.documents.size() );
		assertEquals( "river Nakdong", title( fetched.documents.get( 0 ) ) );
		assertEquals( "title", ( (SectionType)( (DocumentType)fetched.documents.get( 1 ) ).sections.get( 0 ) ).section_name );
	}

	@Test
	public void bulkGroupBySearch()
	{
		// Of the two titles only "the sea" matches, and the bulk reply carries it inside its first
		// document group.
		append( "river Han", "the sea" );
		ParameterType param = new ParameterType();
		param.table_namelist.add( "table1" );
		param.query = "sea";

		ParameterType found = request( CalnoriaHeader.RETRIEVE_BULK_GROUPBY, param );

		assertEquals( 1, found.set_id );
		assertEquals( 1, found.total_df );
		assertEquals( 1, found.estimated_total_df );
		DocumentGroupType group = (DocumentGroupType)found.document_groups.get( 0 );
		assertEquals( "the sea", title( group.documents.get( 0 ) ) );
	}

	@Test
	public void fetchDocumentsWithIdsAndPrimaryKey()
	{
		append( "river Han", "the sea", "river Geum" );
		ParameterType ids = new ParameterType();
		ids.documents.add( new DocumentType() );
		( (DocumentType)ids.documents.get( 0 ) ).document_id = 3;

		ParameterType byId = request( CalnoriaHeader.GET_DOCUMENTS_WITH_IDS, ids );
		assertEquals( 1, byId.documents.size() );
		assertEquals( "river Geum", title( byId.documents.get( 0 ) ) );

		ParameterType key = new ParameterType();
		key.table_namelist.add( "table1" );
		key.primary_key = "k1";
		ParameterType byKey = request( CalnoriaHeader.GET_DOCUMENTS_WITH_PRIMARY_KEY, key );
		assertEquals( 1, byKey.documents.size() );
		assertEquals( "the sea", title( byKey.documents.get( 0 ) ) );
	}

	@Test
	public void resultSetInfo()
	{
		append( "river Han", "the sea", "river Geum" );
		ParameterType param = new ParameterType();
		param.set_id = retrieve( "river" ).set_id;

		// Two of the three titles contain "river", so the set reports 2.
		assertEquals( 2, request( CalnoriaHeader.GET_SET_INFO, param ).estimated_total_df );
	}

	@Test
	public void xmlNodes()
	{
		XMLNodeType node = new XMLNodeType();
		node.table_id = 4;
		// Reuses the helper's title section as the node's section.
		node.sections.add( document( 4, "", "chapter" ).sections.get( 0 ) );
		node.system_section.node_id = 12;
		node.system_section.title = "Chapter 1";
		ParameterType param = new ParameterType();
		param.nodes.add( node );
		param.direction = CalnoriaHeader.XML_CHILD_NODE;

		// The reply's nodes must bring back the table, section and system-section fields that were
		// sent.
		ParameterType ret = request( CalnoriaHeader.APPEND_XML_NODE, param );

		XMLNodeType back = (XMLNodeType)ret.nodes.get( 0 );
		assertEquals( 4, back.table_id );
		assertEquals( "chapter", ( (SectionType)back.sections.get( 0 ) ).section_value );
		assertEquals( 12, back.system_section.node_id );
		assertEquals( "Chapter 1", back.system_section.title );
	}

	@Test
	public void analysisAnswersTheDocumentsOfASet()
	{
		append( "river Han", "the sea" );
		ParameterType param = new ParameterType();
		param.set_id = retrieve( "sea" ).set_id;
		param.section_namelist.add( "title" );

		ParameterType ret = request( CalnoriaHeader.GET_HUMAN_NET_INFO, param );

		// The analysis reply names the same set that the search made.
		assertEquals( param.set_id, ret.set_id );
		assertEquals( "the sea", title( ret.documents.get( 0 ) ) );
	}

	@Test
	public void sequenceGroupsWithTheirValues()
	{
		SequenceType sequence = new SequenceType();
		sequence.sequence_name = "article_no";
		sequence.sequence_value = 41;
		SequenceGroupType group = new SequenceGroupType();
		group.table_name = "news";
		group.sequences.add( sequence );
		ParameterType param = new ParameterType();
		param.sequence_type = CalnoriaHeader.SET_SEQUENCE;
		param.sequence_groups.add( group );

		// The value 41 must come back unchanged, together with its name and table.
		ParameterType ret = request( CalnoriaHeader.DO_SEQUENCE, param );

		SequenceGroupType back = (SequenceGroupType)ret.sequence_groups.get( 0 );
		assertEquals( "news", back.table_name );
		assertEquals( "article_no", ( (SequenceType)back.sequences.get( 0 ) ).sequence_name );
		assertEquals( 41, ( (SequenceType)back.sequences.get( 0 ) ).sequence_value );
	}

	@Test
	public void rawXmlComesBackAsTheServerSentIt()
	{
		// putXML sends the text as it stands and getXML returns the raw reply, so this checks the
		// layout of a written response.
		client.putXML( "<Message><Header><Version>3.1.30</Version></Header><Body><Process>CHECK_STATUS</Process>"
				+ "<Object></Object></Body></Message>" );

		assertTrue( client.getXML(), client.getXML().startsWith( "<Message><Header><Version>3.1.30</Version></Header>"
				+ "<Body><Process>CHECK_STATUS_RESPONSE</Process><Object><Flag>1</Flag>" ) );
	}

	@Test
	public void anEmptyTableListIsRefusedWithoutSending()
	{
		// Each of these processes gets a fresh ParameterType, whose table_namelist is empty.
		String[] processes = { CalnoriaHeader.RETRIEVE, "GET_TABLE_INFO", CalnoriaHeader.RETRIEVE_SIMILAR_DOCUMENTS,
				CalnoriaHeader.GET_DOCUMENTS_WITH_PRIMARY_KEY };
		for( int i = 0; i < processes.length; i++ )
		{
			ParameterType ret = client.Request( processes[i], new ParameterType() );
			// The process name is the failure message, so a failing entry names itself.
			assertEquals( processes[i], -1005, ret.errcode );
		}
		// An empty raw reply shows that no request went out for any of them.
		assertEquals( "", client.getXML() );
	}

	@Test
	public void noServerAtTheAddress() throws Exception
	{
		// Opening and closing a ServerSocket on port 0 yields a port that nothing listens on, so
		// the connect fails and Request reports -1007.
		ServerSocket closed = new ServerSocket( 0 );
		closed.close();
		client.setAddress( "127.0.0.1", closed.getLocalPort() );

		assertEquals( -1007, client.Request( CalnoriaHeader.CHECK_STATUS, new ParameterType() ).errcode );
	}

	@Test
	public void aReplyThatIsNotXmlIsAServerMessageError() throws Exception
	{
		// A backlog of 1 on the loopback address is enough for the single connection this test
		// makes.
		try( ServerSocket peer = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			new Thread( () -> {
				try( Socket socket = peer.accept() )
				{
					// Reading to the end waits until the client shuts its output, as
					// TcpConnection.ExchangeMessage does, so the answer goes out only after the
					// whole request has arrived.
					socket.getInputStream().readAllBytes();
					// This text is not a Message document, and Request reports -1004 for it.
					socket.getOutputStream().write( "not a message".getBytes() );
				}
				catch( IOException e )
				{
				}
			} ).start();
			client.setAddress( "127.0.0.1", peer.getLocalPort() );

			assertEquals( -1004, client.Request( CalnoriaHeader.CHECK_STATUS, new ParameterType() ).errcode );
		}
	}

	@Test
	public void anErrorReplyBringsItsCodeAndMessage()
	{
		ParameterType param = new ParameterType();
		param.table_namelist.add( "table1" );

		// The error reply's code and text reach the caller in errcode and errmsg.
		ParameterType ret = client.Request( "GET_TABLE_INFO", param );

		assertEquals( -1, ret.errcode );
		assertEquals( "No response for process GET_TABLE_INFO", ret.errmsg );
	}
}
