/*
 * Base command whose final execute validates the context's event against the input parameters,
 * runs doExecute, and trims the result to the output keys for a child command.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;

public abstract class TxBaseCmd extends TxCommand {

	private boolean childCommand = false;

	public final TxEvent execute(TxContext context) throws TxException {

		TxEvent event = context.getEvent();

		event.validate(context.getTxInParameters());

		// The event from doExecute replaces the context's event. For a child command, a null
		// result fails on remain.
		event = doExecute(context);

		if (this.childCommand)
			event.remain(context.getTxOutParameterKeys());

		return event;
	}

	public final void unExecute(TxContext context) throws TxException {
		this.undoExecute(context);
	}

	public final void isChildCommand() {
		this.childCommand = true;
	}

}
