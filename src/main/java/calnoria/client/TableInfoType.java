/*
 * One table of a schema: its name, alias, id and document count.
 */
package calnoria.client;

public class TableInfoType
{
	public String table_name;
	public String alias;
	public int table_id;
	public int document_no;

	public TableInfoType()
	{
		table_name = new String();
		alias = new String();
	}
}
