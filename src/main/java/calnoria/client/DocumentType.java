/*
 * A document sent to or read from the server: its ids, weight, primary key and SectionType
 * sections.
 */
package calnoria.client;

public class DocumentType
{
	public int document_id;
	public int table_id;
	public int server_id;
	public float weight;
	public String primary_key;
	public java.util.Vector sections;    // SectionType

	public DocumentType()
	{
		primary_key = new String();
		sections = new java.util.Vector();
	}
}
