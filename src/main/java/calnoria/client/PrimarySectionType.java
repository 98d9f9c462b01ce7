/*
 * Holds the name of one primary section; the name starts empty.
 */
package calnoria.client;

public class PrimarySectionType
{
	public String primary_section_name;

	public PrimarySectionType()
	{
		primary_section_name = new String();
	}
}
