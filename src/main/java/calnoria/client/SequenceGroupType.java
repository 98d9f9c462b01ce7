/*
 * The named sequences of one table, each a SequenceType; both start empty.
 */
package calnoria.client;

public class SequenceGroupType
{
	public String table_name;
	public java.util.Vector sequences;    // SequenceType

	public SequenceGroupType()
	{
		table_name = new String();
		sequences = new java.util.Vector();
	}
}
