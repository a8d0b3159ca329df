/*
 * Holds a named group and its list of named items, which starts empty.
 */
package com.renratec;

import java.util.ArrayList;
import java.util.List;

public class GroupEntity { 

	public String Name; 

	public List<GroupItemEntity> GroupItemCollection = new ArrayList<GroupItemEntity>(); 


	public class GroupItemEntity { 

		public String Name;

	} 

}
