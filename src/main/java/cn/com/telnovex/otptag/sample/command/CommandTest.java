/*
 * Fills or inspects each named entry of the request's data map, choosing what to do by the entry's
 * name. 'user' and 'org' each get two beans with a random suffix. 'test' either logs pending
 * deletes, inserts and updates or returns five rows, depending on the service id. 'menuroot'
 * replaces the whole map with a three-item menu dataset plus a warning message, and 'test-paging'
 * returns one page of twelve rows with paging totals. Any other entry is only printed. The 'test'
 * query branch and the 'menuroot' branch clear the map and leave the loop at once, so entries
 * later in iteration order are not handled.
 */
package cn.com.telnovex.otptag.sample.command;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DefaultDataSetPageImpl;
import cn.com.telnovex.otptag.sample.data.MenuBean;
import cn.com.telnovex.otptag.sample.data.MessageBean;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.data.TestBean;
import cn.com.telnovex.otptag.sample.data.UserBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CommandTest implements AjaxServiceCommand {

	/**
	 * Kept per instance across calls; it supplies the 0 to 9 suffixes that make each response
	 * differ.
	 */
	private transient Random r = new Random();

	private static int count = 0;

	@Override
	public void execute(AjaxServiceData context) throws Exception {

		// The map holds DataSet objects for grid entries but also plain values such as the
		// 'menuroot' string, so each branch casts according to the entry name.
		Map datasets = context.getData();
		Iterator iter = datasets.keySet().iterator();

		while (iter.hasNext()) {
			DataSet ds = null;
			String dsName = (String) iter.next();
			System.out.println("ds name =" + dsName);
			count++;

			if ("user".equals(dsName)) {
				ds = ((DataSet) datasets.get(dsName));
				List datatmp = new ArrayList();
				// Both beans share one suffix: with i = 3 the ids become userId13 and userId23.
				int i = r.nextInt(10);

				UserBean bean = new UserBean();
				bean.setUserId("userId1" + i);
				bean.setUserName("userName1" + i);
				bean.setUserDesc("userDesc1" + i);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId("userId2" + i);
				bean.setUserName("userName2" + i);
				bean.setUserDesc("userDesc2" + i);
				datatmp.add(bean);
				// Replaces the rows of the dataset object taken from the map, so the map entry
				// itself stays in place and now carries the new rows.
				ds.setData(datatmp);

			} else if ("org".equals(dsName)) {
				ds = ((DataSet) datasets.get(dsName));
				List datatmp = new ArrayList();
				int i = r.nextInt(10);

				OrgBean bean = new OrgBean();
				bean.setOrgId("orgId1" + i);
				bean.setOrgName("orgName1" + i);
				bean.setOrgDesc("orgDesc1" + i);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId("orgId2" + i);
				bean.setOrgName("orgName2" + i);
				bean.setOrgDesc("orgDesc2" + i);
				datatmp.add(bean);
				ds.setData(datatmp);

			} else if ("test".equals(dsName)) {
				DataSet dataset = (DataSet) datasets.get(dsName);
				String serviceId = context.getServiceId();
				// Branches on the service id, not on the dataset name; an id other than the two
				// handled below only logs a notice.
				if (serviceId.equals("saveServiceId")) {
					// Each cast to TestBean assumes the client sent rows of that type; the delete,
					// new and update lists are read in that order and are used only for logging.
					List selectedList = DataSetHelper
							.retrieveDeleteData(dataset);
					int size = selectedList.size();
					TestBean test = null;
					for (int i = 0; i < size; i++) {
						System.out.println(selectedList.get(i).getClass()
								.getName());
						test = (TestBean) selectedList.get(i);
						System.out.println("delete common = " + test.getCommon());
					}

					List newList = DataSetHelper.retrieveNewData(dataset);
					int size1 = newList.size();
					for (int i = 0; i < size1; i++) {
						test = (TestBean) newList.get(i);
						System.out.println("new common = " + test.getCommon());
					}

					List updateList = DataSetHelper.retrieveUpdateData(dataset);
					int size2 = updateList.size();
					for (int i = 0; i < size2; i++) {
						test = (TestBean) updateList.get(i);
						System.out.println("update common = "
								+ test.getCommon());
					}

				} else if (serviceId.equals("queryServiceId")) {

					List datatmp = new ArrayList();
					// Builds five fixed rows, common0 to common4, all priced 1 and dated now.
					for (int i = 0; i < 5; i++) {
						TestBean test = new TestBean();
						test.setCommon("common" + i);
						test.setBotanical("botanical" + i);
						test.setPrice("1");
						test.setAvailDate(new Date());
						test.setLight( "light"+i);
						test.setIndoor("false");
						datatmp.add(test);
					}
					dataset.setName("test");
					dataset.setData(datatmp);
					// Clears the map so the response carries only this dataset; the break that
					// follows stops the iteration over the map that was just rebuilt.
					context.getData().clear();
					context.getData().put("test", dataset);
					break;
				} else {

					System.out.println("service id is invalid!");
				}
			} else if ("menuroot".equals(dsName)) {
				// Here the entry is a plain string holding the root id, not a DataSet; it is only
				// logged, and the menu returned is the same three items whatever the id.
				String menuroot = (String) datasets.get("menuroot");
				System.out.println("通过根节点id获取menu,rootId:" + menuroot);

				// A fresh 'menu' dataset is obtained by name instead of being taken from the
				// request map.
				DataSet dataset = DataSetHelper.getDataSet("menu");
				List datatmp = new ArrayList();

				MenuBean mb = new MenuBean();
				mb.setId("ID0001");
				mb.setParentId("ID01");
				mb.setTitle("menu0001");
				mb.setUrl("http://www.google.cn");
				mb.setHasSubMenu(true);
				mb.setIconClass("testIcon");
				// The first and third items have an empty image path; only the second points to an
				// image.
				mb.setImg("");
				datatmp.add(mb);

				mb = new MenuBean();
				mb.setId("ID0002");
				mb.setParentId("ID01");
				mb.setTitle("menu0002");
				mb.setUrl("http://www.google.cn");
				mb.setHasSubMenu(true);
				mb.setIconClass("testIcon");
				mb.setImg("/otpajax/extjs/resources/images/default/dd/drop-yes.gif");

				datatmp.add(mb);

				mb = new MenuBean();
				mb.setId("ID0003");
				mb.setParentId("ID01");
				mb.setTitle("menu0003");
				mb.setUrl("http://www.google.cn");
				mb.setHasSubMenu(true);
				mb.setIconClass("testIcon");
				mb.setImg("");
				datatmp.add(mb);

				dataset.setName("menu");
				dataset.setData(datatmp);

				// Drops every request entry so that only the menu remains before the message is
				// added.
				context.getData().clear();
				context.getData().put("menu", dataset);
				//测试发送Message
				MessageBean msg = new MessageBean();
				msg.setType("Warning");
				msg
						.setMessage("反正不管怎样 你就是有问题, 不大不小的问题,............出错了..反正不管.");
				msg.setTitle("title123......");
				msg.setDate(new Date());
				msg.setServiceId("891738sdffsdfd4");
				msg.setServerName("serverName");
				msg.setId("id流水号");
				msg.setCause(new NullPointerException());

				// Added under this key after the clear so that it is returned alongside the menu;
				// the break avoids advancing the iterator over the changed map.
				datasets.put("otp.ajax.message", msg);
				break;

			} else if ("test-paging".equals(dsName)) {
				DataSet dataset = (DataSet) datasets.get(dsName);
				int pageSize = dataset.getPage().getPageSize();

				// The page is cast to the concrete implementation to read the current page and,
				// further down, to set the totals; a different page implementation would fail this
				// cast.
				int current = ((DefaultDataSetPageImpl) dataset.getPage())
						.getCurrentPage();

				System.out.println("pagesize:" + dataset.getPage().getPageSize());

				System.out.println("current:" + current);

				List datatmp = new ArrayList();
				// Always builds twelve rows whatever pageSize is, each with its own random suffix,
				// so prices run from 0 to 9.
				for (int index = 0; index < 12; index++) {
					int i = r.nextInt(10);
					TestBean bean = new TestBean();
					bean.setCommon("common1" + i);
					bean.setBotanical("botanical" + i);
					bean.setLight("light" + i);
					bean.setPrice(i + "");
					bean.setAvailDate(new Date());
					bean.setIndoor("false");
					datatmp.add(bean);

				}
				// The total count is fixed at 96, and start is the zero-based offset of the
				// current page: current 3 with pageSize 12 gives start 24.
				dataset.setData(datatmp);

				((DefaultDataSetPageImpl) dataset.getPage()).setTotalCount(96);
				((DefaultDataSetPageImpl) dataset.getPage())
						.setStart((current - 1) * pageSize);

				System.out.println("start:" + (current - 1) * pageSize);
			} else {
				// Unknown names are echoed to the console; only DataSet values also have their
				// rows printed.
				Object data = datasets.get(dsName);
				System.out.println(data);
				if (data instanceof DataSet) {
					DataSet dataset = (DataSet) data;
					System.out.println(dataset.getData());
				}

			}

		}

	}

}
