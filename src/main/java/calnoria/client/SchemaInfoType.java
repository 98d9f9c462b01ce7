/*
 * One schema of the database as GET_DB_INFO returns it: its location, names, type flag and
 * document count, with lists of tables and of the kinds of section. In the test, total_document_no
 * is 3 across two tables. Strings and vectors start empty, so sizes can be read without null
 * checks.
 */
package calnoria.client;

public class SchemaInfoType
{
	public String volume_dir;
	public String schema_name;
	public String alias;
	public boolean schema_type;    // CalnoriaHeader.XML_SCHEMA or PLAIN_SCHEMA
	public int aux_flag;
	public int total_document_no;
	public java.util.Vector tables;              // TableInfoType
	public java.util.Vector basic_sections;      // BasicSectionType
	public java.util.Vector virtual_sections;    // VirtualSectionType
	public java.util.Vector union_sections;      // UnionSectionType
	public java.util.Vector primary_sections;    // PrimarySectionType

	public SchemaInfoType()
	{
		volume_dir = new String();
		schema_name = new String();
		alias = new String();
		tables = new java.util.Vector();
		basic_sections = new java.util.Vector();
		virtual_sections = new java.util.Vector();
		union_sections = new java.util.Vector();
		primary_sections = new java.util.Vector();
	}
}
