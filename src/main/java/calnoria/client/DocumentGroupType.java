/*
 * One group of found documents in a result set, with its key, its counts and a list of
 * DocumentType.
 */
package calnoria.client;

public class DocumentGroupType
{
	public int set_id;
	public int df_per_group;
	public int estimated_df_per_group;
	public String group_by_key;
	public java.util.Vector documents;    // DocumentType

	public DocumentGroupType()
	{
		group_by_key = new String();
		documents = new java.util.Vector();
	}
}
