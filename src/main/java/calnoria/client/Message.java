/*
 * Converts between an XML message envelope and an in-memory ParameterType, in both directions.
 * ParseMessage hands the text to CalnoriaDomParser and walks MESSAGE, HEADER and BODY down to each
 * OBJECT. On the way, the header version and body process name are stored, and processParameter
 * and its per-type helpers fill the shared parameter field. AssembleMessage goes the other way: it
 * rebuilds the buffer with the Message, Header, Body and Process tags, then lets
 * AssembleObjectRecursion choose which fields of a ParameterType to write, based on
 * m_body.m_process. String values travel as Base64 text while numbers and flags travel as plain
 * text, and GetParameter hands out the parsed result only after a whole parse has succeeded.
 */
package calnoria.client;

import java.io.IOException;

import net.iharder.Base64;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Message {
	/**
	 * Output of the most recent AssembleMessage call. AssembleMessage swaps in a fresh
	 * StringBuffer before writing, so text from an earlier assembly is dropped, and GetOutdata
	 * reads whatever is here.
	 */
	protected	StringBuffer		buffer		= new StringBuffer();

	/**
	 * One parser per Message. CallXercesXMLParser in ParseMessage loads the document, and every
	 * process method then reads node names, types and values through this same object, so that
	 * call must come before any of them.
	 */
	private	CalnoriaDomParser	dom_parser	= new CalnoriaDomParser();
	/**
	 * Target of processParameter and the object GetParameter returns. It is created with the
	 * Message and never replaced, so a second ParseMessage on the same object appends to its lists
	 * and overwrites its single-valued fields instead of starting from empty.
	 */
	private	ParameterType		parameter	= new ParameterType();
	/**
	 * Gate for GetParameter. ParseMessage clears it at the start and sets it only after every
	 * top-level node has been accepted.
	 */
	private	boolean				is_parameterparsed;

	/**
	 * Filled by processHeader and processBody during parsing. m_body.m_process also decides which
	 * fields AssembleObjectRecursion writes when assembling.
	 */
	public header_t		m_header	= new header_t();
	public body_t		m_body		= new body_t();
	
	/**
	 * Walks the children of one BODY element. A PROCESS element must come before any OBJECT
	 * element, and is_process is local to this call, so each BODY needs its own PROCESS. For
	 * example, a BODY holding OBJECT and then PROCESS fails at the OBJECT and returns 1. Comment
	 * and text children, such as whitespace between tags, are skipped; any other element name or
	 * node kind returns 1.
	 */
	int processBody(Node node)
	{
		int		i, return_value;
		int		is_process = 0;

		NodeList	header_list = node.getChildNodes();
		int			count = header_list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = header_list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			switch (dom_parser.GetNodeType(child_node))
			{
				case Node.ELEMENT_NODE:
					if (name.equals("PROCESS"))
					{
						// The process name is the raw text of the first child, not Base64, just as
						// AssembleMessage writes it unencoded inside Process. A later PROCESS in
						// the same BODY overwrites the name.
						Node		grandson = child_node.getFirstChild();
						if (dom_parser.GetNodeType(grandson) != Node.TEXT_NODE)
						{
							System.out.println("Invalid Process Node Child");
							return 1;
						}
						
						String grandname = dom_parser.GetNodeValue(grandson);
						
						m_body.m_process = grandname;
						
						// From here on, OBJECT elements in this BODY are accepted.
						is_process = 1;
					}
					else if (name.equals("OBJECT"))
					{
						if (is_process != 1)
						{
							System.out.println("Process is not exist");
							return 1;
						}

						// Every OBJECT is parsed into the same parameter field, so several OBJECT
						// elements add to one ParameterType. A non-zero result from
						// processParameter ends the body with 1.
						if ((return_value = processParameter(child_node)) != 0)
							return 1;
					}
					else
					{
						System.out.println("bad element name . " + name);
						return 1;
					}
				
					break;
				case Node.COMMENT_NODE:
				case Node.TEXT_NODE:
					break;
				// Any node kind besides element, text or comment, such as a processing
				// instruction, ends the body with 1.
				default:
					System.out.println("bad element name . " + name);
					return 1;
			}
		}
		
		return 0;
	}

	/**
	 * Accepts only VERSION elements under HEADER; comment and text children are skipped. The
	 * version is stored as the plain text of the first child, and a repeated VERSION overwrites
	 * the earlier one. Any other element name, or a VERSION whose first child is not a text node,
	 * returns 1.
	 */
	int processHeader(Node node)
	{
		NodeList	header_list = node.getChildNodes();

		int 		i;
		int			count = header_list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = header_list.item(i);
			
			String name = dom_parser.GetNodeName(child_node);
			
			switch (dom_parser.GetNodeType(child_node))
			{
				case Node.ELEMENT_NODE:
					if (name.equals("VERSION"))
					{
						Node grandson = child_node.getFirstChild();
						if (dom_parser.GetNodeType(grandson) != Node.TEXT_NODE)
						{
							System.out.println("bad element name . " + name);
							return 1;
						}
						
						m_header.m_version = dom_parser.GetNodeValue(grandson);
					}
					else
					{
						System.out.println("bad element name . " + name);
						return 1;
					}
					break;
				case Node.COMMENT_NODE:
				case Node.TEXT_NODE:
					break;
				default:
					System.out.println("bad element name . " + name);
					return 1;
			}
		}
		
		return 0;
	}

	/**
	 * Dispatches the children of MESSAGE in document order: HEADER goes to processHeader and BODY
	 * to processBody, and the first non-zero result ends the walk. Both helpers return only 0 or
	 * 1, so this does too. Comments and text between the sections are skipped. Any other element
	 * or node kind returns 1. Several BODY elements are each handled in turn, and all of them feed
	 * the same parameter.
	 */
	int processMessage(Node node)
	{
		int			i, return_value;

		NodeList global_list = node.getChildNodes();
		int count = global_list.getLength();
		for (i=0; i<count; i++)
		{
			Node child_node = global_list.item(i);
			
			String name = dom_parser.GetNodeName(child_node);
			
			switch(dom_parser.GetNodeType(child_node))
			{
				case Node.ELEMENT_NODE:

					if (name.equals("HEADER"))
					{
						if ((return_value = processHeader(child_node)) != 0)
							return return_value;
					}
					else if (name.equals("BODY"))
					{
						if ((return_value = processBody(child_node)) != 0)
							return 1;
					}
					else
					{
						System.out.println("bad element name . " + name);
						return 1;
					}
				
					break;
					
				case Node.COMMENT_NODE:
				case Node.TEXT_NODE:
					break;
					
				default:
				
					System.out.println("bad element name . " + name);
					return 1;
			}
		}
		return 0;
	}

	/**
	 * indata and mode go to CallXercesXMLParser, and the resulting document is walked from its
	 * top-level nodes. Returns 0 when everything was accepted.
	 */
	int ParseMessage(String indata, String mode)
	{
		// Returns 0 on success. A failure from CallXercesXMLParser is passed back with its own
		// code unchanged. Every later failure returns 1, since processMessage only gives 0 or 1.
		int	return_value;

		// Cleared first, so that a parse stopping at any step below leaves GetParameter returning
		// null, even though parameter may already hold part of the data.
		is_parameterparsed = false;

		if ((return_value = dom_parser.CallXercesXMLParser(indata, mode)) != 0)
		{
			System.out.println("DOM Parser Error!!");
			return return_value;
		}

		// Walks the document node's own children. Only comments are skipped here; every other
		// top-level node must be named MESSAGE, or the method returns 1.
		NodeList 	global_list = dom_parser.GetDocument().getChildNodes();	
		int		i, count;
		count = global_list.getLength();

		for (i=0; i<count; i++)
		{
			Node child_node = global_list.item(i);
	
			String name = dom_parser.GetNodeName(child_node);

			switch(dom_parser.GetNodeType(child_node))
			{
				case Node.COMMENT_NODE:
					break;
				default:
					if (name.equals("MESSAGE"))
					{
						if ((return_value = processMessage(child_node)) != 0)
						{
							System.out.println("Message Parsing Error");
							return return_value;
						}
					}
					else
					{
						System.out.println("bad element name . " + name);
						return 1;
					}
					break;
			}
		}

		// Reached only when every MESSAGE was accepted; from here GetParameter returns the filled
		// parameter.
		is_parameterparsed = true;
		
		return 0;
	}
	
	int          tabcount;

	/**
	 * Appends the text exactly as given, with no separator or line break, so the assembled message
	 * is one continuous string such as <Message><Header><Version>...</Version></Header><Body>...
	 * and so on.
	 */
	int printTabstring(String out)
	{
		buffer.append(out);

		return 0;
	}

	/**
	 * Rebuilds the output from scratch on each call. The Process element carries m_body.m_process
	 * as plain text, and the Object element holds whatever AssembleObjectRecursion writes for that
	 * name, taking its values from outparam. m_body.m_process must be set first, either by
	 * ParseMessage or by assigning the public field, because the dispatch calls equals on it. An
	 * unrecognised name leaves the Object element empty, and this method still returns 0.
	 */
	int AssembleMessage(ParameterType outparam)
	{
		tabcount = 0;
		buffer   = new StringBuffer();
		
		printTabstring("<Message>");
		tabcount++;

		printTabstring("<Header>");
		tabcount++;

		printTabstring("<Version>");
		tabcount++;
		// The version text is CalnoriaHeader.VERSION; m_header.m_version is not consulted.
		printTabstring(CalnoriaHeader.VERSION);
		tabcount--;
		printTabstring("</Version>");
		
		tabcount--;
		printTabstring("</Header>");

		printTabstring("<Body>");
		tabcount++;

		printTabstring("<Process>");
		tabcount++;
		// The process name goes out unencoded, unlike the string atoms written inside Object.
		printTabstring(m_body.m_process);
		tabcount--;
		printTabstring("</Process>");

		printTabstring("<Object>");

		AssembleObjectRecursion(outparam);

		printTabstring("</Object>");
		tabcount--;
		printTabstring("</Body>");

		tabcount--;
		printTabstring("</Message>");

		return 0;
	}

	/**
	 * Returns the text built by the most recent AssembleMessage. Before any assembly, this is the
	 * content of the initial buffer.
	 */
	String GetOutdata()
	{
		return buffer.toString();
	}

	/**
	 * Writes one element whose text is the Base64 form of the bytes from
	 * CalnoriaEncoding.UNICODE_UTF8; processAtom(Node, String) reads that form back. A null or
	 * empty string gives an element with no text, e.g. <Alias></Alias>. If UNICODE_UTF8 turns "ab"
	 * into the two bytes 0x61 0x62, the output is <Query>YWI=</Query>.
	 */
	int printAtom(String tagname, String string)
	{
		tabcount++;
		printTabstring("<" + tagname + ">");

		String s;
		if (string == null || string.length() == 0)
			s = "";
		else
		{
			byte b[] = CalnoriaEncoding.UNICODE_UTF8(string);
			s = Base64.encodeBytes(b);
		}

		tabcount++;
		printTabstring(s);
		tabcount--;

		printTabstring("</" + tagname + ">");

		return 0;
	}

	/**
	 * Writes the decimal text from String.valueOf. For example, 42 becomes <Counter>42</Counter>
	 * and -1 becomes <Counter>-1</Counter>; processAtom(Node, int) reads these back with
	 * Integer.parseInt.
	 */
	int printAtom(String tagname, int i)
	{
		String s = String.valueOf(i);

		tabcount++;
		printTabstring("<" + tagname + ">");

		tabcount++;
		printTabstring(s);
		tabcount--;

		printTabstring("</" + tagname + ">");

		return 0;
	}
	
	/**
	 * String.valueOf gives Java's float text: 1.5f is written as 1.5, and 1.0E10f is written in
	 * exponent form as 1.0E10. Float.parseFloat in processAtom(Node, float) accepts both forms.
	 */
	int printAtom(String tagname, float f)
	{
		String s = String.valueOf(f);
		
		tabcount++;
		printTabstring("<" + tagname + ">");
		
		tabcount++;
		printTabstring(s);
		tabcount--;

		printTabstring("</" + tagname + ">");

		return 0;
	}

	/**
	 * Writes TRUE or FALSE in upper case. processAtom(Node, boolean) treats only the exact text
	 * TRUE as true, so a value survives the round trip.
	 */
	int printAtom(String tagname, boolean b)
	{
		String s;
		if (b == true)
			s = "TRUE";
		else
			s = "FALSE";

		tabcount++;
		printTabstring("<" + tagname + ">");

		tabcount++;
		printTabstring(s);
		tabcount--;

		printTabstring("</" + tagname + ">");

		return 0;
	}

	//----------------------------------------------------------------------
	//	print
	//----------------------------------------------------------------------

	int printBasicSection(BasicSectionType section)
	{
		tabcount++;
		// Writes the nine BasicSectionType fields in a fixed order inside one Basic_Section
		// element. Each printAtom call is chosen by the static type of its field, so string fields
		// come out as Base64 and numeric or boolean fields as plain text.
		printTabstring("<Basic_Section>");

		printAtom("Section_Name", section.section_name);
		printAtom("Alias", section.alias);
		printAtom("Data_Type", section.data_type);
		printAtom("Index_Type", section.index_type);
		printAtom("Default_Value", section.default_value);
		printAtom("Stemming", section.stemming);
		printAtom("Hanja", section.hanja);
		printAtom("Stopword", section.stopword);
		printAtom("Bigram", section.bigram);
		tabcount--;
		printTabstring("</Basic_Section>");

		return 0;
	}

	/**
	 * Like printBasicSection, but each entry of original_section_namelist becomes its own
	 * Original_Section_NameList element, in list order, between Alias and Index_Type. An empty
	 * list writes none, and each entry is cast to String, so the list must hold only strings.
	 */
	int printVirtualSection(VirtualSectionType section)
	{
		int i, count;

		tabcount++;
		printTabstring("<Virtual_Section>");

		printAtom("Virtual_Section_Name", section.virtual_section_name);
		printAtom("Alias", section.alias);
		
		count = section.original_section_namelist.size();
		for (i = 0; i < count; ++i)
			printAtom("Original_Section_NameList", (String)section.original_section_namelist.get(i));

		printAtom("Index_Type", section.index_type);
		printAtom("Stemming", section.stemming);
		printAtom("Hanja", section.hanja);
		printAtom("Stopword", section.stopword);
		printAtom("Bigram", section.bigram);
		tabcount--;

		printTabstring("</Virtual_Section>");

		return 0;
	}

	/**
	 * Writes the name and alias, then one Section_NameList element per entry of section_namelist
	 * in order. Each entry is cast to String, so the list must hold only strings.
	 */
	int printUnionSection(UnionSectionType section)
	{
		int i, count;

		tabcount++;
		printTabstring("<Union_Section>");

		printAtom("Union_Section_Name", section.union_section_name);
		printAtom("Alias", section.alias);
		
		count = section.section_namelist.size();
		for (i = 0; i < count; ++i)
			printAtom("Section_NameList", (String)section.section_namelist.elementAt(i));
		
		tabcount--;
		printTabstring("</Union_Section>");
		
		return 0;
	}

	/**
	 * A primary section carries only its name.
	 */
	int printPrimarySection(PrimarySectionType section)
	{
		tabcount++;
		printTabstring("<Primary_Section>");

		printAtom("Primary_Section_Name", section.primary_section_name);

		tabcount--;
		printTabstring("</Primary_Section>");
		
		return 0;
	}

	/**
	 * Writes the five scalar fields, then every entry of sections through printSection under the
	 * tag Section; each entry must be a SectionType or the cast fails. The same writer serves
	 * top-level documents and the documents nested in Document_Group.
	 */
	int printDocument(DocumentType document)
	{
		int i, count;

		tabcount++;
		printTabstring("<Document>");
		
		printAtom("Document_Id", document.document_id);
		printAtom("Table_Id", document.table_id);
		printAtom("Server_Id", document.server_id);
		printAtom("Weight", document.weight);
		printAtom("Primary_Key", document.primary_key);
		
		count = document.sections.size();
		for (i = 0; i < count; ++i)
			printSection((SectionType)document.sections.elementAt(i), "Section");

		tabcount--;
		printTabstring("</Document>");
		
		return 0;
	}

	/**
	 * Writes the flag, table id and key, then each section, then the node's system_section.
	 * system_section must be present, because printXMLSystemSection reads its fields directly.
	 */
	int printXMLNode(XMLNodeType node)
	{
		int i, count;

		tabcount++;
		printTabstring("<XMLNode>");

		printAtom("Search_Flag", node.search_flag);
		printAtom("Table_Id", node.table_id);
		printAtom("Primary_Key", node.primary_key);

		count = node.sections.size();
		for (i = 0; i < count; ++i)
			printSection((SectionType)node.sections.elementAt(i), "Section");

		printXMLSystemSection(node.system_section);

		tabcount--;
		printTabstring("</XMLNode>");
		
		return 0;
	}

	/**
	 * Same content as printXMLNode under the tag XML_Pivot_Node. It is used for the single
	 * pivot_node carried by several requests and the GET_XML_NODES_INFO request.
	 */
	int printXMLPivotNode(XMLNodeType node)
	{
		int i, count;

		tabcount++;
		printTabstring("<XML_Pivot_Node>");

		printAtom("Search_Flag", node.search_flag);
		printAtom("Table_Id", node.table_id);
		printAtom("Primary_Key", node.primary_key);
		count = node.sections.size();
		for (i = 0; i < count; ++i)
			printSection((SectionType)node.sections.elementAt(i), "Section");

		printXMLSystemSection(node.system_section);

		tabcount--;
		printTabstring("</XML_Pivot_Node>");
		
		return 0;
	}

	/**
	 * Writes the ten system-section fields in a fixed order: the node ids linking the node to its
	 * parent, siblings and first child, then order and date.
	 */
	int printXMLSystemSection(XMLSystemSectionType section)
	{
		tabcount++;
		printTabstring("<System_Section>");

		printAtom("Node_Id", section.node_id);
		printAtom("Title", section.title);
		printAtom("Level", section.level);
		printAtom("Type", section.type);
		printAtom("Parent_Node_Id", section.parent_node_id);
		printAtom("Left_Node_Id", section.left_node_id);
		printAtom("Right_Node_Id", section.right_node_id);
		printAtom("First_Child_Node_Id", section.firstchild_node_id);
		printAtom("Order", section.order);
		printAtom("Date", section.date);

		tabcount--;
		printTabstring("</System_Section>");
		
		return 0;
	}

	/**
	 * The tagname argument lets one writer produce Section, Stopword and Term elements. Offsets
	 * and lengths are written as two separate runs, all Offset_List elements first and then all
	 * Length_List elements, each an Integer unboxed to an int atom. For offsets [3, 10] and
	 * lengths [2, 4], the output is Offset_List 3, Offset_List 10, Length_List 2, Length_List 4.
	 */
	int printSection(SectionType section, String tagname)
	{
		int i, count;

		tabcount++;
		printTabstring("<" + tagname + ">");
		
		printAtom("Section_Name", section.section_name);
		printAtom("Section_Value", section.section_value);
		
		count = section.offset_list.size();
		for (i = 0; i < count; ++i)
			printAtom("Offset_List", ((Integer)section.offset_list.elementAt(i)).intValue());
		
		count = section.length_list.size();
		for (i = 0; i < count; ++i)
			printAtom("Length_List", ((Integer)section.length_list.elementAt(i)).intValue());
		
		printAtom("Index_Type", section.index_type);
		printAtom("Hanja", section.hanja);

		tabcount--;		
		printTabstring("</" + tagname + ">");
		
		return 0;
	}

	/**
	 * Writes a table's name, alias, id and document count, in that order.
	 */
	int printTableInfo(TableInfoType table)
	{
		tabcount++;
		printTabstring("<Table_Info>");
		
		printAtom("Table_Name", table.table_name);
		printAtom("Alias", table.alias);
		printAtom("Table_Id", table.table_id);
		printAtom("Document_No", table.document_no);

		tabcount--;
		printTabstring("</Table_Info>");
		
		return 0;
	}

	/**
	 * Writes the highlight and summary settings, then the statement values, then one
	 * Query_Section_List element per string entry in list order.
	 */
	int printDisplay(DisplayType display)
	{
		int i, count;

		tabcount++;
		printTabstring("<Display>");
		
		printAtom("Section_Name", display.section_name);
		printAtom("Highlight_Method", display.highlight_method);
		printAtom("Start_Tag", display.start_tag);
		printAtom("End_Tag", display.end_tag);
		printAtom("Summary_Method", display.summary_method);
		printAtom("Summary_Length", display.summary_length);

		printAtom("Statement_No", display.statement_no);
		printAtom("Statement_Length", display.statement_length);

		count = display.query_section_list.size();
		for (i = 0; i < count; ++i)
			printAtom("Query_Section_List", (String)display.query_section_list.elementAt(i));

		tabcount--;
		printTabstring("</Display>");
		
		return 0;
	}

	/**
	 * Writes the schema's scalar fields, then its tables, basic, virtual, union and primary
	 * sections, in that order. Each list is written in list order through its own writer, so every
	 * nested block gets its own element inside Schema_Info.
	 */
	int printSchemaInfo(SchemaInfoType schema)
	{
		int i, count;

		tabcount++;
		printTabstring("<Schema_Info>");
		
		printAtom("Volume_dir", schema.volume_dir);
		printAtom("Schema_Name", schema.schema_name);
		printAtom("Alias", schema.alias);
		printAtom("Schema_Type", schema.schema_type);
		printAtom("Aux_Flag", schema.aux_flag);
		printAtom("Total_Document_No", schema.total_document_no);

		count = schema.tables.size();
		
		for (i = 0; i < count; ++i)
			printTableInfo((TableInfoType)schema.tables.elementAt(i));

		count = schema.basic_sections.size();
		for (i = 0; i < count; ++i)
			printBasicSection((BasicSectionType)schema.basic_sections.elementAt(i));
		
		count = schema.virtual_sections.size();
		for (i = 0; i < count; ++i)
			printVirtualSection((VirtualSectionType)schema.virtual_sections.elementAt(i));
		
		count = schema.union_sections.size();
		for (i = 0; i < count; ++i)
			printUnionSection((UnionSectionType)schema.union_sections.elementAt(i));
		
		count = schema.primary_sections.size();
		for (i = 0; i < count; ++i)
			printPrimarySection((PrimarySectionType)schema.primary_sections.elementAt(i));

		tabcount--;
		printTabstring("</Schema_Info>");
		
		return 0;
	}

	/**
	 * A knowledge document carries only its data and weight.
	 */
	int printKnowledgeDocument(KnowledgeDocumentType doc)
	{
		tabcount++;
		printTabstring("<Knowledge_Document>");
		
		printAtom("Knowledge_Data", doc.knowledge_data);
		printAtom("Weight", doc.weight);

		tabcount--;
		printTabstring("</Knowledge_Document>");
		
		return 0;
	}

	/**
	 * Writes the Integrate block that the RETRIEVE, RETRIEVE_BULK_GROUPBY and RETRIEVE_IN_RESULT
	 * requests carry. Both name lists go between Sorting_Key_Type and Order, so their elements sit
	 * inside Integrate and not at Object level.
	 */
	int printIntegrate(IntegrateRetrieveType integrate)
	{
		int i, count;

		tabcount++;
		printTabstring("<Integrate>");
		
		printAtom("Is_Used", integrate.is_used);
		printAtom("Sorting_Key_Type", integrate.sorting_key_type);

		count = integrate.section_namelist.size();
		for (i = 0; i < count; ++i)
			printAtom("Section_NameList", (String)integrate.section_namelist.elementAt(i));
		
		count = integrate.display_section_namelist.size();
		for (i = 0; i < count; ++i)
			printAtom("DisplaySection_NameList", (String)integrate.display_section_namelist.elementAt(i));
		
		printAtom("Order", integrate.order);
		printAtom("Group_Type", integrate.group_type);
		printAtom("Counter", integrate.counter);
		printAtom("Limited_Group_Counter", integrate.limited_group_counter);

		tabcount--;
		printTabstring("</Integrate>");
		
		return 0;
	}

	/**
	 * Writes the group's set id, counts and grouping key, then each of its documents through
	 * printDocument, so every Document element nests inside its Document_Group.
	 */
	int printDocumentGroup(DocumentGroupType group)
	{
		int i, count;

		tabcount++;
		printTabstring("<Document_Group>");

		printAtom("Set_Id", group.set_id);
		printAtom("Df_Per_Group", group.df_per_group);
		printAtom("Estimated_Df_Per_Group", group.estimated_df_per_group);
		printAtom("Group_By_Key", group.group_by_key);

		count = group.documents.size();
		for (i = 0; i < count; ++i)
			printDocument((DocumentType)group.documents.elementAt(i));

		tabcount--;
		printTabstring("</Document_Group>");

		return 0;
	}

	/**
	 * Writes the table name, then one Sequence element per entry of sequences, in list order.
	 */
	int printSequenceGroup(SequenceGroupType group)
	{
		int i, count;

		tabcount++;
		printTabstring("<Sequence_Group>");
		
		printAtom("Table_Name", group.table_name);

		count = group.sequences.size();
		for (i = 0; i < count; ++i)
			printSequence((SequenceType)group.sequences.elementAt(i));

		tabcount--;
		printTabstring("</Sequence_Group>");
		
		return 0;
	}

	/**
	 * Writes a sequence's name and value as a pair.
	 */
	int printSequence(SequenceType sequence)
	{
		tabcount++;
		printTabstring("<Sequence>");
		
		printAtom("Sequence_Name", sequence.sequence_name);
		printAtom("Sequence_Value", sequence.sequence_value);

		tabcount--;
		printTabstring("</Sequence>");
		
		return 0;
	}
	
	/**
	 * Writes one keyword weight as a section name, keyword and weight, under the SIMILAR_ tag
	 * names.
	 */
	int printKeywordWeight(KeywordWeightType keyword)
	{
		tabcount++;
		printTabstring("<KEYWORD_WEIGHT>");
		
		printAtom("SIMILAR_SECTION_NAME", keyword.section_name);
		System.out.println("=====> CHECK_POINT : " + keyword.section_name);
		printAtom("SIMILAR_KEYWORD", keyword.keyword);
		printAtom("SIMILAR_WEIGHT", keyword.weight);

		tabcount--;
		printTabstring("</KEYWORD_WEIGHT>");
		
		return 0;
	}

	/**
	 * Chooses the Object content by testing m_body.m_process against the names below, in order,
	 * with case-sensitive equals; the first match wins. Each branch writes only the fields that
	 * name uses, in a fixed order. List fields give one element per entry and none for an empty
	 * list. Names with an empty branch, such as CHECK_STATUS, produce an empty Object. An
	 * unmatched name prints a notice and returns 1; every matched name returns 0.
	 */
	int AssembleObjectRecursion(ParameterType parameter)
	{
		int i, count;

		// ERROR
		if (m_body.m_process.equals("ERROR"))
		{
			// An error message carries only the code and the message text.
			printAtom("Errcode", parameter.errcode);
			printAtom("Errmsg", parameter.errmsg);
		}
		else if (m_body.m_process.equals("CHECK_STATUS"))
		{
		}
		else if (m_body.m_process.equals("CHECK_DIRTY_SET"))
		{
			printAtom("Set_Id", parameter.set_id);
		}
		else if (m_body.m_process.equals("GET_DB_INFO"))
		{
			printAtom("Flag", parameter.flag);
		}
		else if (m_body.m_process.equals("GET_HUMAN_NET_INFO"))
		{
			printAtom("Set_Id", parameter.set_id);
			// Each section name is a separate string atom after the set id; an empty list writes
			// only Set_Id.
			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_TOPIC_INFO"))
		{
			printAtom("Method", parameter.method);
			printAtom("Set_Id", parameter.set_id);
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));
			printAtom("Target_Section", parameter.target_section);
			printAtom("Query", parameter.query);

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_META_INFO_QUERY"))
		{
			printAtom("Set_Id", parameter.set_id);
		}
		else if (m_body.m_process.equals("GET_SET_INFO"))
		{
			printAtom("Set_Id", parameter.set_id);
		}
		else if (m_body.m_process.equals("RETRIEVE") || m_body.m_process.equals("RETRIEVE_BULK_GROUPBY"))
		{
			// RETRIEVE and RETRIEVE_BULK_GROUPBY share this layout: tables, query settings, one
			// Thesaurus_Level per entry, then the Integrate block, keyword weights and displays.
			// parameter.integrate must therefore be set for both kinds.
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			printAtom("Space_Operator", parameter.space_operator);
			printAtom("Method", parameter.method);
			printAtom("Query", parameter.query);
			printAtom("Term_Expansion", parameter.term_expansion);

			count = parameter.thesaurus_levels.size();
			for (i = 0; i < count; ++i)
				printAtom("Thesaurus_Level", ((Integer)parameter.thesaurus_levels.elementAt(i)).intValue());

			printAtom("Remove_Chars_Word", parameter.remove_chars_word);
			printAtom("Order", parameter.order);
			printIntegrate(parameter.integrate);

			count = parameter.user_keyword_weight_list.size();
			for (i = 0; i < count; ++i)
				printKeywordWeight((KeywordWeightType)parameter.user_keyword_weight_list.elementAt(i));

			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.elementAt(i));
		}
		else if (m_body.m_process.equals("RETRIEVE_SIMILAR_DOCUMENTS"))
		{
			// Here the documents list is written in full through printDocument, between the table
			// names and the section names, followed by the similarity value and set id.
			printAtom("Query", parameter.query);
			printAtom("Method", parameter.method);
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));

			printAtom("Similarity_Value", parameter.similarity_value);
			printAtom("Set_ID", parameter.set_id);

			count = parameter.user_keyword_weight_list.size();
			for (i = 0; i < count; ++i)
				printKeywordWeight((KeywordWeightType)parameter.user_keyword_weight_list.elementAt(i));
		}
		else if (m_body.m_process.equals("RETRIEVE_IN_RESULT"))
		{
			// Only the set id, query and method go out, alongside the Integrate block, with no
			// tables or displays.
			printAtom("Set_ID", parameter.set_id);
			printAtom("Query", parameter.query);
			printAtom("Method", parameter.method);
			
			printIntegrate(parameter.integrate);
		}
		else if (m_body.m_process.equals("GET_DOCUMENTS_FROM_RESULT") || m_body.m_process.equals("GET_BULK_DOCUMENTS_FROM_RESULT"))
		{
			// Both result-fetch names share this branch. Display elements come first, then Set_ID,
			// Flag, the window values Start_Position and Counter, and finally the section names.
			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.elementAt(i));

			printAtom("Set_ID", parameter.set_id);
			printAtom("Flag", parameter.flag);
			printAtom("Start_Position", parameter.start_position);
			printAtom("Counter", parameter.counter);
			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_XML_NODES_FROM_RESULT"))
		{
			// Like the document fetch above, but with the element, attribute and system-section
			// names added after the window values, so the server can address XML nodes.
			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.elementAt(i));

			printAtom("Set_ID", parameter.set_id);
			printAtom("Start_Position", parameter.start_position);
			printAtom("Counter", parameter.counter);
			printAtom("Flag", parameter.flag);
			printAtom("Element_Name", parameter.element_name);
			printAtom("Attribute_Name", parameter.attribute_name);
			printAtom("System_Section_Name", parameter.system_section_name);

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_DOCUMENTS_WITH_IDS"))
		{
			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.elementAt(i));

			printAtom("Set_ID", parameter.set_id);
			printAtom("Flag", parameter.flag);
			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_XML_NODES_WITH_IDS"))
		{
			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.elementAt(i));

			printAtom("Set_ID", parameter.set_id);
			printAtom("Flag", parameter.flag);
			printAtom("Element_Name", parameter.element_name);
			printAtom("Attribute_Name", parameter.attribute_name);
			printAtom("System_Section_Name", parameter.system_section_name);

			// The nodes to fetch are written in full through printXMLNode before the section
			// names.
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_XML_TREE"))
		{
			// The tree request names its element, attribute and system section, and then the pivot
			// node; pivot_node must be set, because printXMLPivotNode reads it.
			printAtom("Element_Name", parameter.element_name);
			printAtom("Attribute_Name", parameter.attribute_name);
			printAtom("System_Section_Name", parameter.system_section_name);
			printXMLPivotNode(parameter.pivot_node);
		}
		else if (m_body.m_process.equals("GET_DOCUMENTS_WITH_PRIMARY_KEY"))
		{
			printAtom("Direction", parameter.direction);
			printAtom("Primary_Key", parameter.primary_key);
			printAtom("Counter", parameter.counter);

			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("GET_DOCUMENT_ID_WITH_DOCUMENT"))
		{
			// Only the first entry of documents is written. elementAt(0) throws on an empty list,
			// so at least one document must be present.
			printDocument((DocumentType)parameter.documents.elementAt(0));
			
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("SORT_BY_SECTION"))
		{
			printAtom("Set_ID", parameter.set_id);

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));

			printAtom("Order", parameter.order);
			printAtom("Sorting_Key_Type", parameter.sorting_key_type);
		}
		else if (m_body.m_process.equals("BROWSE_ALL_DOCUMENTS"))
		{
			// Writes each table name once in list order, then the order flag.
			for (i = 0; i < parameter.table_namelist.size(); ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			printAtom("Order", parameter.order);
		}
		else if (m_body.m_process.equals("GET_MAX_SECTION_VALUE_LIST"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Target_Section", parameter.target_section);
			printAtom("Counter", parameter.counter);

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));

			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if (m_body.m_process.equals("CALCULATE"))
		{
			printAtom("Query", parameter.query);

			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("APPEND_DOCUMENT"))
		{
			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if (m_body.m_process.equals("APPEND_XML_NODE"))
		{
			// The nodes come first, then the pivot node and Direction. pivot_node must be set,
			// because printXMLPivotNode reads its fields.
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			printXMLPivotNode(parameter.pivot_node);
			printAtom("Direction", parameter.direction);
		}
		else if (m_body.m_process.equals("UPDATE_DOCUMENT"))
		{
			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if (m_body.m_process.equals("UPDATE_XML_NODE"))
		{
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));
		}
		else if (m_body.m_process.equals("DELETE_DOCUMENT"))
		{
			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if (m_body.m_process.equals("DELETE_XML_NODE"))
		{
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));
		}
		else if (m_body.m_process.equals("MOVE_XML_NODE"))
		{
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			// Same layout as APPEND_XML_NODE: the moved nodes, then the pivot node and Direction.
			printXMLPivotNode(parameter.pivot_node);
			printAtom("Direction", parameter.direction);
		}
		else if (m_body.m_process.equals("REPRODUCE_XML_NODE"))
		{
			count = parameter.nodes.size();
			for (i = 0; i < count; ++i)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			printAtom("Element_Name", parameter.element_name);
			printAtom("Attribute_Name", parameter.attribute_name);
			printAtom("System_Section_Name", parameter.system_section_name);
			printAtom("Method", parameter.method);
		}
		else if (m_body.m_process.equals("GET_XML_NODES_INFO"))
		{
			// Displays come first, then the set, direction and pivot node, then the paging and
			// naming fields, and last the section names.
			count = parameter.displays.size();
			for (i = 0; i < count; ++i)
				printDisplay((DisplayType)parameter.displays.get(i));

			printAtom("Set_ID", parameter.set_id);
			printAtom("Direction", parameter.direction);
			printXMLPivotNode(parameter.pivot_node);
			printAtom("Counter", parameter.counter);
			printAtom("Flag", parameter.flag);
			printAtom("Element_Name", parameter.element_name);
			printAtom("Attribute_Name", parameter.attribute_name);
			printAtom("System_Section_Name", parameter.system_section_name);

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));
		}
		else if (m_body.m_process.equals("RETRIEVE_DOCUMENTS_WITH_FOREIGN_KEY"))
		{
			count = parameter.documents.size();
			for (i = 0; i < count; ++i)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));

			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			printAtom("Target_Section", parameter.target_section);
			printAtom("Order", parameter.order);
		}
		else if (m_body.m_process.equals("GET_CATEGORY"))
		{
			// Writes tables and section names first, then the query, the MinDF and MaxDF bounds,
			// the target section, delimiter and Top_Document_No.
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			count = parameter.section_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Section_NameList", (String)parameter.section_namelist.elementAt(i));

			printAtom("Query", parameter.query);
			printAtom("MinDF", parameter.minDF);
			printAtom("MaxDF", parameter.maxDF);
			printAtom("Target_Section", parameter.target_section);
			printAtom("delimiter", parameter.delimiter);
			printAtom("Top_Document_No", parameter.top_document_no);
		}
		else if (m_body.m_process.equals("PROCESS_DATABASE_SCHEMA"))
		{
			printAtom("SCHEMA_TEXT", parameter.schema_text);
		}
		else if (m_body.m_process.equals("MULTIPLE_RETRIEVE"))
		{
			count = parameter.table_namelist.size();
			for (i = 0; i < count; ++i)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			// Like RETRIEVE without Integrate, keyword weights or displays, but with one
			// Group_Count per entry of group_counts right after the table names.
			count = parameter.group_counts.size();
			for (i = 0; i < count; ++i)
				printAtom("Group_Count", ((Integer)parameter.group_counts.elementAt(i)).intValue());

			printAtom("Space_Operator", parameter.space_operator);
			printAtom("Method", parameter.method);
			printAtom("Query", parameter.query);
			printAtom("Term_Expansion", parameter.term_expansion);

			count = parameter.thesaurus_levels.size();
			for (i = 0; i < count; ++i)
				printAtom("Thesaurus_Level", ((Integer)parameter.thesaurus_levels.elementAt(i)).intValue());

			printAtom("Remove_Chars_Word", parameter.remove_chars_word);
			printAtom("Order", parameter.order);
		}
		else if (m_body.m_process.equals("MULTIPLE_RETRIEVE_IN_RESULT"))
		{
			printAtom("Query", parameter.query);

			// Each entry of set_id_lists must be an Integer; it is unboxed and written as its own
			// Set_ID_Lists element after the query.
			count = parameter.set_id_lists.size();
			for (i = 0; i < count; ++i)
				printAtom("Set_ID_Lists", ((Integer)parameter.set_id_lists.elementAt(i)).intValue());
		}
		else if (m_body.m_process.equals("SAVE_USER_LOG"))
		{
			printAtom("User_Area_Text", parameter.userarea_text);
		}
		else if (m_body.m_process.equals("SAVE_USER_LOG_RESPONSE"))
		{
		}
		else if(m_body.m_process.equals("GET_REALTIME_KEYWORD"))
		{
			printAtom("Counter", parameter.counter);
		}
		else if(m_body.m_process.equals("GET_TOP_KEYWORD"))
		{
			printAtom("Counter", parameter.counter);
		}		
		else if(m_body.m_process.equals("IMQL_RETRIEVE"))
		{
			printAtom("Query", parameter.query);
		}			
		else if(m_body.m_process.equals("IMQL_GET_DOCUMENTS_FROM_RESULT"))
		{			
			// Writes the paging window and result description as scalars, then one
			// Section_NameList atom per entry. The loop reads the list size on each pass, and the
			// list is not changed here.
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Start_Position", parameter.start_position);
			printAtom("Counter", parameter.counter);			
			printAtom("Result_Table_Name", parameter.result_table_name);			
			printAtom("Query_Type", parameter.query_type);
			printAtom("Distinct", parameter.distinct);
			for(i=0; i<parameter.section_namelist.size(); i++)
			{
				printAtom("Section_NameList", (String)parameter.section_namelist.get(i));
			}
		}
		else if(m_body.m_process.equals("DO_SEQUENCE"))
		{
			// Writes the sequence type and flag, then each sequence group with its sequences
			// nested inside.
			printAtom("Sequence_Type", parameter.sequence_type);
			printAtom("Flag", parameter.flag);
			for(i = 0; i < parameter.sequence_groups.size(); ++i)
				printSequenceGroup((SequenceGroupType)parameter.sequence_groups.elementAt(i));
		}
		
        // response
		else if(m_body.m_process.equals("CHECK_STATUS_RESPONSE"))
		{
			// The status reply reports the flag, server type and version, database description and
			// service time.
			printAtom("Flag", parameter.flag);
			printAtom("Server_Type", parameter.server_type);
            printAtom("Server_Version", parameter.server_version);
			printAtom("DB_Description", parameter.db_description);
			printAtom("Service_Time", parameter.service_time);			
		}
		else if(m_body.m_process.equals("CHECK_DIRTY_SET_RESPONSE"))
		{
			printAtom("Flag", parameter.flag);
		}
		else if(m_body.m_process.equals("GET_DB_INFO_RESPONSE"))
		{
			// Every schema is written in full through printSchemaInfo, with its tables and section
			// lists, before the server and database fields.
			count = parameter.schemas.size();			
			for(i=0; i<count; i++)
				printSchemaInfo((SchemaInfoType)parameter.schemas.elementAt(i));

			printAtom("Server_Type", parameter.server_type);
			printAtom("User_Area_Text", parameter.userarea_text);
			printAtom("DB_Name", parameter.db_name);
			printAtom("DB_Description", parameter.db_description);
			printAtom("Server_Type", parameter.server_type);
          	printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_HUMAN_NET_INFO_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_TOPIC_INFO_RESPONSE"))
		{
			count = parameter.knowledge_documents.size();
			for(i=0; i<count; i++)
				printKnowledgeDocument((KnowledgeDocumentType)parameter.knowledge_documents.elementAt(i));
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_META_INFO_QUERY_RESPONSE"))
		{
			printAtom("Query", parameter.query);
			printAtom("Extended_Query", parameter.extended_query);

			// Stopwords and terms are SectionType entries written by the same section writer under
			// the tags Stopword and Term. GET_SET_INFO_RESPONSE below repeats this layout and adds
			// Estimated_Total_Df.
			count = parameter.stopwords.size();
			for(i=0; i<count; i++)
				printSection((SectionType)parameter.stopwords.elementAt(i), "Stopword");

			count = parameter.terms.size();
			for(i=0; i<count; i++)
				printSection((SectionType)parameter.terms.elementAt(i), "Term");

			count = parameter.table_namelist.size();
			for(i=0; i<count; i++)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			printAtom("Space_Operator", parameter.space_operator);
			printAtom("Method", parameter.method);
           	printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_SET_INFO_RESPONSE"))
		{
			printAtom("Query", parameter.query);
			printAtom("Extended_Query", parameter.extended_query);

			count = parameter.stopwords.size();
			for(i=0; i<count; i++)
				printSection((SectionType)parameter.stopwords.elementAt(i), "Stopword");

			count = parameter.terms.size();
			for(i=0; i<count; i++)
				printSection((SectionType)parameter.terms.elementAt(i), "Term");

			count = parameter.table_namelist.size();
			for(i=0; i<count; i++)
				printAtom("Table_Name", (String)parameter.table_namelist.elementAt(i));

			printAtom("Space_Operator", parameter.space_operator);
			printAtom("Method", parameter.method);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);

           	printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("RETRIEVE_RESPONSE") || m_body.m_process.equals("RETRIEVE_BULK_GROUPBY_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);

				// The hits travel grouped: each Document_Group carries its own counts and
				// documents, and this reply has no flat document list.
				count = parameter.document_groups.size();
				for(i=0; i<count; i++)
					printDocumentGroup((DocumentGroupType)parameter.document_groups.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("RETRIEVE_SIMILAR_DOCUMENTS_RESPONSE"))
		{
			// This reply carries only the set and the counts, with no documents.
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("RETRIEVE_IN_RESULT_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);

			count = parameter.document_groups.size();
			for(i=0; i<count; i++)
			{
				printDocumentGroup((DocumentGroupType)parameter.document_groups.elementAt(i));
			}

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_DOCUMENTS_FROM_RESULT_RESPONSE") || m_body.m_process.equals("GET_BULK_DOCUMENTS_FROM_RESULT_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);

			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_DOCUMENTS_WITH_IDS_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_XML_NODES_FROM_RESULT_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);

			count  =  parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_XML_NODES_WITH_IDS_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			
			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_XML_TREE_RESPONSE"))
		{
			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));			
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_DOCUMENTS_WITH_PRIMARY_KEY_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_DOCUMENT_ID_WITH_DOCUMENT_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			// As in the matching request, only the first document is written, and documents must
			// not be empty.
			printDocument((DocumentType)parameter.documents.elementAt(0));
		}
		else if(m_body.m_process.equals("SORT_BY_SECTION_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("BROWSE_ALL_DOCUMENTS_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_MAX_SECTION_VALUE_RESPONSE"))
		{
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if(m_body.m_process.equals("CACULATE_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);

			// Each return value is a string entry written as its own Return_Value element after
			// Service_Time.
			count = parameter.return_values.size();
			for(i=0; i<count; i++)
				printAtom("Return_Value" , (String)parameter.return_values.elementAt(i));
		}
		else if(m_body.m_process.equals("APPEND_DOCUMENT_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);

			// The reply echoes the documents in full after Service_Time, so Service_Time comes
			// first here, unlike in most replies.
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if(m_body.m_process.equals("APPEND_XML_NODE_RESPONSE"))
		{			
			printAtom("Service_Time", parameter.service_time);

			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));
		}
		else if(m_body.m_process.equals("UPDATE_DOCUMENT_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);

			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.elementAt(i));
		}
		else if(m_body.m_process.equals("UPDATE_XML_NODE_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);

			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));
		}
		else if(m_body.m_process.equals("DELETE_DOCUMENTS_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("DELETE_XML_NODE_RESPONSE"))
		{
			printAtom("Total_Df", parameter.total_df);
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("MOVE_XML_NODE_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("REPRODUCE_XML_NODE_RESPONSE"))
		{
			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_XML_NODES_INFO_RESPONSE"))
		{
			count = parameter.nodes.size();
			for(i=0; i<count; i++)
				printXMLNode((XMLNodeType)parameter.nodes.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}	
		else if(m_body.m_process.equals("GET_CATEGORY_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);

			count = parameter.knowledge_documents.size();
			for(i=0;i<count; i++)
				printKnowledgeDocument((KnowledgeDocumentType)parameter.knowledge_documents.elementAt(i));
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("RETRIEVE_DOCUMENTS_WITH_FOREIGN_KEY_RESPONSE"))
		{
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("PROCESS_DATABASE_SCHEMA_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("PROCESSMAP_RESPONSE"))
		{
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_MAPINFO_RESPONSE"))
		{
			// Writes the DKSI_text string as a Base64 atom, followed by Service_Time.
			printAtom("DKSI_text", parameter.DKSI_text);
			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("MULTIPLE_RETRIEVE_RESPONSE"))
		{
			printAtom("Total_Df", parameter.total_df);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);

			// Same grouped shape as RETRIEVE_RESPONSE, but without a Set_ID.
			count = parameter.document_groups.size();
			for(i=0; i<count; i++)
				printDocumentGroup((DocumentGroupType)parameter.document_groups.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("MULTIPLE_RETRIEVE_IN_RESULT_RESPONSE"))
		{
			printAtom("Total_Df", parameter.total_df);
			printAtom("Estimated_Total_Df", parameter.estimated_total_df);
			
			count = parameter.document_groups.size();
			for(i=0; i<count; i++)
				printDocumentGroup((DocumentGroupType)parameter.document_groups.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("DO_SEQUENCE_RESPONSE"))
		{
			count = parameter.sequence_groups.size();
			for(i=0; i<count; i++)
				printSequenceGroup((SequenceGroupType)parameter.sequence_groups.elementAt(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("IMQL_RETRIEVE_RESPONSE"))
		{
			// Writes the set and counts, then the query type, result table, distinct flag and one
			// Section_NameList atom per entry.
			printAtom("Set_ID", parameter.set_id);
			printAtom("Total_Df", parameter.total_df);
			printAtom("Service_Time", parameter.service_time);
			printAtom("Query_Type", parameter.query_type);
			printAtom("Result_Table_Name", parameter.result_table_name);			
			printAtom("Distinct", parameter.distinct);
			for(i=0; i<parameter.section_namelist.size(); i++)
			{
				printAtom("Section_NameList", (String)parameter.section_namelist.get(i));
			}
		}
		else if(m_body.m_process.equals("IMQL_GET_DOCUMENTS_FROM_RESULT_RESPONSE"))
		{
			count = parameter.documents.size();
			for(i=0; i<count; i++)
				printDocument((DocumentType)parameter.documents.get(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_REALTIME_KEYWORD_RESPONSE"))
		{
			// Both keyword replies write one Return_Value per string entry and then Service_Time.
			count = parameter.return_values.size();

			for(i=0; i<count; i++)
				printAtom("Return_Value", (String)parameter.return_values.get(i));

			printAtom("Service_Time", parameter.service_time);
		}
		else if(m_body.m_process.equals("GET_TOP_KEYWORD_RESPONSE"))
		{
			count = parameter.return_values.size();

			for(i=0; i<count; i++)
				printAtom("Return_Value", (String)parameter.return_values.get(i));	
			
			printAtom("Service_Time", parameter.service_time);
		}
		else
		{
			// Reached for any name not listed above; nothing has been written into Object by this
			// point. The 1 is the only failure result this method gives.
			System.out.println("Unknown Process Request");
			return 1;    
		}

		return 0;
	}


	/**
	 * Fills one BasicSectionType from its child elements. Each matching name overwrites its field
	 * through the processAtom overload that the field's static type selects. For a string field,
	 * the current value is also the fallback, so text that is not Base64 leaves the field
	 * unchanged. A child with any other name prints a notice and is skipped; the method always
	 * returns 0.
	 */
	int processBasicSection(Node node, BasicSectionType section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SECTION_NAME"))
				section.section_name = processAtom(child_node, section.section_name);
			else if(name.equals("ALIAS"))
				section.alias = processAtom(child_node, section.alias);
			else if(name.equals("DATA_TYPE"))
				section.data_type = processAtom(child_node, section.data_type);
			else if(name.equals("INDEX_TYPE"))
				section.index_type = processAtom(child_node, section.index_type);
			else if(name.equals("DEFAULT_VALUE"))
				section.default_value = processAtom(child_node, section.default_value);
			else if(name.equals("STEMMING"))
				section.stemming = processAtom(child_node, section.stemming);
			else if(name.equals("HANJA"))
				section.hanja = processAtom(child_node, section.hanja);
			else if(name.equals("STOPWORD"))
				section.stopword = processAtom(child_node, section.stopword);
			else if(name.equals("BIGRAM"))
				section.bigram = processAtom(child_node, section.bigram);
			else
				System.out.println("processBasicSection Error");
		}
		return 0;
	}

	/**
	 * Each ORIGINAL_SECTION_NAMELIST child appends one decoded string, so three such children give
	 * a three-entry list in document order. The fresh String is the fallback, so a child whose
	 * text is not Base64 appends an empty string.
	 */
	int processVirtualSection(Node node, VirtualSectionType section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("VIRTUAL_SECTION_NAME"))
				section.virtual_section_name = processAtom(child_node, section.virtual_section_name);
			else if(name.equals("ALIAS"))
				section.alias = processAtom(child_node, section.alias);
			else if(name.equals("ORIGINAL_SECTION_NAMELIST"))
			{
				String a = processAtom(child_node, new String());
				section.original_section_namelist.add(a);
			}
			else if(name.equals("INDEX_TYPE"))
				section.index_type = processAtom(child_node, section.index_type);
			else if(name.equals("STEMMING"))
				section.stemming = processAtom(child_node, section.stemming);
			else if(name.equals("HANJA"))
				section.hanja = processAtom(child_node, section.hanja);
			else if(name.equals("STOPWORD"))
				section.stopword = processAtom(child_node, section.stopword);
			else if(name.equals("BIGRAM"))
				section.bigram = processAtom(child_node, section.bigram);
			else
				System.out.println("processVirtualSection Error");
		}
		return 0;
	}

	/**
	 * Each SECTION_NAMELIST child appends one decoded string in document order; other names print
	 * a notice, and the method always returns 0.
	 */
	int processUnionSection(Node node, UnionSectionType section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("UNION_SECTION_NAME"))
				section.union_section_name = processAtom(child_node, section.union_section_name);
			else if(name.equals("ALIAS"))
				section.alias = processAtom(child_node, section.alias);
			else if(name.equals("SECTION_NAMELIST"))
			{
				String a = processAtom(child_node, new String());
				section.section_namelist.add(a);
			}
			else
				System.out.println("prcessUnionSectionError");
		}
		return 0;
	}

	/**
	 * Only PRIMARY_SECTION_NAME is read; any other child prints a notice.
	 */
	int processPrimarySection(Node node, PrimarySectionType section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name;
			
			name = dom_parser.GetNodeName(child_node);
			if (name.equals("PRIMARY_SECTION_NAME"))
				section.primary_section_name = processAtom(child_node, section.primary_section_name);
			else
				System.out.println("processPrimarySectionError");
		}
		return 0;
	}

	/**
	 * Scalar children overwrite their field, while each SECTION child builds a new SectionType and
	 * appends it to document.sections in document order. Unknown names print a notice; the method
	 * always returns 0.
	 */
	int processDocument(Node node, DocumentType document)
	{
		int i, count;

		NodeList list = node.getChildNodes();
		count = list.getLength();

		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name;

			name = dom_parser.GetNodeName(child_node);

			if(name.equals("DOCUMENT_ID"))
				document.document_id = processAtom(child_node, document.document_id);
			else if(name.equals("TABLE_ID"))
				document.table_id = processAtom(child_node, document.table_id);
			else if(name.equals("SERVER_ID"))
				document.server_id = processAtom(child_node, document.server_id);
			else if(name.equals("WEIGHT"))
				document.weight = processAtom(child_node, document.weight);
			else if(name.equals("PRIMARY_KEY"))
				document.primary_key = processAtom(child_node, document.primary_key);
			else if(name.equals("SECTION"))
			{
				SectionType section = new SectionType();
				processSection(child_node, section);
				document.sections.add(section);
			}
			else
				System.out.println("processDocumentError");
		}
		return 0;
	}

	/**
	 * Fills the caller's XMLNodeType. SYSTEM_SECTION is read into the node's existing
	 * system_section object rather than a new one, so a second SYSTEM_SECTION child updates the
	 * same object field by field, while each SECTION child appends a new entry.
	 */
	int processXMLNode(Node node, XMLNodeType xmlnode)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SEARCH_FLAG"))
				xmlnode.search_flag = processAtom(child_node, xmlnode.search_flag);
			else if(name.equals("TABLE_ID"))
				xmlnode.table_id = processAtom(child_node, xmlnode.table_id);
			else if(name.equals("PRIMARY_KEY"))
				xmlnode.primary_key = processAtom(child_node, xmlnode.primary_key);
			else if(name.equals("SECTION"))
			{
				SectionType section = new SectionType();
				processSection(child_node, section);
				xmlnode.sections.add(section);
			}
			else if(name.equals("SYSTEM_SECTION"))
				processXMLSystemSection(child_node, xmlnode.system_section);
			else
				System.out.println("processXMLNodeError");
		}
		return 0;
	}

	/**
	 * OFFSET_LIST and LENGTH_LIST each add one plain integer per element, read with
	 * Integer.parseInt. Non-numeric text there throws a NumberFormatException that nothing in this
	 * class catches, so it leaves ParseMessage. String fields are read as Base64, like everywhere
	 * else.
	 */
	int processSection(Node node, SectionType section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SECTION_NAME"))
				section.section_name = processAtom(child_node, section.section_name);
			else if(name.equals("SECTION_VALUE"))
				section.section_value = processAtom(child_node, section.section_value);
			else if(name.equals("OFFSET_LIST"))
			{
				int o = processAtom(child_node, 0);
				section.offset_list.add(new Integer(o));
			}
			else if(name.equals("LENGTH_LIST"))
			{
				int l = processAtom(child_node, 0);
				section.length_list.add(new Integer(l));
			}
			else if(name.equals("INDEX_TYPE"))
				section.index_type = processAtom(child_node, section.index_type);
			else if(name.equals("HANJA"))
				section.hanja = processAtom(child_node, section.hanja);
			else
				System.out.println("processSection");
		}
		
		return 0;
	}

	/**
	 * Overwrites the matching fields of the caller's system section. Each field is read by the
	 * processAtom overload that its own type selects, and unknown names print a notice.
	 */
	int processXMLSystemSection(Node node, XMLSystemSectionType system_section)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("NODE_ID"))
				system_section.node_id = processAtom(child_node, system_section.node_id);
			else if(name.equals("TITLE"))
				system_section.title = processAtom(child_node, system_section.title);
			else if(name.equals("LEVEL"))
				system_section.level = processAtom(child_node, system_section.level);
			else if(name.equals("TYPE"))
				system_section.type = processAtom(child_node, system_section.type);
			else if(name.equals("PARENT_NODE_ID"))
				system_section.parent_node_id = processAtom(child_node, system_section.parent_node_id);
			else if(name.equals("LEFT_NODE_ID"))
				system_section.left_node_id = processAtom(child_node, system_section.left_node_id);
			else if(name.equals("RIGHT_NODE_ID"))
				system_section.right_node_id = processAtom(child_node, system_section.right_node_id);
			else if(name.equals("FIRST_CHILD_NODE_ID"))
				system_section.firstchild_node_id = processAtom(child_node, system_section.firstchild_node_id);
			else if(name.equals("ORDER"))
				system_section.order = processAtom(child_node, system_section.order);
			else if(name.equals("DATE"))
				system_section.date = processAtom(child_node, system_section.date);
			else
				System.out.println("processXMLSystemSection");
		}
		return 0;
	}

	/**
	 * Unlike processSchemaInfo, a non-element child here is reported and skipped. An element with
	 * an unknown name, however, ends the table with 1, and processSchemaInfo then returns 1
	 * without appending the table.
	 */
	int processTableInfo(Node node, TableInfoType table)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();

		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			if (dom_parser.GetNodeType(child_node) != Node.ELEMENT_NODE)
			{
				System.out.println("processTableInfoError");
				continue;
			}
			String name = dom_parser.GetNodeName(child_node);
			
			if(name.equals("TABLE_NAME"))
				table.table_name = processAtom(child_node, table.table_name);
			else if(name.equals("ALIAS"))
				table.alias = processAtom(child_node, table.alias);
			else if(name.equals("TABLE_ID"))
				table.table_id = processAtom(child_node, table.table_id);
			else if(name.equals("DOCUMENT_NO"))
				table.document_no = processAtom(child_node, table.document_no);
			else
			{
				System.out.println("processTableInfoError");
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Strict about node kinds: the first child that is not an element, including a whitespace text
	 * node if the parser keeps one, returns 1 at once. Unknown element names are only reported.
	 * Each nested table or section is appended only after its own parse returns 0, so a rejected
	 * table is never added.
	 */
	int processSchemaInfo(Node node, SchemaInfoType schema)
	{
		int i, count;

		NodeList list = node.getChildNodes();
		count = list.getLength();

		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			if (dom_parser.GetNodeType(child_node) != Node.ELEMENT_NODE)
			{
				System.out.println("processSchemaInfoError");
				return 1;
			}
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("VOLUME_DIR"))
				schema.volume_dir = processAtom(child_node, schema.volume_dir);
			else if(name.equals("SCHEMA_NAME"))
				schema.schema_name = processAtom(child_node, schema.schema_name);
			else if(name.equals("ALIAS"))
				schema.alias = processAtom(child_node, schema.alias);
			else if(name.equals("SCHEMA_TYPE"))
				schema.schema_type = processAtom(child_node, schema.schema_type);
			else if(name.equals("AUX_FLAG"))
				schema.aux_flag = processAtom(child_node, schema.aux_flag);
			else if(name.equals("TOTAL_DOCUMENT_NO"))
				schema.total_document_no = processAtom(child_node, schema.total_document_no);
			else if(name.equals("TABLE_INFO"))
			{
				TableInfoType table = new TableInfoType();
	
				if (processTableInfo(child_node, table) != 0)
					return 1;
				schema.tables.add(table);
			}
			else if(name.equals("BASIC_SECTION"))
			{
				BasicSectionType section = new BasicSectionType();
		
				if (processBasicSection(child_node, section) != 0)
					return 1;
				schema.basic_sections.add(section);
			}
			else if(name.equals("VIRTUAL_SECTION"))
			{
				VirtualSectionType section = new VirtualSectionType();

				if (processVirtualSection(child_node, section) != 0)
					return 1;
				schema.virtual_sections.add(section);
			}
			else if(name.equals("UNION_SECTION"))
			{
				UnionSectionType section = new UnionSectionType();
			
				if (processUnionSection(child_node, section) != 0)
					return 1;
				schema.union_sections.add(section);
			}
			else if(name.equals("PRIMARY_SECTION"))
			{
				PrimarySectionType section = new PrimarySectionType();
			
				if (processPrimarySection(child_node, section) != 0)
					return 1;
				schema.primary_sections.add(section);
			}
			else
			{
				System.out.println("processSchemaInfoError");
			}
		}
		
		return 0;
	}

	/**
	 * Reads the knowledge data and weight; other names print a notice, and the method always
	 * returns 0.
	 */
	int processKnowledgeDocument(Node node, KnowledgeDocumentType doc)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("KNOWLEDGE_DATA"))
				doc.knowledge_data = processAtom(child_node, doc.knowledge_data);
			else if(name.equals("WEIGHT"))
				doc.weight = processAtom(child_node, doc.weight);
			else
				System.out.println("processKnowledgeDocumentError");
		}
		return 0;
	}

	/**
	 * Like processSchemaInfo, the first non-element child returns 1 at once. Unknown element names
	 * are reported and skipped. Each QUERY_SECTION_LIST child appends one decoded string, and the
	 * other names overwrite their field.
	 */
	int processDisplay(Node node, DisplayType display)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			if (dom_parser.GetNodeType(child_node) != Node.ELEMENT_NODE)
			{
				System.out.println("processDisplayError");
				return 1;
			}
			String name = dom_parser.GetNodeName(child_node);
			
			if(name.equals("SECTION_NAME"))
				display.section_name = processAtom(child_node, display.section_name);
			else if(name.equals("HIGHLIGHT_METHOD"))
				display.highlight_method = processAtom(child_node, display.highlight_method);
			else if(name.equals("START_TAG"))
				display.start_tag = processAtom(child_node, display.start_tag);
			else if(name.equals("END_TAG"))
				display.end_tag = processAtom(child_node, display.end_tag);
			else if(name.equals("SUMMARY_METHOD"))
				display.summary_method = processAtom(child_node, display.summary_method);
			else if(name.equals("SUMMARY_LENGTH"))
				display.summary_length = processAtom(child_node, display.summary_length);
			else if(name.equals("QUERY_SECTION_LIST"))
			{
				String a = processAtom(child_node, new String());
				display.query_section_list.add(a);
			}
			else if(name.equals("STATEMENT_NO"))
				display.statement_no = processAtom(child_node, display.statement_no);
			else if(name.equals("STATEMENT_LENGTH"))
				display.statement_length = processAtom(child_node, display.statement_length);
			else
				System.out.println("processDisplayError");
		}
		return 0;
	}

	/**
	 * Maps the SIMILAR_ elements onto the section name, keyword and weight of one
	 * KeywordWeightType.
	 */
	int processKeywordWeight(Node node, KeywordWeightType similar)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SIMILAR_SECTION_NAME"))
				similar.section_name = processAtom(child_node, similar.section_name);
			else if(name.equals("SIMILAR_KEYWORD"))
				similar.keyword = processAtom(child_node, similar.keyword);
			else if(name.equals("SIMILAR_WEIGHT"))
			{
				similar.weight = processAtom(child_node, similar.weight);
			}
			else
				System.out.println("processSimilarError");
		}
		return 0;
	}

	/**
	 * Fills the caller's IntegrateRetrieveType in place. Both name lists append, so if a second
	 * INTEGRATE element is read into the same object, its names are added after those of the
	 * first.
	 */
	int processIntegrate(Node node, IntegrateRetrieveType integrate)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("IS_USED"))
				integrate.is_used = processAtom(child_node, integrate.is_used);
			else if(name.equals("SORTING_KEY_TYPE"))
				integrate.sorting_key_type = processAtom(child_node, integrate.sorting_key_type);
			else if(name.equals("ORDER"))
				integrate.order = processAtom(child_node, integrate.order);
			else if(name.equals("GROUP_TYPE"))
				integrate.group_type = processAtom(child_node, integrate.group_type);
			else if(name.equals("COUNTER"))
				integrate.counter = processAtom(child_node, integrate.counter);
			else if(name.equals("LIMITED_GROUP_COUNTER"))
				integrate.limited_group_counter = processAtom(child_node, integrate.limited_group_counter);
			else if(name.equals("SECTION_NAMELIST"))
			{
				String a = processAtom(child_node, new String());
				integrate.section_namelist.add(a);
			}
			else if(name.equals("DISPLAYSECTION_NAMELIST"))
			{
				String a = processAtom(child_node, new String());
				integrate.display_section_namelist.add(a);
			}
			else
				System.out.println("processIntegrateError");
		}
		return 0;
	}

	/**
	 * Scalars overwrite their field; each DOCUMENT builds a new DocumentType, which is appended
	 * only when processDocument returns 0.
	 */
	int processDocumentGroup(Node node, DocumentGroupType group)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();

		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name;

			name = dom_parser.GetNodeName(child_node);

			if(name.equals("SET_ID"))
				group.set_id = processAtom(child_node, group.set_id);
			else if(name.equals("DF_PER_GROUP"))
				group.df_per_group = processAtom(child_node, group.df_per_group);
			else if(name.equals("ESTIMATED_DF_PER_GROUP"))
				group.estimated_df_per_group = processAtom(child_node, group.estimated_df_per_group);
			else if(name.equals("GROUP_BY_KEY"))
				group.group_by_key = processAtom(child_node, group.group_by_key);
			else if(name.equals("DOCUMENT"))
			{
				DocumentType document = new DocumentType();
	
				if (processDocument(child_node, document) != 0)
					return 1;
				group.documents.add(document);
			}
			else
				System.out.println("processDocumentGroupError");
		}
		return 0;
	}

	/**
	 * A sequence is appended only when processSequence returns 0. A repeated TABLE_NAME overwrites
	 * the earlier one.
	 */
	int processSequenceGroup(Node node, SequenceGroupType group)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for(i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("TABLE_NAME"))
				group.table_name = processAtom(child_node, group.table_name);
			else if(name.equals("SEQUENCE"))
			{
				SequenceType sequence = new SequenceType();
				if(processSequence(child_node, sequence) != 0)
					return 1;
				group.sequences.add(sequence);
			}
			else
			{
				System.out.println("processSequenceGroupError");
			}
		}
		return 0;
	}

	/**
	 * Reads a sequence's name and value; other names print a notice, and the method always returns
	 * 0.
	 */
	int processSequence(Node node, SequenceType sequence)
	{
		NodeList list = node.getChildNodes();
		int i, count = list.getLength();
		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SEQUENCE_NAME"))
				sequence.sequence_name = processAtom(child_node, sequence.sequence_name);
			else if(name.equals("SEQUENCE_VALUE"))
				sequence.sequence_value = processAtom(child_node, sequence.sequence_value);
			else
				System.out.println("processSequenceError");
		}
		return 0;
	}

	/**
	 * Element text must be Base64 of UTF-8 bytes, the form printAtom(String, String) writes.
	 * default_value is returned only when the text is not Base64.
	 */
	String processAtom(Node node, String default_value)
	{
		Node grandson = node.getFirstChild();

		try {
			// Only the first child's text is read, so element content split across several nodes,
			// for example text around a comment, is cut at the first piece.
			return CalnoriaEncoding.UTF8_UNICODE(Base64.decode(dom_parser.GetNodeValue(grandson)));
		} catch (IOException e) {
			System.out.println("processAtom Base64 Error");
			return default_value;
		}
	}

	/**
	 * Reads the first child's text with Integer.parseInt. Callers pass 0 or the current int field
	 * to select this overload. For example, "42" gives 42, while " 42" with a space or an empty
	 * text throws NumberFormatException, which nothing in this class catches.
	 */
	int processAtom(Node node, int default_value)
	{
		Node grandson = node.getFirstChild();
		
		return Integer.parseInt(dom_parser.GetNodeValue(grandson));
	}
	
	/**
	 * Selected when the field passed in is a long. Long.parseLong allows values beyond the int
	 * range, such as 3000000000, and rejects non-numeric text with NumberFormatException.
	 */
	long processAtom(Node node, long default_value)
	{
		Node grandson = node.getFirstChild();
		
		return Long.parseLong(dom_parser.GetNodeValue(grandson));
	}

	/**
	 * Float.parseFloat skips leading and trailing whitespace and accepts both 1.5 and the exponent
	 * form 1.0E10 that printAtom(String, float) may write. Other text throws
	 * NumberFormatException.
	 */
	float processAtom(Node node, float default_value)
	{
		Node grandson = node.getFirstChild();

		return Float.parseFloat(dom_parser.GetNodeValue(grandson));
	}

	/**
	 * Case-sensitive: only the exact text TRUE yields true, while true, True, 1 or any other text
	 * yields false.
	 */
	boolean processAtom(Node node, boolean default_value)
	{
		boolean b;
		Node grandson = node.getFirstChild();
		String string = dom_parser.GetNodeValue(grandson);

		if (string.equals("TRUE"))
			b = true;
		else
			b = false;

		return b;
	}

	/**
	 * Reads the children of one OBJECT into the shared parameter. Every child must be an element:
	 * the first text or comment child, including whitespace between tags if the parser keeps it,
	 * returns 1 and stops. Single-valued names overwrite their field, list names append one entry
	 * per element in document order, and structured names build a new object and append it.
	 * Unknown names are reported and skipped. The results of the nested process calls are not
	 * checked, so this returns 1 only for a non-element child.
	 */
	int processParameter(Node node)
	{
		int i, count;
		
		NodeList list = node.getChildNodes();
		count = list.getLength();

		for (i = 0; i < count; ++i)
		{
			Node child_node = list.item(i);
			
			if (dom_parser.GetNodeType(child_node) != Node.ELEMENT_NODE)
			{
				System.out.println("processParameterError");
				return 1;
			}
			
			String name = dom_parser.GetNodeName(child_node);

			if(name.equals("SCHEMA_INFO"))
			{
				SchemaInfoType schema = new SchemaInfoType();
				// The schema is appended even when processSchemaInfo stops early with 1, holding
				// whatever was read before the stop.
				processSchemaInfo(child_node, schema);
				parameter.schemas.add(schema);
			}
			else if(name.equals("DOCUMENT"))
			{
				DocumentType document = new DocumentType();
				processDocument(child_node, document);
				parameter.documents.add(document);
			}
			else if(name.equals("SECTION"))
			{
				SectionType section = new SectionType();
				processSection(child_node, section);
				parameter.sections.add(section);
			}
			else if(name.equals("DISPLAY"))
			{
				DisplayType display = new DisplayType();
				processDisplay(child_node, display);
				parameter.displays.add(display);
			}
			else if(name.equals("SECTION_NAMELIST"))
			{
				// Each SECTION_NAMELIST element adds one decoded string, so section names arrive
				// as a list in document order.
				String a = processAtom(child_node, new String());
				parameter.section_namelist.add(a);
			}
			else if(name.equals("XMLNODE"))
			{
				XMLNodeType xmlnode = new XMLNodeType();
				processXMLNode(child_node, xmlnode);
				parameter.nodes.add(xmlnode);
			}
			else if(name.equals("KNOWLEDGE_DOCUMENT"))
			{
				KnowledgeDocumentType doc = new KnowledgeDocumentType();
				processKnowledgeDocument(child_node, doc);
				parameter.knowledge_documents.add(doc);
		
			}
			else if(name.equals("KEYWORD_WEIGHT"))
			{
				KeywordWeightType similar = new KeywordWeightType();
				processKeywordWeight(child_node, similar);
				parameter.user_keyword_weight_list.add(similar);
			}
			else if(name.equals("START_POSITION"))
			{
				// Numeric and flag fields are read through the overload that matches the field's
				// static type in ParameterType, so changing a field's type changes how its text is
				// parsed.
				parameter.start_position = processAtom(child_node, parameter.start_position);
			}
			else if(name.equals("COUNTER"))
			{
				parameter.counter = processAtom(child_node, parameter.counter);
			}
			else if(name.equals("DIRECTION"))
			{
				parameter.direction = processAtom(child_node, parameter.direction);
			}
			else if(name.equals("PRIMARY_KEY"))
			{
				parameter.primary_key = processAtom(child_node, parameter.primary_key);
			}
			else if(name.equals("ORDER"))
			{
				parameter.order = processAtom(child_node, parameter.order);
			}
			else if(name.equals("SORTING_KEY_TYPE"))
			{
				parameter.sorting_key_type = processAtom(child_node, parameter.sorting_key_type);
			}
			else if(name.equals("FLAG"))
			{
				parameter.flag = processAtom(child_node, parameter.flag);
			}
			else if(name.equals("XML_PIVOT_NODE"))
			{
				// The pivot is filled in place in parameter.pivot_node, unlike XMLNODE, which
				// appends a new node each time.
				processXMLNode(child_node, parameter.pivot_node);
			}
			else if(name.equals("MINDF"))
			{
				parameter.minDF = processAtom(child_node, parameter.minDF);
			}
			else if(name.equals("MAXDF"))
			{
				parameter.maxDF = processAtom(child_node, parameter.maxDF);
			}
			else if(name.equals("DELIMITER"))
			{
				parameter.delimiter = processAtom(child_node, parameter.delimiter);
			}
			else if(name.equals("TARGET_SECTION"))
			{
				parameter.target_section = processAtom(child_node, parameter.target_section);
			}
			else if(name.equals("SCHEMA_TEXT"))
			{
				parameter.schema_text = processAtom(child_node, parameter.schema_text);
			}
			else if(name.equals("USER_AREA_TEXT"))
			{
				parameter.userarea_text = processAtom(child_node, parameter.userarea_text);
			}
			else if(name.equals("RETURN_VALUE"))
			{
				String a = processAtom(child_node, new String());
				parameter.return_values.add(a);
			}
			else if(name.equals("TOP_DOCUMENT_NO"))
			{
				parameter.top_document_no = processAtom(child_node, parameter.top_document_no);
			}
			else if(name.equals("TABLE_NAME"))
			{
				// Each TABLE_NAME element appends one decoded name, so several tables arrive as a
				// list in document order.
				String a = processAtom(child_node, new String());
				parameter.table_namelist.add(a);
			}
			else if(name.equals("SPACE_OPERATOR"))
			{
				parameter.space_operator = processAtom(child_node, parameter.space_operator);
			}
			else if(name.equals("QUERY"))
			{
				parameter.query = processAtom(child_node, parameter.query);
			}
			else if(name.equals("TERM_EXPANSION"))
			{
				parameter.term_expansion = processAtom(child_node, parameter.term_expansion);
			}
			else if(name.equals("THESAURUS_LEVEL"))
			{
				// Each element adds one boxed int; for example, levels 1 and then 2 give the list
				// [1, 2].
				int t = processAtom(child_node, 0);
				parameter.thesaurus_levels.add(new Integer(t));
			}
			else if(name.equals("REMOVE_CHARS_WORD"))
			{
				parameter.remove_chars_word = processAtom(child_node, parameter.remove_chars_word);
			}
			else if(name.equals("EXTENDED_QUERY"))
			{
				parameter.extended_query = processAtom(child_node, parameter.extended_query);
			}
			else if(name.equals("STOPWORD"))
			{
				SectionType section = new SectionType();
				processSection(child_node, section);
				parameter.stopwords.add(section);
			}
			else if(name.equals("TERM"))
			{
				SectionType section = new SectionType();
				processSection(child_node, section);
				parameter.terms.add(section);
			}
			else if(name.equals("ESTIMATED_TOTAL_DF"))
			{
				parameter.estimated_total_df = processAtom(child_node, parameter.estimated_total_df);
			}
			else if(name.equals("INTEGRATE"))
			{
				// Like the pivot node, the integrate block is filled in place in the existing
				// parameter.integrate.
				processIntegrate(child_node, parameter.integrate);
			}
			else if(name.equals("SET_ID"))
			{
				parameter.set_id = processAtom(child_node, parameter.set_id);
			}
			else if(name.equals("SET_ID_LISTS"))
			{
				// Each SET_ID_LISTS element adds one boxed int, read with Integer.parseInt.
				int s = processAtom(child_node, 0);
				parameter.set_id_lists.add(new Integer(s));
			}
			else if(name.equals("TOTAL_DF"))
			{
				parameter.total_df = processAtom(child_node, parameter.total_df);
			}
			else if(name.equals("ESTIMATED_TOTAL_DF"))
			{
				parameter.estimated_total_df = processAtom(child_node, parameter.estimated_total_df);
			}
			else if(name.equals("DOCUMENT_GROUP"))
			{
				DocumentGroupType group = new DocumentGroupType();
				// Each DOCUMENT_GROUP becomes a new DocumentGroupType appended in document order,
				// with its documents nested inside it.
				processDocumentGroup(child_node, group);
				parameter.document_groups.add(group);
			}
			else if(name.equals("METHOD"))
			{
				parameter.method = processAtom(child_node, parameter.method);
			}
			else if(name.equals("SIMILARITY_VALUE"))
			{
				parameter.similarity_value = processAtom(child_node, parameter.similarity_value);
			}
			else if(name.equals("SERVICE_TIME"))
			{
				parameter.service_time = processAtom(child_node, parameter.service_time);
			}
			else if(name.equals("SERVER_TYPE"))
			{
				parameter.server_type = processAtom(child_node, parameter.server_type);
			}
			else if(name.equals("SERVER_VERSION"))
			{
				parameter.server_version = processAtom(child_node, parameter.server_version);
			}
			else if(name.equals("DB_DESCRIPTION"))
			{
				parameter.db_description = processAtom(child_node, parameter.db_description);
			}
			else if(name.equals("DB_NAME"))
			{
				parameter.db_name = processAtom(child_node, parameter.db_name);
			}
			else if(name.equals("ELEMENT_NAME"))
			{
				parameter.element_name = processAtom(child_node, parameter.element_name);
			}
			else if(name.equals("ATTRIBUTE_NAME"))
			{
				parameter.attribute_name = processAtom(child_node, parameter.attribute_name);
			}
			else if(name.equals("SYSTEM_SECTION_NAME"))
			{
				parameter.system_section_name = processAtom(child_node, parameter.system_section_name);
			}
			else if(name.equals("ERRCODE"))
			{
				parameter.errcode = processAtom(child_node, parameter.errcode);
			}
			else if(name.equals("ERRMSG"))
			{
				parameter.errmsg = processAtom(child_node, parameter.errmsg);
			}
			else if(name.equals("DKSI_TEXT"))
			{
				parameter.DKSI_text = processAtom(child_node, parameter.DKSI_text);
			}
			else if(name.equals("SELECTION_LIST"))
			{				
				String a = processAtom(child_node, new String());
				parameter.selection_list.add(a);								
			}
			else if(name.equals("JOIN_CONDITION_LIST"))
			{
				String a = processAtom(child_node, new String());
				parameter.join_condition_list.add(a);				
			}
			else if(name.equals("SECTION_NAMELIST2"))
			{				
				String a = processAtom(child_node, new String());
				parameter.section_namelist2.add(a);				
			}
			else if(name.equals("SECTION_NAMELIST3"))
			{				
				String a = processAtom(child_node, new String());
				parameter.section_namelist3.add(a);				
			}
			else if(name.equals("GROUPBY_SECTION_NAMELIST"))
			{				
				String a = processAtom(child_node, new String());
				parameter.groupby_section_namelist.add(a);				
			}
			else if(name.equals("GROUP_COUNT"))
			{
				int t;
				t= processAtom(child_node, 0);
				parameter.group_counts.add(new Integer(t));
			}			
			else if(name.equals("QUERY_TYPE"))
			{								
				// Passing 0 selects the int parser, so the field receives Integer.parseInt of the
				// text.
				parameter.query_type = processAtom(child_node, 0);
			}			
			else if(name.equals("RESULT_TABLE_NAME"))
			{				
				// The fresh String is the fallback, so text that is not Base64 stores an empty
				// string here, not the previous value.
				parameter.result_table_name = processAtom(child_node, new String());
			}			
			else if(name.equals("ORDERBY_SECTION_NAMELIST"))
			{
				String a = processAtom(child_node, new String());
				parameter.orderby_section_namelist.add(a);
			}
			else if(name.equals("ORDERING_TYPELIST"))
			{
				boolean t;
				t = processAtom(child_node, false);
				// Each element adds one Boolean, which is true only for the exact text TRUE.
				parameter.ordering_typelist.add(new Boolean(t));
			}
			else if(name.equals("DISTINCT"))
			{
				parameter.distinct = processAtom(child_node, false);
			}
			else if(name.equals("SEQUENCE_TYPE"))
			{
				parameter.sequence_type = processAtom(child_node, 0);
			}
			else if(name.equals("SEQUENCE_GROUP"))
			{
				SequenceGroupType group = new SequenceGroupType();
				// Each SEQUENCE_GROUP becomes a new SequenceGroupType appended in document order.
				processSequenceGroup(child_node, group);
				parameter.sequence_groups.add(group);
			}
			else 
			{
				System.out.println("processParameterError");
			}				
		}
		
		return 0;
	}
	
	/**
	 * Returns null before any parse and after a parse that stopped early. Otherwise it returns the
	 * same parameter object every time, so a caller holding it also sees what later parses add.
	 */
	ParameterType GetParameter()
	{
		if (is_parameterparsed)
			return parameter;
		else
			return null;
	}
}
