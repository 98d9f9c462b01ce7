/*
 * Gathers the client's shared constants: integer codes grouped by purpose, two boolean pairs, and
 * process-name strings whose value equals their own name. ClientLIB.Request matches its process
 * argument against such literals and stores it in the outgoing message, and ClientLIB.getVersion
 * returns VERSION. Within each integer group the codes count up from a small base, so different
 * groups reuse the same numbers, and a code only means something where the caller expects that
 * group.
 */
package calnoria.client;

public class CalnoriaHeader {
  /*********************************************************/
  /******* For Searching Model ********************************/
  /*********************************************************/
  public final static int BOOLEAN_MODEL=0;
  /**
   * BOOLEAN_MODEL, FIRST_NODE, XML_ROOT_NODE, SPACE_AND, K_STRING and NONE are all the int 0, so
   * passing a constant from the wrong group still compiles without complaint.
   */
  public final static int VECTOR_MODEL=1;
  public final static int VECTOR_BOOLEAN_MODEL=2;

  /*********************************************************/
  /******* For Order Information *****************************/
  /*********************************************************/
  // order
  public final static int FIRST_NODE=0;
  /**
   * GEt_NODE keeps its mixed-case spelling, and every reference must match it exactly because Java
   * names are case-sensitive.
   */
  public final static int LAST_NODE=1;
  public final static int PREVIOUS_NODE=2;
  public final static int NEXT_NODE=3;
  public final static int GEt_NODE=4;

  /*********************************************************/
  /******* For XML Parsing Information **************************/
  /*********************************************************/
  public final static int XML_ROOT_NODE=0;
  /**
   * The XML codes run from 0 through 6 with no gaps, so an array indexed by them needs seven
   * slots.
   */
  public final static int XML_PARENT_NODE=1;
  public final static int XML_LEFT_NODE=2;
  public final static int XML_RIGHT_NODE=3;
  public final static int XML_CHILD_NODE=4;
  public final static int XML_SIBLING_NODE=5;
  public final static int XML_ANCESTOR_NODE=6;

  /*********************************************************/
  /******* For Space Operation Information  ********************/
  /*********************************************************/
  public final static int SPACE_AND=0;
  public final static int SPACE_OR=1;
  public final static int SPACE_NOT=2;
  public final static int SPACE_WITHIN=3;
  public final static int SPACE_NEAR=4;

  // sorting order
  public final static boolean DESCENDING=true;
  /**
   * DESCENDING is true and ASCENDING is false, so a boolean order flag left at its default false
   * means ascending, and IntegrateRetrieveType starts its order field that way.
   */
  public final static boolean ASCENDING=false;

  /*********************************************************/
  /******* For Section Value Type Information *****************/
  /*********************************************************/
  // section value type
  public final static int K_STRING=0;
  public final static int K_NUMBER=1;  

  /*********************************************************/
  /******* For Schema Definition Information **************************/
  /*********************************************************/
  public final static boolean XML_SCHEMA = true;
  /**
   * The two schema choices are booleans, so picking one is a plain true or false test rather than
   * a comparison of codes.
   */
  public final static boolean PLAIN_SCHEMA = false;

  /*********************************************************/
  /******* For Preprocessing Interface  *****************************/
  /*********************************************************/
  // kinds of listing
  public final static int NONE=0;
  /**
   * With NONE at 0, the four listing and tag codes take 1 through 4, which leaves 0 as the value
   * for no preprocessing.
   */
  public final static int LISTING_LOCATION_EACH=1;
  public final static int INSERTING_TAG_EACH=2;
  public final static int LISTING_LOCATION_ALL=3;
  public final static int INSERTING_TAG_ALL=4;

  /*********************************************************/
  /******* For Summary Interface  **************************/
  /*********************************************************/
  // kinds of summary
  public final static int NORMAL_SUMMARY=1;
  /**
   * The summary kinds start at 1, so 0 is not one of them.
   */
  public final static int SPECIAL_SUMMARY=2;


  /*********************************************************/
  /******* For Query Term Expansion Interface  *****************/
  /*********************************************************/
  public final static int NO_QUERY_TERM_EXPANSION=0;
  public final static int PARTIAL_QUERY_TERM_EXPANSION = 1;
  public final static int FULL_QUERY_TERM_EXPANSION = 2;

  /*********************************************************/
  /******* For Term Removal Interface  *******************/
  /*********************************************************/
  public final static int NO_REMOVE_CHARS_WORD = 0;
  public final static int REMOVE_SINGLE_CHAR_WORD = 1;

  /*********************************************************/
  /******* For Category Group  **************************/
  /*********************************************************/

  public final static int SCHEMA_GROUP = 0;
  public final static int TABLE_GROUP = 1;
  public final static int SECTION_GROUP = 2;
  /**
   * NO_ACTION is -1, outside the 0 to 2 range of the group codes above it, so it can never equal
   * one of them.
   */
  public final static int NO_ACTION = -1;

  /*********************************************************/
  /******* For Server Platform Information *****************/
  /*********************************************************/
  // server platform
  public final static int CALNORIA_SERVER = 0;
  public final static int DKRISTAL_SERVER = 1;


  /*********************************************************/
  /******* For Group by stat *****************************/
  /*********************************************************/
  public static final String MIN = "MIN";
  public static final String MAX = "MAX";
  public static final String AVG = "AVG";
  public static final String SUM = "SUM";
  /**
   * CNT holds the text "COUNT", not "CNT", unlike MIN, MAX, AVG and SUM, whose values match their
   * names. Anything comparing the text must use the full word.
   */
  public static final String CNT = "COUNT";
  /*********************************************************/
  /******* For selecting group by without section name *****************************/
  /*********************************************************/

  public final static int	FIRST_DOCUMENT = 0;
  /**
   * FIRST_DOCUMENT is the integer 0, while the two names below are strings. Each of those strings
   * wraps its words in underscores, and any comparison must include the underscores.
   */
  public final static String ALL_SECTIONS = "_CALNORIA_ALL_SECTIONS_";	
  public final static String ALL_TABLES = "_CALNORIA_ALL_TABLES_";	

  /*********************************************************/
  /******* For XMLPartialResult *****************************/
  /*********************************************************/

  public final static int PARTIAL_XML_REPRODUCE = 1;  
  /**
   * The reproduce codes are 1 and 2, with no 0.
   */
  public final static int FULL_XML_REPRODUCE = 2;  

  /*********************************************************/
  /******* For Process Definition Information *****************/
  /*********************************************************/
  public final static String CHECK_STATUS = "CHECK_STATUS";
  /**
   * In every process name the string equals its identifier, so the constant and the literal can be
   * used in place of each other. ClientLIB.Request compares against literal text such as
   * "RETRIEVE" and "GET_DOCUMENTS_WITH_PRIMARY_KEY", which these values match exactly.
   */
  public final static String CHECK_DIRTY_SET = "CHECK_DIRTY_SET";	
  public final static String GET_DB_INFO = "GET_DB_INFO";
  /**
   * GET_META_INFO_QUERY passes ClientLIB.Request's parameter checks with no condition at all.
   */
  public final static String GET_META_INFO_QUERY = "GET_META_INFO_QUERY";
  public final static String GET_SET_INFO = "GET_SET_INFO";
  public final static String RETRIEVE = "RETRIEVE";
  /**
   * RETRIEVE_BULK_GROUPBY is the one process whose reply ClientLIB.Request hands to ParseBulk
   * instead of parsing it as an XML buffer.
   */
  public final static String RETRIEVE_BULK_GROUPBY = "RETRIEVE_BULK_GROUPBY";
  /**
   * RETRIEVE_SIMILAR_DOCUMENTS, like RETRIEVE and GET_DOCUMENTS_WITH_PRIMARY_KEY, is refused by
   * ClientLIB.Request with errcode -1005 when the parameter's table name list is empty.
   */
  public final static String RETRIEVE_SIMILAR_DOCUMENTS = "RETRIEVE_SIMILAR_DOCUMENTS";

  public final static String RETRIEVE_IN_RESULT = "RETRIEVE_IN_RESULT";
  public final static String GET_DOCUMENTS_FROM_RESULT = "GET_DOCUMENTS_FROM_RESULT";
  public final static String GET_BULK_DOCUMENTS_FROM_RESULT = "GET_BULK_DOCUMENTS_FROM_RESULT";
  public final static String GET_XML_NODES_FROM_RESULT = "GET_XML_NODES_FROM_RESULT";
  public final static String GET_DOCUMENTS_WITH_IDS = "GET_DOCUMENTS_WITH_IDS";
  public final static String GET_XML_NODES_WITH_IDS = "GET_XML_NODES_WITH_IDS";
  public final static String GET_XML_NODES_INFO = "GET_XML_NODES_INFO";
  public final static String GET_XML_TREE = "GET_XML_TREE";
  public final static String GET_DOCUMENTS_WITH_PRIMARY_KEY = "GET_DOCUMENTS_WITH_PRIMARY_KEY";
  public final static String GET_DOCUMENT_ID_WITH_DOCUMENT = "GET_DOCUMENT_ID_WITH_DOCUMENT";

  public final static String SORT_BY_SECTION = "SORT_BY_SECTION";
  public final static String APPEND_DOCUMENT = "APPEND_DOCUMENT";
  public final static String APPEND_XML_NODE = "APPEND_XML_NODE";
  public final static String UPDATE_DOCUMENT = "UPDATE_DOCUMENT";
  public final static String UPDATE_XML_NODE = "UPDATE_XML_NODE";
  public final static String DELETE_DOCUMENT = "DELETE_DOCUMENT";
  public final static String DELETE_XML_NODE = "DELETE_XML_NODE";
  public final static String MOVE_XML_NODE = "MOVE_XML_NODE";
  public final static String REPRODUCE_XML_NODE = "REPRODUCE_XML_NODE";
  public final static String RETRIEVE_DOCUMENTS_WITH_FOREIGN_KEY = "RETRIEVE_DOCUMENTS_WITH_FOREIGN_KEY";

  public final static String GET_CATEGORY = "GET_CATEGORY";
  public final static String PROCESS_DATABASE_SCHEMA = "PROCESS_DATABASE_SCHEMA";

  public final static String BROWSE_ALL_DOCUMENTS = "BROWSE_ALL_DOCUMENTS";	

  public final static String CALCULATE = "CALCULATE";	

  public final static String GET_MAX_SECTION_VALUE_LIST = "GET_MAX_SECTION_VALUE_LIST";	

  public final static String DO_SEQUENCE = "DO_SEQUENCE";

  public final static String GET_TOPIC_INFO = "GET_TOPIC_INFO";
  public final static String GET_HUMAN_NET_INFO = "GET_HUMAN_NET_INFO";
  public final static String GET_MAP_INFO = "GET_MAP_INFO";	
  public final static String PROCESS_MAP = "PROCESS_MAP";	

  public final static String MULTIPLE_RETRIEVE = "MULTIPLE_RETRIEVE";	
  public final static String MULTIPLE_RETRIEVE_IN_RESULT = "MULTIPLE_RETRIEVE_IN_RESULT";
  public final static String SAVE_USER_LOG = "SAVE_USER_LOG";

  public final static String GET_REALTIME_KEYWORD = "GET_REALTIME_KEYWORD";
  public final static String GET_TOP_KEYWORD = "GET_TOP_KEYWORD";

  /* Constants Declaration */
  public static final String VERSION = "3.1.30";

  /**
   * DEBUG_FLAG is a compile-time constant false, and Java copies such values into the classes that
   * read them. Changing it therefore means recompiling those readers as well as this class.
   */
  protected final static boolean DEBUG_FLAG = false;

  /**
   * The IMQL query types start at 1, while GET_SEQUENCE and SET_SEQUENCE below start again at 0.
   */
  public final static int 	IMQL_QTYPE_SIMPLE 		= 1;
  public final static int 	IMQL_QTYPE_JOIN 		= 2;
  public final static int 	IMQL_QTYPE_AGGREGATION 	= 3;
  public final static int 	IMQL_QTYPE_META 		= 4;
  public final static int 	GET_SEQUENCE = 0;
  public final static int 	SET_SEQUENCE = 1;

  /*********************************************************/
  /******* For Author Info *******************************/
  /*********************************************************/
  public final static int KEYWORD_TOPIC_MODEL = 0;
  public final static int AUTHOR_TOPIC_MODEL = 1;

  /*********************************************************/
  /******* For Similar Document *******************************/
  /*********************************************************/
  public final static int SIMILAR_RETRIEVAL_DEFAULT_METHOD = 0;
  public final static int SIMILAR_RETRIEVAL_USER_METHOD = 1;

  /**
   * These IMQL process names keep the same rule: each value equals its identifier.
   */
  public final static String IMQL_RETRIEVE = "IMQL_RETRIEVE";
  public final static String IMQL_GET_DOCUMENTS_FROM_RESULT = "IMQL_GET_DOCUMENTS_FROM_RESULT";


  /**
   * Prints this class's VERSION, the same text ClientLIB.getVersion() returns.
   */
  public static void main( String[] args ) {
    // Prints VERSION after a fixed prefix and ignores args, so running this class on its own shows
    // the client version.
    System.out.println( "calnoria version " + VERSION );
  }
}
