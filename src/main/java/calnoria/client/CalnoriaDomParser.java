package calnoria.client;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class CalnoriaDomParser
{
	private DocumentBuilder parser = null;
	private Document doc = null;

	/**
	 * A configuration failure is only printed and leaves parser null.
	 */
	public CalnoriaDomParser() {
		DocumentBuilderFactory factory = null;
		try {
			factory = DocumentBuilderFactory.newInstance();
			parser = factory.newDocumentBuilder();
		} catch(ParserConfigurationException e) {
			System.out.println(e);
		}
	}

	// 외부 엔티티와 외부 DTD를 읽지 않도록 설정한다.
	private static void disableExternalEntities( DocumentBuilderFactory factory )
	{
		String[] features = {
			"http://xml.org/sax/features/external-general-entities",
			"http://xml.org/sax/features/external-parameter-entities",
			"http://apache.org/xml/features/nonvalidating/load-external-dtd"
		};
		for( int i = 0; i < features.length; i++ )
		{
			try {
				// Each feature is set on its own, so one the parser does not support does not stop
				// the others.
				factory.setFeature( features[i], false );
			} catch( ParserConfigurationException e ) {
				// feature not supported by this parser
			}
		}
	}

	int CallXercesXMLParser( String path ) 
	{		
		return CallXercesXMLParser( path, "FILE" );
	}

	/**
	 * In "XML_BUFFER" mode, data is XML text. Any other mode treats data as a file path. Returns 0
	 * when the data parsed, else 1 after printing the failure.
	 */
	int CallXercesXMLParser( String data, String mode ) 
	{
		DocumentBuilderFactory factory = null;
		byte[] result = null;
		doc = null;
		try 
		{
			factory = DocumentBuilderFactory.newInstance();
			disableExternalEntities( factory );
			DocumentBuilder p = factory.newDocumentBuilder();

			if( mode.equals( "XML_BUFFER" ) ) 
			{
				// The text goes to the parser as UTF-8, the encoding it reads when the XML
				// declaration names none or names UTF-8.
				result = CalnoriaEncoding.UNICODE_UTF8( data );
				ByteArrayInputStream is = new ByteArrayInputStream( result );
				doc = p.parse( is );
			}
			else
				doc = p.parse( new File( data ) );
		} catch( SAXParseException spe ) {
			System.out.println( "XML 문서 Parsing error, " +
					"line : " + spe.getLineNumber() +
					", uri " + spe.getSystemId() );
		} catch( SAXException se ) {
			Exception e = se.getException();
			if( e == null ) e = se;
			e.printStackTrace();
		} catch( Throwable t ) {
			t.printStackTrace();
		}
		return ( doc == null ) ? 1 : 0;
	}

	Node GetDocument() 
	{
		return doc;
	}

	/**
	 * Names are upper-cased, so DUAttribute lookups filled from here must use upper-case names.
	 */
	String GetNodeName( Node node ) 
	{
		return node.getNodeName().toUpperCase();
	}

	int GetNodeType( Node node ) 
	{
		return node.getNodeType();
	}

	/**
	 * Null yields "". Otherwise the DOM value is returned, which is null for element nodes.
	 */
	String GetNodeValue( Node node ) 
	{
		if( node == null ) return "";
		return node.getNodeValue();
	}

	// node가 Element 인경우만 동작한다.
	int GetAttributes( Node node, DUAttribute attrs ) 
	{
		attrs.clear();

		NamedNodeMap nnm = node.getAttributes();
		Node attr;
		for( int i = 0; i < nnm.getLength(); i++ ) 
		{
			attr = nnm.item( i );
			attrs.add( GetNodeName( attr ), GetNodeValue( attr ) );
		}
		return 0;
	}
}
