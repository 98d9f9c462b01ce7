/*
 * An XML node: its table, primary key, sections and place in the tree. Every object field starts
 * non-null.
 */
package calnoria.client;

public class XMLNodeType
{
	public int search_flag;
	public int table_id;
	public String primary_key;
	public java.util.Vector sections;    // SectionType
	public XMLSystemSectionType system_section;

	public XMLNodeType()
	{
		primary_key = new String();
		sections = new java.util.Vector();
		system_section = new XMLSystemSectionType();
	}
}
