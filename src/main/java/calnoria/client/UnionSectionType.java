package calnoria.client;

// A section name that stands for several sections.
public class UnionSectionType
{
	public String union_section_name;
	public String alias;
	public java.util.Vector section_namelist;    // String

	public UnionSectionType()
	{
		union_section_name = new String();
		alias = new String();
		section_namelist = new java.util.Vector();
	}
}
