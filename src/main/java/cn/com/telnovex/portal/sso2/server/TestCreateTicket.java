/*
 * Generates one million ticket IDs for one user name and times the run. It collects the counter
 * values displaced by any repeated ID, then prints the time, the number of repeats and those
 * values.
 */
package cn.com.telnovex.portal.sso2.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TestCreateTicket {

	public static void main(String[] args) throws Exception {
		String name = "testuser";
		long start = System.currentTimeMillis();
		Map list = new HashMap();
		ArrayList doubleindex = new ArrayList();
		for(int i = 0;i<1000000;i++){
			Object old = list.put(TicketHelper.getNewTicketId(name),i+"");
			if(old!=null){
				doubleindex.add(old);
			}
		}
		long end = System.currentTimeMillis();
		System.out.println("耗时:"+(end-start));
		System.out.println("重复数:"+doubleindex.size());
		System.out.println("重复:"+doubleindex);
	}

}
