package cn.com.telnovex.struts.command;

import com.ibm.hursley.asg.ws.skeleton.command.Command;
import com.ibm.hursley.asg.ws.skeleton.command.CommandException;

import org.apache.log4j.Category;

/**
 * Base implementation of struts-command Command interface.
 */
public abstract class CommandBase implements Command {

    /**
     * Logging facility.
     */
    protected transient Category cat = Category.getInstance( getClass() );

    // Public Methods ----------------------------------------------------------------------------

    /**
     * Returns true if the command has been properly initialised with all parameters.
     *
     * @return  A flag indicating whether the command is ready for execution
     */
    public boolean isReadyToCallExecute() {
        // The base class always reports ready; subclasses with required parameters override this
        // so callers can check them before execute.
        return true;
    }

    /**
     * Override this in you new command if you need to provide any implementation.
     *
     * @throws CommandException
     */
    public abstract void execute() throws CommandException;

    /**
     * Resets the command ready for possible re-use.
     */
    public void reset() {
    }

}
