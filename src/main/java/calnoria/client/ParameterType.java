/*
 * Carries every field that any request or reply can use, grouped by kind, so one class serves all
 * processes. A caller fills only what its process needs and reads back the fields the reply sets.
 * The constructor gives each String an empty value, and each Vector, integrate and pivot_node a
 * new empty object, so no field of object type starts null and a caller can add to the lists at
 * once. The vectors are raw, and the trailing comment on each names the element class a reader
 * casts to. ParseBulk copies seven of these fields from a bulk reply into the caller's object.
 */
package calnoria.client;

import java.util.Vector;

/**
 * The request a caller fills for ClientLIB.Request and the reply it returns. Which fields a
 * process writes and reads is decided in Message.AssembleObjectRecursion.
 */
public class ParameterType
{
	// reply status
	public int errcode;
	public String errmsg;
	public float service_time;

	// server and database
	public int flag;
	public int server_type;
	public String server_version;
	public String db_name;
	public String db_description;
	public String userarea_text;
	public String schema_text;
	public String DKSI_text;
	public Vector schemas;                     // SchemaInfoType

	// search
	public Vector table_namelist;              // String
	public Vector section_namelist;            // String
	public Vector section_namelist2;           // String
	public Vector section_namelist3;           // String
	public int space_operator;
	public int method;
	public String query;
	public String extended_query;
	public int term_expansion;
	public Vector thesaurus_levels;            // Integer
	public int remove_chars_word;
	public boolean order;
	public int sorting_key_type;
	/**
	 * This field is set at construction, and MessageTest shows that its is_used flag survives a
	 * written and parsed RETRIEVE request.
	 */
	public IntegrateRetrieveType integrate;
	public Vector user_keyword_weight_list;    // KeywordWeightType
	public float similarity_value;
	public Vector group_counts;                // Integer
	public Vector stopwords;                   // SectionType
	public Vector terms;                       // SectionType

	// result sets
	public int set_id;
	public Vector set_id_lists;                // Integer
	/**
	 * total_df counts the documents a search found, and Example passes it back as counter to fetch
	 * that many.
	 */
	public int total_df;
	public int estimated_total_df;
	/**
	 * start_position and counter choose which documents of the set named by set_id
	 * GET_DOCUMENTS_FROM_RESULT returns.
	 */
	public int start_position;
	public int counter;
	public Vector document_groups;             // DocumentGroupType

	// documents and XML nodes
	public Vector documents;                   // DocumentType
	public Vector sections;                    // SectionType
	public Vector displays;                    // DisplayType
	public String primary_key;
	public int direction;
	public Vector nodes;                       // XMLNodeType
	/**
	 * This field holds an object from construction onward, so its system_section can be written
	 * without first creating a node.
	 */
	public XMLNodeType pivot_node;
	public String element_name;
	public String attribute_name;
	public String system_section_name;

	// analysis
	public Vector knowledge_documents;         // KnowledgeDocumentType
	public Vector return_values;               // String
	public String target_section;
	public String delimiter;
	public int minDF;
	public int maxDF;
	public int top_document_no;

	// IMQL
	public int query_type;
	public String result_table_name;
	public boolean distinct;
	public Vector selection_list;              // String
	public Vector join_condition_list;         // String
	public Vector groupby_section_namelist;    // String
	public Vector orderby_section_namelist;    // String
	public Vector ordering_typelist;           // Boolean

	// sequences
	public int sequence_type;
	public Vector sequence_groups;             // SequenceGroupType

	/**
	 * Primitive fields keep Java's defaults. errcode therefore starts at 0, the value that
	 * Example's succeeded() treats as success, and every boolean starts false.
	 */
	public ParameterType()
	{
		errmsg = new String();
		server_version = new String();
		db_name = new String();
		db_description = new String();
		userarea_text = new String();
		schema_text = new String();
		DKSI_text = new String();
		schemas = new Vector();

		table_namelist = new Vector();
		section_namelist = new Vector();
		section_namelist2 = new Vector();
		section_namelist3 = new Vector();
		query = new String();
		extended_query = new String();
		thesaurus_levels = new Vector();
		integrate = new IntegrateRetrieveType();
		user_keyword_weight_list = new Vector();
		group_counts = new Vector();
		stopwords = new Vector();
		terms = new Vector();

		set_id_lists = new Vector();
		document_groups = new Vector();

		documents = new Vector();
		sections = new Vector();
		displays = new Vector();
		primary_key = new String();
		nodes = new Vector();
		pivot_node = new XMLNodeType();
		element_name = new String();
		attribute_name = new String();
		system_section_name = new String();

		knowledge_documents = new Vector();
		return_values = new Vector();
		target_section = new String();
		delimiter = new String();

		result_table_name = new String();
		selection_list = new Vector();
		join_condition_list = new Vector();
		groupby_section_namelist = new Vector();
		orderby_section_namelist = new Vector();
		ordering_typelist = new Vector();

		sequence_groups = new Vector();
	}
}
