/*
 * Checks Message on its own, without a socket. roundTrip assembles a request into text with
 * AssembleMessage and parses that text with a second Message, so every field must survive both
 * writing and reading. The tests compare the fields of a document, a keyword weight list and the
 * integrate flag. They also check that text which is not a Message leaves GetParameter null.
 */
package calnoria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageTest
{
	static SectionType section( String name, String value )
	{
		SectionType section = new SectionType();
		section.section_name = name;
		section.section_value = value;
		// Offset 3 and length 4 give each section one pair, so the round trip also covers the two
		// Integer lists.
		section.offset_list.add( Integer.valueOf( 3 ) );
		section.length_list.add( Integer.valueOf( 4 ) );
		return section;
	}

	static Message roundTrip( String process, ParameterType param )
	{
		Message out = new Message();
		// The process is set before assembling, and the parsed message is checked for the same
		// process.
		out.m_body.m_process = process;
		assertEquals( 0, out.AssembleMessage( param ) );

		Message in = new Message();
		// GetOutdata is the assembled text, and "XML_BUFFER" makes ParseMessage read from that
		// string.
		assertEquals( 0, in.ParseMessage( out.GetOutdata(), "XML_BUFFER" ) );
		return in;
	}

	@Test
	public void aWrittenRequestComesBackFieldForField()
	{
		DocumentType document = new DocumentType();
		document.document_id = 7;
		document.table_id = 2;
		document.weight = 0.5f;
		document.primary_key = "k-1";
		// Hangul, angle brackets, an ampersand and double quotes must all come back unchanged, so
		// a value must not break the message's markup.
		document.sections.add( section( "title", "서울 <b> & \"quotes\"" ) );
		// An empty value must read back as an empty string.
		document.sections.add( section( "body", "" ) );
		ParameterType param = new ParameterType();
		param.documents.add( document );

		Message in = roundTrip( CalnoriaHeader.APPEND_DOCUMENT, param );
		ParameterType parsed = in.GetParameter();

		assertEquals( CalnoriaHeader.APPEND_DOCUMENT, in.m_body.m_process );
		assertEquals( CalnoriaHeader.VERSION, in.m_header.m_version );
		assertEquals( 1, parsed.documents.size() );
		DocumentType back = (DocumentType)parsed.documents.get( 0 );
		assertEquals( 7, back.document_id );
		assertEquals( 2, back.table_id );
		// A delta of 0 demands the exact float back.
		assertEquals( 0.5f, back.weight, 0f );
		assertEquals( "k-1", back.primary_key );
		assertEquals( 2, back.sections.size() );
		SectionType title = (SectionType)back.sections.get( 0 );
		assertEquals( "title", title.section_name );
		assertEquals( "서울 <b> & \"quotes\"", title.section_value );
		assertEquals( Integer.valueOf( 3 ), title.offset_list.get( 0 ) );
		assertEquals( Integer.valueOf( 4 ), title.length_list.get( 0 ) );
		assertEquals( "", ( (SectionType)back.sections.get( 1 ) ).section_value );
	}

	@Test
	public void aRetrieveRequestKeepsItsIntegrateFlagAndKeywordWeights()
	{
		KeywordWeightType weight = new KeywordWeightType();
		weight.section_name = "title";
		weight.keyword = "river";
		weight.weight = 2.5f;
		ParameterType param = new ParameterType();
		param.table_namelist.add( "news" );
		param.integrate.is_used = true;
		param.user_keyword_weight_list.add( weight );

		ParameterType parsed = roundTrip( CalnoriaHeader.RETRIEVE, param ).GetParameter();

		assertTrue( parsed.integrate.is_used );
		assertEquals( 1, parsed.user_keyword_weight_list.size() );
		KeywordWeightType back = (KeywordWeightType)parsed.user_keyword_weight_list.get( 0 );
		assertEquals( "title", back.section_name );
		assertEquals( "river", back.keyword );
		assertEquals( 2.5f, back.weight, 0f );
	}

	@Test
	public void aReplyThatIsNotAMessageIsRefused()
	{
		Message in = new Message();

		// A root other than Message is refused with a nonzero code, and no parameter is left to
		// read.
		assertNotEquals( 0, in.ParseMessage( "<Reply><Body/></Reply>", "XML_BUFFER" ) );
		assertNull( in.GetParameter() );
		// text that does not parse, after a message that did, leaves no tree behind
		in = roundTrip( CalnoriaHeader.CHECK_STATUS, new ParameterType() );
		assertNotEquals( 0, in.ParseMessage( "<Message>", "XML_BUFFER" ) );
		assertNull( in.GetParameter() );
	}
}
