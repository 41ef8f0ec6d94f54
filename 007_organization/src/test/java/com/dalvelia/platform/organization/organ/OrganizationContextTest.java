/*
 * Runs the active-record methods of Organ and the services of OrganizationContext the way code in
 * another module would. One Hibernate session is bound to the thread for the whole test, as a web
 * request would have. Inside it the test saves an organ, finds it by name, renames it through a
 * merge of an id-only copy, and adds a department and a member. Each step is checked through the
 * context services or by SQL. The test then deletes the rows by SQL, clears the session and
 * deletes the organ. The finally block unbinds and closes the session even when an assertion
 * fails.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * What other folders call: OrganizationContext and the active records Organ.save/merge/delete, createDepartment, createMember (0xx-50)
 */
public class OrganizationContextTest extends PlatformTestSupport {

	@Test
	public void activeRecordsThroughTheContext() throws Exception {
		// one Hibernate session over the calls, as a request has
		SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		// With allowCreate set to true, a new session is opened when none is bound.
		Session hibernate = SessionFactoryUtils.getSession(sessionFactory, true);
		// With MANUAL flush the session never flushes on its own, so whatever the jdbc queries see
		// was written by the record methods themselves.
		hibernate.setFlushMode(FlushMode.MANUAL);
		// Binding the SessionHolder to the factory makes Spring's Hibernate support on this thread
		// reuse this one session.
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(hibernate));
		try {
			long n = System.nanoTime();
			User admin = (User) hibernate.get(User.class, "1");
			Organ organ = new Organ();
			organ.setOrganName("记录单位" + n);
			organ.setDistrict((District) hibernate.get(District.class, "100000"));
			// The parent is an Organ carrying only the root id "1".
			organ.setParent(new Organ("1"));
			organ.setCreatePerson(admin);
			organ.setModifyPerson(admin);
			organ.save();
			OrganizationContext organization = OrganizationContext.getInstance();
			assertEquals(organ.getId(), organization.getOrganService().getByName("记录单位" + n).getId());

			// A new Organ holding only the id and a new name; after merge() the table shows the
			// new name.
			Organ rename = new Organ(organ.getId());
			rename.setOrganName("改名记录单位" + n);
			rename.merge();
			assertEquals("改名记录单位" + n, jdbc.queryForObject("select ORGAN_NAME from SYS_ORGANIZATION where ORGAN_ID = ?", String.class, organ.getId()));

			Department department = new Department();
			department.setDepartmentName("记录部门" + n);
			department.setCreatePerson(admin);
			department.setModifyPerson(admin);
			organ.createDepartment(department);
			assertEquals(department.getId(), organization.getDepartmentService().getByName("记录部门" + n, organ).getId());
			// The new department's PID is the organ's id.
			assertEquals(organ.getId(), jdbc.queryForObject("select PID from SYS_DEPARTMENT where DEPARTMENT_ID = ?", String.class, department.getId()));

			UserInfo member = new UserInfo();
			member.setName("记录人员" + n);
			member.setCreatePerson(admin);
			member.setModifyPerson(admin);
			organ.createMember(member);
			assertEquals(organ.getId(), organization.getMemberService().get(member.getUserInfoId()).getOrgan().getId());

			jdbc.update("delete from SYS_USER_INFO where USER_INFO_ID = ?", member.getUserInfoId());
			// The organ's own department row shares its id (compare OrganTestSupport.deleteOrgan),
			// so it is removed together with the new department.
			jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID in (?, ?)", department.getId(), organ.getId());
			// The session still holds objects whose rows were just removed by SQL; clearing
			// detaches them before organ.delete().
			hibernate.clear();
			organ.delete();
			assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGANIZATION where ORGAN_ID = ?", Integer.class, organ.getId()).intValue());
		} finally {
			// Unbinding before closing keeps a closed session from staying bound to the thread for
			// the tests that follow.
			TransactionSynchronizationManager.unbindResource(sessionFactory);
			SessionFactoryUtils.closeSession(hibernate);
		}
	}
}
