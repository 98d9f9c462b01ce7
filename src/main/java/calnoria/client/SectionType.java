package calnoria.client;

// One section of a document or XML node; Message also writes stopwords and terms in this form.
public class SectionType
{
	public String section_name;
	public String section_value;
	public java.util.Vector offset_list;    // Integer offsets, paired by position with length_list
	public java.util.Vector length_list;    // Integer lengths
	public String index_type;
	public boolean hanja;

	public SectionType()
	{
		section_name = new String();
		section_value = new String();
		offset_list = new java.util.Vector();
		length_list = new java.util.Vector();
		index_type = new String();
	}
}
