package calnoria.client;

// How one section of a fetched document is shown: highlighting and summary.
public class DisplayType
{
	public String section_name;
	public int highlight_method;
	public String start_tag;
	public String end_tag;
	public int summary_method;
	public int summary_length;
	public int statement_no;
	public int statement_length;
	public java.util.Vector query_section_list;    // String

	public DisplayType()
	{
		section_name = new String();
		start_tag = new String();
		end_tag = new String();
		query_section_list = new java.util.Vector();
	}
}
