/*
 * Checks how GeneralExceptionHandler.Handle wraps a thrown exception in a GeneralException. A
 * recognised cause maps to a message key and keeps the cause and the error map. An unknown cause
 * gets a default code and its own message. An existing GeneralException comes back as the same
 * object, and IsWarning and IsSevere read the level it carries.
 */
package cn.com.telnovex.frame.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.core.exception.TxErrorFactory;

import java.sql.SQLException;
import java.util.HashMap;

import org.junit.Test;

public class GeneralExceptionHandlerTest {

	@Test
	public void aKnownFailureBecomesItsMessageKeyAndKeepsTheCause() {
		// An ORA-00001 unique-constraint message is the case that is expected to map to the
		// save-not-unique key.
		SQLException cause = new SQLException("ORA-00001: unique constraint violated");
		HashMap errors = new HashMap();
		GeneralException ge = GeneralExceptionHandler.Handle(cause, errors);
		assertEquals("err.system.saveunSingle", ge.getErrorCode());
		assertSame(cause, ge.getException());
		assertSame(errors, ge.getErrorHm());
		// Handling a GeneralException again returns that same object instead of wrapping it a
		// second time.
		assertSame(ge, GeneralExceptionHandler.Handle(ge));
		assertSame(cause, new GeneralException("err.system.saveunSingle", cause).getException());
	}

	@Test
	public void anUnknownFailureGetsTheDefaultCodeAndItsMessageAsDescription() {
		GeneralException ge = GeneralExceptionHandler.Handle(new IllegalStateException("boom"));
		assertEquals("未知的出错类型，请联系管理员！", ge.getErrorCode());
		assertEquals("boom", ge.getErrorDescription());
		assertEquals("boom", ge.getDetailMessage());
		// TxErrorFactory gives its own code for the same unknown exception.
		assertEquals("FAILURE.UNKNOWN_ERROR", TxErrorFactory.Handle(new IllegalStateException("boom")).getCode());
	}

	@Test
	public void remoteFailuresAndDatabaseWarningsGetTheirOwnKeys() {
		assertEquals("err.system.RemoteException", GeneralExceptionHandler.Handle(new java.rmi.RemoteException("down")).getErrorCode());
		assertTrue(GeneralExceptionHandler.IsWarning(GeneralExceptionHandler.Handle(new java.sql.SQLWarning("truncated"))));
	}

	@Test
	public void onlyTheErrorLevelMakesAnExceptionSevere() {
		assertTrue(GeneralExceptionHandler.IsSevere(new GeneralException("code", "ERROR")));
		// Built with only a code, the exception has no ERROR level, so it is not severe.
		assertFalse(GeneralExceptionHandler.IsSevere(new GeneralException("code")));
	}
}
