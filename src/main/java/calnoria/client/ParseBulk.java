package calnoria.client;

// Reads a RETRIEVE_BULK_GROUPBY reply, or an ERROR reply, into the caller's ParameterType.
public class ParseBulk
{
	/**
	 * Parses reply with Message's own parser and copies the fields of the
	 * RETRIEVE_BULK_GROUPBY_RESPONSE and ERROR layouts into ret. Returns 0, or the parse error
	 * code with ret left as it was.
	 */
	public int Parsing( String reply, ParameterType ret )
	{
		Message msg = new Message();

		int errcode = msg.ParseMessage( reply, "XML_BUFFER" );
		if( errcode != 0 )
		{
			System.out.println( "Bulk Message Parsing Error.." );
			return errcode;
		}

		ParameterType parsed = msg.GetParameter();
		ret.errcode = parsed.errcode;
		ret.errmsg = parsed.errmsg;
		ret.set_id = parsed.set_id;
		ret.total_df = parsed.total_df;
		ret.estimated_total_df = parsed.estimated_total_df;
		ret.document_groups = parsed.document_groups;
		ret.service_time = parsed.service_time;
		return 0;
	}
}
