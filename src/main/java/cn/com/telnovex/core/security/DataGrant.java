/*
 * Declares the data partitions a user may see, rights checks against them, and the rewriting of an
 * SQL string under the grant.
 */
package cn.com.telnovex.core.security;

import java.util.ArrayList;
import java.util.Set;

public interface DataGrant {


	/**
	 * Partitions are set as a Set but read back as an ArrayList.
	 */
	public void setDataPartitions(Set dataPartitions);


	public ArrayList getDataPartitions();


	public boolean hasRight(String dataPartitionId);


	public boolean hasRight(ArrayList professStructsId);


	public String buildGrantedSQL(String orgionalSQL);
}
