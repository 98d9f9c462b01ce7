package calnoria.client;

import java.util.Vector;

/**
 * Sends one request to a server at a set address and port. Request checks the parameters of a few
 * processes, has a fresh Message assemble the request text, exchanges that text through
 * TcpConnection, and turns the reply into a ParameterType. Failures come back as a ParameterType
 * with a negative errcode and an errmsg, not as exceptions. The raw reply of the last exchange
 * stays in m_out_data for getXML, whether Request or putXML made it.
 */
public class ClientLIB {

	String m_ipaddr;
	int m_port;
	Message m_msg;
	String m_out_data = new String();

	public ClientLIB( String ipaddr, int port ) 
	{
		m_ipaddr = ipaddr;
		m_port = port;
		m_msg = new Message();
	}
	public ClientLIB()
	{
		m_ipaddr = "";
		m_port = 0;
	}

	public void setAddress( String ipaddr, int port )
	{
		m_ipaddr = ipaddr;
		m_port = port;
	}

	/**
	 * Reads the dictionary file on every call. If read returns a negative value the query comes
	 * back unchanged; otherwise Dictionary.expand appends the matching entries.
	 */
	public String expandQuery( String dictPath, String str, Vector vl ) 
	{
		Dictionary dic = new Dictionary();

		if( dic.read( dictPath ) < 0 ) return str;
		return dic.expand( str, vl );       
	}

	public ParameterType Request( String process, ParameterType param )
	{
		ParameterType __ret = new ParameterType();

		// The processes checked here need at least one table name, and an empty list returns -1005
		// before any network use. Any process name not listed goes straight on unchecked.
		if (process.equals("GET_TABLE_INFO"))
		{
			if (param.table_namelist.size() == 0)
			{
				__ret.errcode = -1005;
				__ret.errmsg = "Invalid Parameter";
				System.out.println( "parameter error" );
				return __ret;
			}

		}
		else if (process.equals("GET_META_INFO_QUERY"))
		{
		}
		else if (process.equals("RETRIEVE"))
		{
			if (param.table_namelist.size() == 0)
			{
				__ret.errcode = -1005;
				__ret.errmsg = "Invalid Parameter";
				System.out.println( "parameter error" );
				return __ret;
			}
		}
		else if (process.equals("RETRIEVE_GROUPBY"))
		{

		}
		else if (process.equals("RETRIEVE_SIMILAR_DOCUMENTS"))
		{

			if (param.table_namelist.size() == 0)
			{
				__ret.errcode = -1005;
				__ret.errmsg = "Invalid Parameter";
				return __ret;
			}

		}
		else if (process.equals("GET_DOCUMENTS_WITH_PRIMARY_KEY"))
		{

			if (param.table_namelist.size() == 0)
			{
				__ret.errcode = -1005;
				__ret.errmsg = "Invalid Parameter";
				return __ret;
			}

		}

		// A new Message is built for every call, so status() afterwards reports this request's
		// process.
		m_msg = new Message();
		m_msg.m_body.m_process = process;

		// If assembly returns nonzero, nothing is sent, and the ParameterType created at the top
		// is returned as it is.
		if( m_msg.AssembleMessage( param ) == 0 )
		{
			String in_data = m_msg.GetOutdata();

			String ret_data;

			try 
			{
				ret_data = TcpConnection.ExchangeMessage( in_data, m_ipaddr, m_port );
			} 
			catch( OutOfMemoryError e ) 
			{
				System.out.println( "Virtual Machine Out of Memory.." );
				__ret.errcode = -1011;
				__ret.errmsg = "Client Virtual Machine out of Memory";
				return __ret;
			}

			// Stored before the null check, so getXML also returns null after a failed exchange.
			m_out_data = ret_data;

			if( ret_data == null )
			{
				System.out.println( "Exchange Message Error.." );
				__ret.errcode = -1007;
				__ret.errmsg = "Message Exchanging Error (Server maybe down)";
				return __ret;
			}

			if( process.equals("RETRIEVE_BULK_GROUPBY") ) 
			{
				new ParseBulk().Parsing( ret_data, __ret );
			}
			else {
				// A parse result of 2 means the peer's protocol version does not match and maps to
				// -1009. Any other nonzero result maps to -1004.
				int errcode = m_msg.ParseMessage( ret_data, "XML_BUFFER" );
				if( errcode != 0 )
				{
					if( errcode == 2 )
					{
						__ret.errcode = -1009;
						__ret.errmsg = "Protocol Version is not matchable with peer";
						return __ret;
					}
					else
					{
						System.out.println( "Message Parsing Error.." );
						__ret.errcode = -1004;
						__ret.errmsg = "Server Message Error";
						return __ret;
					}
				}

				__ret = m_msg.GetParameter();
				if( __ret == null )
				{
					__ret = new ParameterType();
					System.out.println( "Get Parameter Error.." );
					__ret.errcode = -1008;
					__ret.errmsg = "Unavailable copying from XML Parsing Tree";
					return __ret;
				}
			}
		}

		return __ret;
	}

	public String status() 
	{
		return m_msg.m_body.m_process;
	}

	public String getVersion() 
	{
		return CalnoriaHeader.VERSION;
	}

	public String getXML() 
	{
		return m_out_data;
	}

	public void putXML( String xmlString )
	{
		String ret_data;

		try {
			ret_data = TcpConnection.ExchangeMessage( xmlString, m_ipaddr, m_port );
		} catch( OutOfMemoryError e ) {
			System.out.println( "Virtual Machine Out of Memory.." );
			return;
		}

		m_out_data = ret_data;

		if( ret_data == null ) {
			System.out.println( "Exchange Message Error.." );
			return;
		}
	}

}
