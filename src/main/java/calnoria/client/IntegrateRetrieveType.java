package calnoria.client;

public class IntegrateRetrieveType
{
	// 통합 순위 계산시 결과 문서의 idx, id를 구하기 위한 파라메터들
	public boolean is_used;	
	public int sorting_key_type;		
	public java.util.Vector section_namelist;
	public java.util.Vector display_section_namelist;
	public boolean order;
	public int group_type;
	public int  counter;	
	public int limited_group_counter;	
	
	/**
	 * Defaults: unused, sort key type -1, empty section lists, zero counters, and order false,
	 * which equals CalnoriaHeader.ASCENDING.
	 */
	public IntegrateRetrieveType()
	{
		is_used = false;
		sorting_key_type = -1;	
	
		section_namelist = new java.util.Vector();
		display_section_namelist = new java.util.Vector();	
	
		order = false;
		group_type = 0;
		counter = 0;	
		limited_group_counter = 0;	
	}
}
