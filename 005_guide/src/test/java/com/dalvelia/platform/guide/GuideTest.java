/*
 * Drives the guide actions through the inherited request helper against the seeded wizard
 * "i6-init", then checks the returned view or redirect, the request attributes and the
 * G_GUIDE_STEP rows read with jdbc. All tests share that one seeded guide and change step
 * completion, so each relies on the @After reset to start with no step complete. The tag test
 * binds a Hibernate session to the thread around rendering, as a page request would have one. The
 * last test writes modify times through Hibernate and reads them back over plain JDBC.
 */
package com.dalvelia.platform.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.guide.domain.Guide;
import com.dalvelia.platform.guide.domain.GuideStep;
import com.dalvelia.platform.guide.tag.GuideTag;

import java.net.URLDecoder;
import java.sql.Timestamp;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * The guide (0xx-25 to 0xx-27) with the seeded init wizard: its page and tag, submitting a step, skipping one.
 */
public class GuideTest extends PlatformTestSupport {

	@After
	public void reopen() {
		// Tests mark steps complete, and which step counts as current depends on that, so every
		// step of the wizard is reset to uncompleted after each test.
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 0 where GUIDE_ID = 'i6-init'");
	}

	@Test
	public void guidePageShowsTheStepsAndTheCurrentStepsForm() throws Exception {
		// With the first step complete, the first uncompleted step, and so the form the tag
		// renders, is i6-s2.
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 1 where GUIDE_STEP_ID = 'i6-s1'");
		assertEquals("/platform/guide/borderlayout/view/guide.jsp", request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init"));
		assertEquals("系统初始化向导", ((Guide) request.getAttribute("g")).getName());
		// the tag on the page, in a session as the page has: the step list and the form of the first uncompleted step
		SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		// allowCreate true lets this open a new session; binding it as a SessionHolder makes it
		// the thread's current session for any code in the tag that asks Spring for one.
		Session session = SessionFactoryUtils.getSession(sessionFactory, true);
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
		MockHttpServletResponse page = new MockHttpServletResponse();
		// UTF-8 keeps the Chinese text the tag writes intact when it is read back with
		// getContentAsString.
		page.setCharacterEncoding("UTF-8");
		try {
			GuideTag tag = new GuideTag();
			MockPageContext pageContext = new MockPageContext(servletContext, request, page);
			tag.setPageContext(pageContext);
			tag.setGuide((Guide) session.get(Guide.class, "i6-init"));
			tag.doStartTag();
			// Output goes through the page context's writer, so it is flushed into the mock
			// response before the content is read.
			pageContext.getOut().flush();
		} finally {
			// Unbinding comes before closing, so the thread is not left holding a closed session
			// for later tests.
			TransactionSynchronizationManager.unbindResource(sessionFactory);
			SessionFactoryUtils.closeSession(session);
		}
		String html = page.getContentAsString();
		assertTrue(html.contains("开始</a>（已完成）"));
		// The hidden step id is i6-s2, the first uncompleted step after the one marked above.
		assertTrue(html.contains("<input type=\"hidden\" name=\"step.guideStepId\" value=\"i6-s2\">"));
		assertTrue(html.contains("name=\"contextPath\""));
	}

	@Test
	public void submittedStepComesBackWithTheMessage() throws Exception {
		// Submits step i6-s2 with a port and context path but no server address; the redirect
		// comes back URL-encoded and is decoded so the message compares as plain text.
		String page = URLDecoder.decode(request("/platform/guide/guide_nexting.action", "guide.guideId", "i6-init",
				"step.guideStepId", "i6-s2", "port", "80", "contextPath", "/"), "UTF-8");
		assertEquals("/platform/guide/guide_guide.action?guide.guideId=i6-init&step.guideStepId=i6-s2&_state.actionMessages=服务器地址不能为空", page);
		// Validation failed, so the step is not marked complete.
		assertFalse(jdbc.queryForObject("select IS_COMPLETE from G_GUIDE_STEP where GUIDE_STEP_ID = 'i6-s2'", Boolean.class));
	}

	@Test
	public void nextSkipsToTheNextStep() throws Exception {
		// Next moves on to i6-s3 without validating or completing i6-s2, as the check below shows.
		assertEquals("/platform/guide/guide_guide.action?guide.guideId=i6-init&step.guideStepId=i6-s3",
				request("/platform/guide/guide_next.action", "guide.guideId", "i6-init", "step.guideStepId", "i6-s2"));
		assertFalse(jdbc.queryForObject("select IS_COMPLETE from G_GUIDE_STEP where GUIDE_STEP_ID = 'i6-s2'", Boolean.class));
	}

	@Test
	public void modifyTimeKeepsTheTimeOfDay() throws Exception {
		// Hour, minute and second are all non-zero, so a mapping that stored only the date would
		// fail the comparisons below.
		Timestamp time = Timestamp.valueOf("2020-01-02 03:04:05");
		Session session = context.getBean("sessionFactory", SessionFactory.class).openSession();
		try {
			Transaction transaction = session.beginTransaction();
			((Guide) session.get(Guide.class, "i6-init")).setModifyTime(time);
			((GuideStep) session.get(GuideStep.class, "i6-s1")).setModifyTime(time);
			// Both entities are persistent in this session, so committing flushes the changed
			// modify times without an explicit update call.
			transaction.commit();
		} finally {
			session.close();
		}
		assertEquals(time, jdbc.queryForObject("select MODIFY_TIME from G_GUIDE where GUIDE_ID = 'i6-init'", Timestamp.class));
		assertEquals(time, jdbc.queryForObject("select MODIFY_TIME from G_GUIDE_STEP where GUIDE_STEP_ID = 'i6-s1'", Timestamp.class));
	}
}
