/*
 * A named sequence and its integer value; the name starts empty.
 */
package calnoria.client;

public class SequenceType
{
	public String sequence_name;
	public int sequence_value;

	public SequenceType()
	{
		sequence_name = new String();
	}
}
