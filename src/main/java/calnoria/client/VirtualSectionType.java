package calnoria.client;

// A section indexed from the values of other sections.
public class VirtualSectionType
{
	public String virtual_section_name;
	public String alias;
	public java.util.Vector original_section_namelist;    // String
	public String index_type;
	public boolean stemming;
	public boolean hanja;
	public boolean stopword;
	public boolean bigram;

	public VirtualSectionType()
	{
		virtual_section_name = new String();
		alias = new String();
		original_section_namelist = new java.util.Vector();
		index_type = new String();
	}
}
