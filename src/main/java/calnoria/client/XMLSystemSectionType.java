package calnoria.client;

// The place of an XML node in its tree.
public class XMLSystemSectionType
{
	public int node_id;
	public String title;
	public int level;
	public int type;
	public int parent_node_id;
	public int left_node_id;
	public int right_node_id;
	public int firstchild_node_id;
	public int order;
	public String date;

	public XMLSystemSectionType()
	{
		title = new String();
		date = new String();
	}
}
